/*
 * Provides four shared click listeners, one for each type 0 to 3, built once in the static
 * initializer. Types 0 and 1 only read TicketAddFragment.DEFAULT_FLAG, types 2 and 3 only read
 * TicketDetailFragment.NO_VALUE, and no click changes any state.
 */
package app.talvator.nav;

import android.view.View;

import com.garvivex.talvator.ui.fragment.TicketAddFragment;
import com.garvivex.talvator.ui.fragment.TicketDetailFragment;

public final class TicketFragmentIdClickListener
  implements
  View.OnClickListener {
  /**
   * Any value other than 0 or 1 takes the default branch, so a new type would behave like the two
   * detail listeners.
   */
  public final int type;

  public static final TicketFragmentIdClickListener ticketAddOne;

  public static final TicketFragmentIdClickListener ticketAddZero;

  public static final TicketFragmentIdClickListener ticketDetailOne;

  public static final TicketFragmentIdClickListener ticketDetailZero;

  public TicketFragmentIdClickListener(final int n) {
    this.type = n;
  }

  static {
    // The add pair and the detail pair differ only by type; within each pair the two instances
    // behave identically in onClick.
    ticketAddZero = new TicketFragmentIdClickListener(0);
    ticketAddOne = new TicketFragmentIdClickListener(1);
    ticketDetailZero = new TicketFragmentIdClickListener(2);
    ticketDetailOne = new TicketFragmentIdClickListener(3);
  }

  // Clicks do nothing beyond reading a static field of the fragment class.
  @Override
  public final void onClick(final View view) {
    switch (this.type) {
      case 0:
      case 1: {
        final int default_FLAG = TicketAddFragment.DEFAULT_FLAG;
        return;
      }
      default: {
        final int no_VALUE = TicketDetailFragment.NO_VALUE;
        return;
      }
    }
  }
}
