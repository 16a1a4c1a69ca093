package fragmentinjection;

import com.garvivex.talvator.ui.fragment.LoginNewFragment;

/**
 * LoginNewFragmentBase casts its generated component to this type for injection.
 */
public interface LoginNewFragmentInjector {
    void injectLoginNewFragment(LoginNewFragment loginNewFragment);
}
