/*
 * Drives MainActivity through AppDriver against a StubServer and checks the version check at start
 * and the login screen's rules. Each test opens the AppDriver in try-with-resources so it is
 * closed when the test ends. Tests may edit the AppDriver.seed() text before passing it to
 * withServer; those passing null rely on the seed's own version and masters.
 */
package com.garvivex.talvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.LoginNewFragment;
import com.garvivex.talvator.viewmodel.login.LoginViewModel;
import com.garvivex.talvator.viewmodel.mobile.MobileViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The version check and the login, from MainActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reads the text of the dialog's android.R.id.message view, the view an AlertDialog uses for
     * its body. A dialog without that view gives a NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void olderVersionOffersTheStoreAndItsButtonOpensIt() throws Exception {
        // With the server's version raised above the app's own, the app finds itself older. The
        // replace needs the seed's exact spacing; without a match the text stays unchanged and no
        // dialog shows.
        String newerVersion = AppDriver.seed().replace("\"version\": \"1.0\"", "\"version\": \"2.0\"");
        try (AppDriver app = AppDriver.withServer(newerVersion).launch(null)) {
            LoginNewFragment login = (LoginNewFragment) app.current();
            // The store dialog is the latest one shown during launch, and the login button stays
            // invisible while it is up.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(View.INVISIBLE, login.binding.fab.getVisibility());
            // The dialog's bt_close button acts as its store button: one click both starts the
            // VIEW intent and dismisses the dialog.
            app.click(dialog.findViewById(R.id.bt_close));
            Intent store = shadowOf(app.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.clientapp", store.getDataString());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void seededMasterLogsInAndHomeGetsTheMaster() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            // The action bar is hidden on the login screen and shows only once Home is reached.
            assertFalse(app.activity.getSupportActionBar().isShowing());
            LoginNewFragment login = (LoginNewFragment) app.current();
            // app.login submits these credentials and returns the HomeFragment it reaches.
            HomeFragment home = app.login("maestro1", "clave101");
            // The login screen's observers went with its view.
            assertFalse(((LoginViewModel) login.loginViewModel.getValue()).result.hasObservers());
            assertFalse(((MobileViewModel) login.mobileViewModel.getValue()).result.hasObservers());
            assertTrue(app.activity.getSupportActionBar().isShowing());
            assertEquals(101, home.master.getId());
            assertTrue(app.activity.isLoggedIn());
            // The master is kept as JSON under MASTER in the PREFERENCE_HELPER preferences. The
            // stored string doubles as the failure message, and a missing key fails with a
            // NullPointerException on contains.
            String stored = app.activity.getSharedPreferences("PREFERENCE_HELPER", Context.MODE_PRIVATE).getString("MASTER", null);
            assertTrue(stored, stored.contains("\"id\":101") && stored.contains("\"token\""));
        }
    }

    @Test
    public void loginRules() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            LoginNewFragment login = (LoginNewFragment) app.current();
            // The same version (the seed's) gives no store dialog once its answer is handled.
            assertNull(ShadowDialog.getLatestDialog());
            assertEquals(View.VISIBLE, login.binding.fab.getVisibility());

            // A blank field (after trimming) gives the empty-fields error and marks both fields.
            login.binding.login.setText("maestro1");
            // Three spaces count as blank because the fields are trimmed before the check. Even
            // so, both fields get the "*" mark, not only the blank one.
            login.binding.password.setText("   ");
            app.click(login.binding.fab);
            assertEquals(login.getString(R.string.login_error_empty), message(ShadowDialog.getLatestDialog()));
            assertEquals("*", login.binding.login.getError().toString());
            assertEquals("*", login.binding.password.getError().toString());

            // A wrong password is a bad request for the server.
            login.binding.password.setText("otra");
            app.click(login.binding.fab);
            // The answer arrives asynchronously, so the test polls until the request error is the
            // latest dialog's message. Only then does it check that the progress bar is gone.
            app.waitUntil(() -> login.getString(R.string.login_error_request).equals(message(ShadowDialog.getLatestDialog())), "wrong password dialog");
            assertEquals(View.GONE, login.binding.progressBar.getVisibility());

            // Offline, the connect error is shown and no field is read.
            ShadowDialog.reset();
            // Clearing the old mark and emptying the login field set up the check below. The
            // network check runs before validation, so the empty field gets no "*".
            login.binding.login.setError(null);
            login.binding.login.setText("");
            ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active NetworkInfo is how the shadowed ConnectivityManager reports that there
            // is no connection.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.click(login.binding.fab);
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(login.getString(R.string.ux_error_connect), message(error));
            assertNull(login.binding.login.getError());
        }
    }
}
