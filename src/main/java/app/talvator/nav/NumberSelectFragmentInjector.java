/*
 * Contract through which the component fills a NumberSelectFragment's injected fields.
 */
package app.talvator.nav;

import com.garvivex.talvator.ui.fragment.NumberSelectFragment;

public interface NumberSelectFragmentInjector {
    void inject(NumberSelectFragment numberSelectFragment);
}
