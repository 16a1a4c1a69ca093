/*
 * Owns the root dependency component for the app. The component manager creates an
 * ApplicationComponentImpl over this application on first request, generatedComponent exposes it
 * to Hilt, and onCreate injects the application before calling the superclass.
 */
package app.di;

import android.app.Application;

import com.garvivex.talvator.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponentImpl(new ApplicationContextModule(HiltApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(), and the cast to MyApplication throws
     * ClassCastException for any other subclass.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.generatedComponent()).injectApplication((MyApplication) this);
        super.onCreate();
    }
}
