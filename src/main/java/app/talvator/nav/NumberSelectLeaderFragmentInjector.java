package app.talvator.nav;

import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment;

/**
 * Receives the fragment from NumberSelectLeaderFragmentBase.injectIfNeeded on its first attach.
 */
public interface NumberSelectLeaderFragmentInjector {
  void injectNumberSelectLeaderFragment(NumberSelectLeaderFragment numberSelectLeaderFragment);
}
