/*
 * Implements ValueProvider so that every provide call throws a NullPointerException with no
 * message.
 */
package providers;

import inject.ValueProvider;

public final class UnsupportedProvider implements ValueProvider {
    @Override
    public final Object provide() {
        throw new NullPointerException();
    }
}
