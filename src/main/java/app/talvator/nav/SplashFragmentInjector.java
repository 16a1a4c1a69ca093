package app.talvator.nav;

import com.garvivex.talvator.ui.fragment.SplashFragment;

/**
 * Called by SplashFragmentBase.injectIfNeeded with the fragment on its first attach.
 */
public interface SplashFragmentInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
