/*
 * A single callback through which an activity event reaches the waiter.
 */
package app.manager;

import android.app.Activity;

/**
 * Told about an activity it may wait for.
 */
public interface ActivityWaiter {
    void onActivityEvent(Activity activity);
}
