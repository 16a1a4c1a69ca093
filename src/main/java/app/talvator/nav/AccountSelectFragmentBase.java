/*
 * Base fragment that connects the account-selection screen to Hilt dependency injection. It routes
 * the fragment's context, layout inflater and default view-model factory through Hilt's fragment
 * component manager. On attach it injects the AccountSelectFragment subclass once, through a
 * component that must implement AccountSelectFragmentInjector or the cast fails. The context
 * wrapper, component manager and injected flag are shared state that these methods set lazily.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garvivex.talvator.ui.fragment.AccountSelectFragment;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AccountSelectFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Created at most once by generatedComponent(). It is volatile so the unlocked first check
     * there sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Limits inject() to one run, since both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void initContext() {
        // Only the first call wraps the context, and that wrapper is kept for the fragment's life.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeated attach is allowed only to the same activity. Any other activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        LayoutInflater from = LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        return from;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: concurrent first calls still build just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((AccountSelectFragmentInjector) generatedComponent()).inject((AccountSelectFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach. Once a wrapper is cached, it is returned even after
        // the framework context goes away.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initContext();
        ContextWrapper contextWrapper = this.componentContext;
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory and hands it the framework's default factory to fall back
        // on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
