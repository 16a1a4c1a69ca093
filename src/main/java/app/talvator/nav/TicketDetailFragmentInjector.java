/*
 * Contract through which the component fills a TicketDetailFragment's injected fields.
 */
package app.talvator.nav;

import com.garvivex.talvator.ui.fragment.TicketDetailFragment;

public interface TicketDetailFragmentInjector {
    void inject(TicketDetailFragment ticketDetailFragment);
}
