/*
 * Writes the date chosen in the ticket-add screen's date picker into its date text, as
 * day/month/year after the fragment's spacer.
 */
package app.talvator.nav;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import binding.TicketAddBinding;
import app.ticket2.TicketMapper;

import com.garvivex.talvator.ui.fragment.TicketAddFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TicketAddDateListener implements MaterialPickerOnPositiveButtonClickListener {
    public final TicketAddFragment fragment;

    public TicketAddDateListener(TicketAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        TicketAddFragment ticketAddFragment = this.fragment;
        Long l = (Long) obj;
        int i = TicketAddFragment.DEFAULT_FLAG;
        TicketMapper.checkNotNullParameter(ticketAddFragment, "this$0");
        // The picker's selection is milliseconds since the epoch at UTC midnight, so reading it in
        // UTC keeps the day from shifting in time zones behind UTC.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        TicketMapper.checkNotNullMessage(l, "it");
        instance.setTime(new Date(l.longValue()));
        TicketAddBinding binding = ticketAddFragment.binding;
        TicketMapper.checkNotNull(binding);
        // Fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. MONTH counts from 0, hence the +1,
        // and nothing is zero-padded, so the fifth of March shows as 5/3/ followed by the year.
        binding.dateText.setText(ticketAddFragment.spacer + instance.get(5) + "/" + (instance.get(2) + 1) + "/" + instance.get(1));
    }
}
