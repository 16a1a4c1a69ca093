/*
 * Contract through which the component fills an AccountSelectFragment's injected fields.
 */
package app.talvator.nav;

import com.garvivex.talvator.ui.fragment.AccountSelectFragment;

public interface AccountSelectFragmentInjector {
    void inject(AccountSelectFragment accountSelectFragment);
}
