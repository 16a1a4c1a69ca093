/*
 * Checks that the manifest's application is MyApplication and that MainActivity opens on the
 * splash screen. After SplashFragment.SPLASH_MILLIS of idle time, it must move on to the login
 * screen with the version label.
 */
package com.garvivex.talvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.ui.fragment.LoginNewFragment;
import com.garvivex.talvator.ui.fragment.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The application of the manifest and MainActivity open on the splash screen, which goes on
 * to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startOpensSplashThenLogin() throws Exception {
        try (AppDriver app = AppDriver.withServer(null)) {
            // The activity is built directly rather than through launch, so the splash screen can
            // be seen before any time passes.
            app.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(app.activity.getApplication() instanceof MyApplication);
            // The current fragment's string is the failure message.
            assertTrue(String.valueOf(app.current()), app.current() instanceof SplashFragment);
            app.idleFor(SplashFragment.SPLASH_MILLIS);
            assertTrue(String.valueOf(app.current()), app.current() instanceof LoginNewFragment);
            // The version label is "Ver " followed by the app's version.
            assertEquals("Ver 1.0", ((TextView) app.activity.findViewById(R.id.version)).getText().toString());
        }
    }
}
