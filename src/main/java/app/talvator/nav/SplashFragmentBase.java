/*
 * Adds Hilt dependency injection to a fragment that can also be built with a layout resource. Its
 * component manager is created on first demand, and the context and inflater it returns are
 * wrapped around that component. On attach, the single injection of the concrete SplashFragment
 * goes through SplashFragmentInjector. Until onAttach runs, getContext yields null and no
 * injection has happened.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.garvivex.talvator.ui.fragment.SplashFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SplashFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public SplashFragmentBase() {
    super();
  }

  /**
   * Passes the layout resource to Fragment, whose default onCreateView then inflates it without a
   * subclass override.
   */
  public SplashFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Holds the wrapped host context once the fragment is attached; it is not cleared on detach, so
   * later getContext calls reuse it.
   */
  public ContextWrapper componentContext;

  public boolean injected = false;
  public final Object componentLock = new Object();
  /**
   * Volatile because generatedComponent reads it outside the lock; the second null check inside
   * the lock stops two threads from each creating a manager.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while neither the host context nor the wrapper exists; otherwise it makes
    // sure the wrapper is built and returns that.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A stored wrapper must still point at the activity now attaching; reattaching to another
    // activity throws IllegalStateException with this text.
    Preconditions.checkState(wrapper == null
    || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Marking injected first means any later attach does nothing here; the cast fails unless
      // this instance is a SplashFragment.
      injected = true;
      ((SplashFragmentInjector) generatedComponent()).injectSplashFragment((SplashFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation goes through a wrapper tied to this fragment's component, so views created by this
    // inflater resolve through it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
