/*
 * Base fragment that connects the home screen to Hilt dependency injection. The fragment's
 * context, layout inflater and default view-model factory all pass through Hilt's fragment
 * component manager. On attach, the HomeFragment subclass is injected once by casting the
 * component to HomeFragmentInjector and calling injectHomeFragment. The cached context wrapper,
 * the lazily built manager and the injected flag are state that all of these methods share.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garvivex.talvator.ui.fragment.HomeFragment;

import fragmentinjection.HomeFragmentInjector;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HomeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Built lazily under componentLock. It is volatile so the first, unlocked null check reads a
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), and this flag keeps the injection to one pass.
     */
    public boolean injected = false;

    public final void initContext() {
        // Wraps the framework context on first use only, so later calls return the same wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach with a cached wrapper must come from that wrapper's activity, or
        // IllegalStateException is thrown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the parent inflater's context so views inflated through it get the fragment-scoped
        // Hilt context.
        LayoutInflater from = LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
        return from;
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads from both creating it.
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
            ((HomeFragmentInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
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
        // Returns null only while neither a framework context nor a cached wrapper exists.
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
