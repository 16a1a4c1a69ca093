package app.di;

import app.BaseApplication;

import com.garvivex.talvator.MyApplication;

import generated.GeneratedApplicationComponent;

/**
 * Concrete subclasses must be MyApplication, or the cast in onCreate throws ClassCastException.
 */
public abstract class HiltApplication extends BaseApplication implements GeneratedApplicationComponent {
    public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
    });

    @Override
    public final Object generatedComponent() {
        // onCreate uses this same object for injection.
        return componentManager.i();
    }

    /**
     * Injection runs before super.onCreate() so that BaseApplication.onCreate sees an injected
     * application. The component must implement ApplicationInjector or the cast throws.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) componentManager.i()).injectApplication((MyApplication) this);
        super.onCreate();
    }
}
