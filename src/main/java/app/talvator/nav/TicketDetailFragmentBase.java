/*
 * Adds Hilt dependency injection to a fragment. It lazily creates a shared component manager and
 * wraps the context and layout inflater around it. The concrete TicketDetailFragment is injected
 * the first time it attaches, via the inject method of TicketDetailFragmentInjector. getContext
 * stays null until attach, and the injected flag prevents a second injection.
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

import com.garvivex.talvator.ui.fragment.TicketDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TicketDetailFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * The wrapped form of the host context, first built during attach; later calls to getContext
   * return this same object.
   */
  public ContextWrapper componentContext;

  public boolean injected = false;
  public final Object componentLock = new Object();
  /**
   * Volatile so that a thread seeing it non-null outside the lock also sees the finished manager;
   * creation happens once under componentLock.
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
    // Null comes back only before attach, when neither context exists; afterwards the wrapper is
    // ensured and returned.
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
    // An existing wrapper must belong to the activity being attached now; otherwise checkState
    // throws IllegalStateException with the message below.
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
      // The flag flips before injection, so only the first attach injects; this instance must be a
      // TicketDetailFragment for the cast to pass.
      injected = true;
      ((TicketDetailFragmentInjector) generatedComponent()).inject((TicketDetailFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped for this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
