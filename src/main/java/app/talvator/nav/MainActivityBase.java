/*
 * Injects MainActivity at most once, before super.onCreate, through a component manager that is
 * created on first use and shared by every caller of generatedComponent.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import activityinjection.ActivityInjector;

import com.garvivex.talvator.ui.activity.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for MainActivity. It creates the activity component lazily and injects once before the
 * activity is created.
 */
public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate sets the injected fields before the superclass's
        // creation work runs.
        inject();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes a manager built by one thread visible to the
        // others, and the inner check stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // Setting the flag first turns any later call of inject into a no-op.
            this.injected = true;
            ((ActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
