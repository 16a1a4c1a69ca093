/*
 * Wraps one Context in a public final field for passing along.
 */
package core;

import android.content.Context;

public final class ContextBinding {
    public final Context context;

    public ContextBinding(Context context) {
        this.context = context;
    }
}
