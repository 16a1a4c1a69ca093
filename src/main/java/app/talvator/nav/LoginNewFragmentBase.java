/*
 * Base fragment that connects the new-login screen to Hilt dependency injection. The fragment's
 * context, layout inflater and default view-model factory all pass through Hilt's fragment
 * component manager. On attach, the LoginNewFragment subclass is injected once by casting the
 * component to LoginNewFragmentInjector and calling injectLoginNewFragment, so the subclass must
 * be that fragment type. The wrapper, manager and injected flag are lazily set state that these
 * methods share.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garvivex.talvator.ui.fragment.LoginNewFragment;

import fragmentinjection.LoginNewFragmentInjector;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LoginNewFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Created once by generatedComponent(). Being volatile lets the lock-free first check see the
     * finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    public final void initContext() {
        // The first call fixes the wrapper, and every later call reuses it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on a first attach (no wrapper yet) or a re-attach to the same activity; anything
        // else throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a Hilt wrapper around the parent inflater's context instead of
        // the plain one.
        LayoutInflater from = LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        return from;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock makes concurrent first calls share one manager.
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
            ((LoginNewFragmentInjector) generatedComponent()).injectLoginNewFragment((LoginNewFragment) this);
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
        // Before the first attach this returns null. Afterwards the cached wrapper is returned
        // even when super.getContext() is null.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initContext();
        ContextWrapper contextWrapper = this.componentContext;
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
