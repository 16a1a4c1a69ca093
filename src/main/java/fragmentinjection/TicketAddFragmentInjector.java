package fragmentinjection;

import com.garvivex.talvator.ui.fragment.TicketAddFragment;

/**
 * TicketAddFragmentBase casts its generated component to this type for injection.
 */
public interface TicketAddFragmentInjector {
    void injectTicketAddFragment(TicketAddFragment ticketAddFragment);
}
