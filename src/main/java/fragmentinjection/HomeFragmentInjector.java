package fragmentinjection;

import com.garvivex.talvator.ui.fragment.HomeFragment;

/**
 * HomeFragmentBase casts its generated component to this type for injection.
 */
public interface HomeFragmentInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
