/*
 * Holds one LazyValue in a public final field, set at construction.
 */
package core;

import inject.LazyValue;

public final class LazyBinding {
    public final LazyValue lazy;

    public LazyBinding(LazyValue lazy) {
        this.lazy = lazy;
    }
}
