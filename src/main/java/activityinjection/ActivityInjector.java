/*
 * Typed entry point through which MainActivityBase injects a MainActivity, at most once.
 */
package activityinjection;

import com.garvivex.talvator.ui.activity.MainActivity;

/**
 * MainActivityBase casts the activity component to this type for injection.
 */
public interface ActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
