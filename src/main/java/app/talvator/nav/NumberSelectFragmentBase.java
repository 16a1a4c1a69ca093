/*
 * Base fragment that connects the number-selection screen to Hilt dependency injection. It routes
 * the fragment's context, layout inflater and default view-model factory through Hilt's fragment
 * component manager. On attach it injects the NumberSelectFragment subclass once, through a
 * component cast to NumberSelectFragmentInjector. The context wrapper, component manager and
 * injected flag are lazily set state that these methods share.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.garvivex.talvator.ui.fragment.NumberSelectFragment;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class NumberSelectFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Built at most once, under componentLock. It is volatile so the unlocked read in
     * generatedComponent() is reliable.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so a second onAttach call skips straight past inject().
     */
    public boolean injected = false;

    public final void initContext() {
        // Only the first call creates the wrapper; later calls keep it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects a re-attach to a different activity with IllegalStateException. A first attach,
        // with no wrapper yet, always passes.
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
        // Checked twice, outside and inside the lock, so only one manager is ever assigned.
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
            ((NumberSelectFragmentInjector) generatedComponent()).inject((NumberSelectFragment) this);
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
        // Gives null only when there is no framework context and no cached wrapper yet.
        if (super.getContext() == null && this.componentContext == null) {
            return null;
        }
        initContext();
        ContextWrapper contextWrapper = this.componentContext;
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment factory, with the framework default as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
