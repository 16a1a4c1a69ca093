/*
 * Adds Hilt dependency injection to a fragment. The component manager is created lazily and
 * shared. The fragment's context and layout inflater are wrapped so lookups go through that
 * component. The first onAttach injects the concrete NumberSelectLeaderFragment through
 * NumberSelectLeaderFragmentInjector. getContext returns null until the fragment is attached, and
 * the injected flag limits injection to one call per instance.
 */
package app.talvator.nav;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class NumberSelectLeaderFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper built from the host context on first attach and reused afterwards; getContext
   * hands this out instead of the raw context.
   */
  public ContextWrapper componentContext;

  public boolean injected = false;
  public final Object componentLock = new Object();
  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager to any thread that sees it as non-null.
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
    // Before attach both the host context and the wrapper are null and null is returned, as a
    // plain Fragment would; once attached, the wrapper is created if missing and returned.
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
    // When a wrapper already exists, the activity it wraps must be the one now attaching; a
    // fragment reattached to a different activity fails here with an IllegalStateException
    // carrying this message.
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
      // The flag is set before the inject call so a second onAttach skips injection; the cast
      // requires this instance to be a NumberSelectLeaderFragment.
      injected = true;
      ((NumberSelectLeaderFragmentInjector) generatedComponent()).injectNumberSelectLeaderFragment((NumberSelectLeaderFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt over a component-aware wrapper so views inflated by this fragment
    // get a context tied to its Hilt component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
