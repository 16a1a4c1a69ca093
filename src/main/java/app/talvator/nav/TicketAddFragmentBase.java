/*
 * Adds Hilt dependency injection to a fragment by building its component manager on first use. It
 * hands out a context and layout inflater wrapped around that component and injects the concrete
 * TicketAddFragment once, through the TicketAddFragmentInjector from the fragmentinjection
 * package. Attachment must come first: before it, getContext returns null and nothing has been
 * injected.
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

import com.garvivex.talvator.ui.fragment.TicketAddFragment;

import fragmentinjection.TicketAddFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class TicketAddFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created from the host context during attach and kept for the fragment's life; every non-null
   * getContext result is this wrapper.
   */
  public ContextWrapper componentContext;

  public boolean injected = false;
  public final Object componentLock = new Object();
  /**
   * Marked volatile so the unlocked first check in generatedComponent never sees a half-built
   * manager; the lock covers only creation.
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
    // With no host context and no wrapper yet, the fragment is unattached and null is returned; in
    // every other case the wrapper is built if needed and returned.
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
    // If a wrapper was built earlier, it must wrap the activity now attaching; a different
    // activity makes checkState throw IllegalStateException.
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
      // injected becomes true before injecting, so repeated attaches skip this; the cast requires
      // the instance to be a TicketAddFragment.
      injected = true;
      ((TicketAddFragmentInjector) generatedComponent()).injectTicketAddFragment((TicketAddFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is wrapped around this fragment's component so the views it inflates resolve
    // through it.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
