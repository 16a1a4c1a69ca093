/*
 * Routes a click from a list row or a dialog button to the adapter's listener or the fragment that
 * owns it, and one class covers five cases. Each constructor fixes kind and stores the owner and
 * the clicked object as plain Object fields. onClick switches on kind and casts both fields back
 * to the types that constructor took. For kinds 0 to 3, the item becomes text through
 * AppDialogHelper.toCopyText and goes to the owner's listener. Kind 4 starts a view intent from
 * the fragment's activity and then dismisses the dialog.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.Ticket;
import helpers.AppDialogHelper;
import app.ticket2.TicketMapper;
import com.garvivex.talvator.datasource.retrofit.account.Account;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.ui.fragment.LoginNewFragment;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 account, 1 WhatsAppNumberAdapter entry, 2 leader entry, 3
     * ticket, 4 login dialog. It is final and set by the same constructor that chose the types of
     * owner and item.
     */
    public final int kind;

    /**
     * Held as Object so one class serves every case, and the casts in onClick only match because
     * kind and these two fields are always set together.
     */
    public final Object owner;
    public final Object item;


    public ItemClickListener(AccountAdapter adapter,
                             Account account) {
        kind = 0;
        owner = adapter;
        item = account;

    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0:
                AccountAdapter acctAdapter = (AccountAdapter) this.owner;

                 Account account = (Account) this.item;

                 TicketMapper.checkNotNullParameter(acctAdapter, "this$0");
                 TicketMapper.checkNotNullParameter(account, "$item");

                 // getListener() is called at click time, not at bind time, so the click uses
                 // whatever listener the adapter returns at that moment.
                 acctAdapter.getListener().onItemSelected(
                         AppDialogHelper.toCopyText(account)
                 );
                 return;

            case 1:
                // WhatsApp numbers (WANumber)
                 WhatsAppNumberAdapter waAdapter = (WhatsAppNumberAdapter) this.owner;
                 WANumber wa = (WANumber) this.item;

                 TicketMapper.checkNotNullParameter(waAdapter, "this$0");
                 TicketMapper.checkNotNullParameter(wa, "$item");

                 waAdapter.listener.onNumberCopied(
                         AppDialogHelper.toCopyText(wa)
                 );
                 return;

            case 2:
                // Leader numbers (WANumber)
                 LeaderNumberAdapter leaderAdapter = (LeaderNumberAdapter) this.owner;
                 WANumber leaderNumber = (WANumber) this.item;

                 TicketMapper.checkNotNullParameter(leaderAdapter, "this$0");
                 TicketMapper.checkNotNullParameter(leaderNumber, "$item");

                 leaderAdapter.listener.onLeaderNumberSelected(
                         AppDialogHelper.toCopyText(leaderNumber)
                 );
                  return;

             case 3:
                 // Tickets
                 TicketAdapter tkAdapter = (TicketAdapter) this.owner;
                 Ticket tkNumber = (Ticket) this.item;

                 TicketMapper.checkNotNullParameter(tkAdapter, "this$0");
                 TicketMapper.checkNotNullParameter(tkNumber, "$item");

                 tkAdapter.getListener().onItemSelected(
                         AppDialogHelper.toCopyText(tkNumber)
                 );
                 return;

                // Login dialog: opens the store page, then closes the dialog
            default:
                // Reached only for kind 4, because no constructor sets a value other than 0 to 4.
                LoginNewFragment loginFragment = (LoginNewFragment) this.owner;
                Dialog dialog = (Dialog) this.item;

                TicketMapper.checkNotNullParameter(loginFragment, "this$0");
                TicketMapper.checkNotNullParameter(dialog, "$dialog");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.clientapp"));
                // requireActivity() throws if the fragment is no longer attached to an activity,
                // so a click after detachment fails here.
                loginFragment.requireActivity().startActivity(intent);

                // Runs only after startActivity returns, so if starting the activity throws, the
                // dialog stays open.
                dialog.dismiss();
                return;


        }
    }

    public ItemClickListener(WhatsAppNumberAdapter adapter, WANumber wa) {
        /* Set WhatsApp case */
        kind = 1;
        owner = adapter;
        item = wa;
    }

    public ItemClickListener(LeaderNumberAdapter adapter, WANumber wa) {
        /* Set Leader case */
        kind = 2;
        owner = adapter;
        item = wa;
    }

    public ItemClickListener(TicketAdapter adapter,
                             Ticket ticket) {
        /* Set Ticket case */
        kind = 3;
        owner = adapter;
        item = ticket;
    }

    /**
     * The only case whose item is a dialog rather than a list entry.
     */
    public ItemClickListener(LoginNewFragment loginFragment, Dialog dialog) { kind = 4; this.owner = loginFragment; this.item = dialog;
    }

}
