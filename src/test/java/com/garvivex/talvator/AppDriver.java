/*
 * Drives MainActivity end to end against a StubServer that it starts and owns. The constructor
 * publishes the server's base URL as a system property before any activity exists. Calls must run
 * withServer, then launch, then login: current, click and the waits all read the activity field
 * that launch sets. Server answers arrive on background threads, so every wait drains the paused
 * main looper repeatedly and polls instead of blocking. close stops only the server, so the driver
 * belongs in try-with-resources.
 */
package com.garvivex.talvator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.LoginNewFragment;
import com.garvivex.talvator.viewmodel.mobile.MobileViewModel;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import result.ApiResult;
import stubserver.StubServer;

/**
 * Drives the app as a person would, under Robolectric, against a fresh server stand-in.
 */
public final class AppDriver implements AutoCloseable {
    /**
     * Public so tests can seed or inspect the server; activity and controller stay null until
     * launch, and each launch replaces them.
     */
    public final StubServer server;
    public MainActivity activity;
    public ActivityController<MainActivity> controller;

    private AppDriver(StubServer server) {
        this.server = server;
        // Set before launch, so the app already has the address when MainActivity starts.
        System.setProperty("elvidente.baseUrl", server.baseUrl());
    }

    /** The stand-in's default seed, for tests that change it. */
    public static String seed() throws Exception {
        try (java.io.InputStream in = AppDriver.class.getResourceAsStream("/stubserver/seed.json")) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A server with the default seed, or with the given seed JSON. */
    public static AppDriver withServer(String seedJson) throws Exception {
        // A null seed starts the server with its default seed; port 0 lets the server choose a
        // free port.
        return new AppDriver(seedJson == null ? StubServer.start(0) : StubServer.start(0, seedJson));
    }

    /** Launches MainActivity (with the given intent, if any), waits past the splash screen and for the version answer. */
    public AppDriver launch(Intent intent) {
        // setup takes the activity through create, start and resume before control returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Advances the main looper's clock by 2000 ms, running posts delayed within that window
        // without any real waiting.
        idleFor(2000);
        // After the splash the primary fragment must be the login screen; anything else fails with
        // a ClassCastException.
        LoginNewFragment login = (LoginNewFragment) current();
        // The view-model field is read through getValue, and its result LiveData carries the
        // version request.
        waitForAnswer(((MobileViewModel) login.mobileViewModel.getValue()).result, "the version answer");
        return this;
    }

    /** Logs in from the login screen and waits for Home and its ticket summary answer. */
    public HomeFragment login(String user, String password) {
        LoginNewFragment login = (LoginNewFragment) current();
        login.binding.login.setText(user);
        login.binding.password.setText(password);
        // The fields are filled through the binding and the button is clicked directly, which
        // starts the login request.
        login.binding.fab.performClick();
        waitUntil(() -> current() instanceof HomeFragment, "Home after login");
        HomeFragment home = (HomeFragment) current();
        // A provider on the same fragment returns the TicketViewModel instance Home itself uses.
        waitForAnswer(new ViewModelProvider(home).get(TicketViewModel.class).getTicketState(), "the ticket summary");
        return home;
    }

    /** Runs the main looper until the server call behind the result (if one was made) has been answered and handled. */
    public void waitForAnswer(LiveData<?> result, String what) {
        // Compares against the Loading singleton by identity. A null value, meaning nothing was
        // posted, also ends the wait, so the wait returns at once when no call was made.
        waitUntil(() -> result.getValue() != ApiResult.Loading.INSTANCE, what);
    }

    public Fragment current() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The nav host's primary navigation fragment is the screen currently shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void click(View view) {
        view.performClick();
        // Draining the looper after the click lets navigation and click handlers finish before the
        // caller looks.
        idle();
    }

    public void idle() {
        // Runs only tasks that are already due; delayed posts need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds: server answers arrive on other threads. */
    public void waitUntil(BooleanSupplier condition, String what) {
        // A 10-second deadline in real time, since server answers take real time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Posted callbacks run before each check, so a result delivered to the main thread is
            // seen.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("Timed out waiting for: " + what);
            }
            try {
                // A short real sleep gives the server and network threads time to make progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait returns without the condition
                // holding; later assertions then report the failure.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public void close() {
        // Stops the server only; the activity is left as it is.
        server.stop();
    }
}
