/*
 * Inflates fragment_ticket_detail and binds its eight required children to typed fields that
 * TicketDetailFragment fills from one ticket. inflate produces the layout root, optionally adds it
 * to parent, and passes it to bind. bind walks the ids in order and throws on the first absent
 * one, so callers receive either every view or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;

/**
 * View binding of fragment_ticket_detail (one ticket).
 */
public final class FragmentTicketDetailBinding {
    private final FrameLayout rootView;
    /**
     * Declared as TextView, so a view of another class with this id fails the cast in bind with
     * ClassCastException.
     */
    public final TextView backButton;
    public final ImageView bankimage;
    public final TextView bankname;
    public final TextView code;
    public final TextView date;
    public final TextView holdername;
    public final TextView status;
    public final TextView value;

    private FragmentTicketDetailBinding(FrameLayout rootView, TextView backButton, ImageView bankimage, TextView bankname,
            TextView code, TextView date, TextView holdername, TextView status, TextView value) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bankimage = bankimage;
        this.bankname = bankname;
        this.code = code;
        this.date = date;
        this.holdername = holdername;
        this.status = status;
        this.value = value;
    }

    /**
     * The FrameLayout that TicketDetailFragment returns from onCreateView.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTicketDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root; adding it to
        // parent is done by hand below.
        View root = inflater.inflate(R.layout.fragment_ticket_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Called by inflate with that layout's root, which is cast to FrameLayout at the end; a
     * different root class throws ClassCastException.
     */
    private static FragmentTicketDetailBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup skip straight to the throw, with id left on the
        // view that was absent.
        missingId: {
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.bankimage;
            ImageView bankimage = ViewBindings.findChildViewById(rootView, id);
            if (bankimage == null) {
                break missingId;
            }
            id = R.id.bankname;
            TextView bankname = ViewBindings.findChildViewById(rootView, id);
            if (bankname == null) {
                break missingId;
            }
            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }
            id = R.id.holdername;
            TextView holdername = ViewBindings.findChildViewById(rootView, id);
            if (holdername == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned non-null.
            return new FragmentTicketDetailBinding((FrameLayout) rootView, backButton, bankimage, bankname, code, date, holdername,
                    status, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
