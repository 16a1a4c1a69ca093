/*
 * Inflates the new-ticket form and resolves its sixteen child views, stopping at the first one
 * absent and naming it in the exception. The public path is inflate, which inflates against
 * parent, attaches the root if asked, then hands the root to bind. bind and the constructor are
 * private, so every instance has all sixteen views non-null, and the public final fields cannot be
 * rebound.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.google.android.material.button.MaterialButton;

import me.abhinay.input.CurrencyEditText;

/**
 * View binding of fragment_ticket_add (the new-ticket form).
 */
public final class TicketAddBinding {
    private final FrameLayout rootView;
    public final CurrencyEditText amountInput;
    public final ImageView bankimage;
    public final TextView bankname;
    public final MaterialButton btClose;
    public final MaterialButton buttomsave;
    public final TextView dateText;
    public final EditText detailInput;
    public final TextView file;
    public final TextView holdername;
    public final MaterialButton imageIcon;
    public final ImageView imagePreview;
    public final LinearLayout imagelayout;
    public final TextView imagetext;
    public final EditText noteInput;
    public final RelativeLayout rlIcon;
    public final RelativeLayout rlPreview;

    /**
     * Sixteen positional view arguments, several of them the same type, such as TextView or
     * MaterialButton, so this order must match the call in bind exactly; a swap compiles but binds
     * the wrong view.
     */
    private TicketAddBinding(FrameLayout rootView, CurrencyEditText amountInput, ImageView bankimage, TextView bankname,
            MaterialButton btClose, MaterialButton buttomsave, TextView dateText, EditText detailInput, TextView file,
            TextView holdername, MaterialButton imageIcon, ImageView imagePreview, LinearLayout imagelayout, TextView imagetext,
            EditText noteInput, RelativeLayout rlIcon, RelativeLayout rlPreview) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.bankimage = bankimage;
        this.bankname = bankname;
        this.btClose = btClose;
        this.buttomsave = buttomsave;
        this.dateText = dateText;
        this.detailInput = detailInput;
        this.file = file;
        this.holdername = holdername;
        this.imageIcon = imageIcon;
        this.imagePreview = imagePreview;
        this.imagelayout = imagelayout;
        this.imagetext = imagetext;
        this.noteInput = noteInput;
        this.rlIcon = rlIcon;
        this.rlPreview = rlPreview;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it; when it
     * is false, parent may be null and only supplies layout params.
     */
    public static TicketAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root itself rather than parent, and bind casts
        // that root to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_ticket_add, parent, false);
        if (attachToParent) {
            // Adding the view after inflating attaches it just as inflating with true would, but
            // the value returned stays the form's root.
            parent.addView(root);
        }
        return bind(root);
    }

    private static TicketAddBinding bind(View rootView) {
        int id;
        // Each lookup first writes its resource id into id, and a null result breaks out of the
        // labeled block, so id still names the view not found.
        missingId: {
            // Lookups run from amountInput through rlPreview in the order written, and only the
            // first view absent is reported: if imagePreview and noteInput are both absent, the
            // message names imagePreview.
            id = R.id.amountInput;
            // findChildViewById returns null when no child of rootView has this id, and the check
            // below turns that into a break.
            CurrencyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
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
            id = R.id.btClose;
            MaterialButton btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }
            id = R.id.buttomsave;
            MaterialButton buttomsave = ViewBindings.findChildViewById(rootView, id);
            if (buttomsave == null) {
                break missingId;
            }
            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.detailInput;
            EditText detailInput = ViewBindings.findChildViewById(rootView, id);
            if (detailInput == null) {
                break missingId;
            }
            id = R.id.file;
            TextView file = ViewBindings.findChildViewById(rootView, id);
            if (file == null) {
                break missingId;
            }
            id = R.id.holdername;
            TextView holdername = ViewBindings.findChildViewById(rootView, id);
            if (holdername == null) {
                break missingId;
            }
            id = R.id.imageIcon;
            MaterialButton imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }
            id = R.id.imagePreview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }
            id = R.id.imagelayout;
            LinearLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
            if (imagelayout == null) {
                break missingId;
            }
            id = R.id.imagetext;
            TextView imagetext = ViewBindings.findChildViewById(rootView, id);
            if (imagetext == null) {
                break missingId;
            }
            id = R.id.noteInput;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }
            id = R.id.rlIcon;
            RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
            if (rlIcon == null) {
                break missingId;
            }
            id = R.id.rlPreview;
            RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
            if (rlPreview == null) {
                break missingId;
            }
            // Reached only after all sixteen checks pass; the cast throws ClassCastException if
            // the layout's root is not a FrameLayout.
            return new TicketAddBinding((FrameLayout) rootView, amountInput, bankimage, bankname, btClose, buttomsave,
                    dateText, detailInput, file, holdername, imageIcon, imagePreview, imagelayout, imagetext, noteInput, rlIcon,
                    rlPreview);
        }
        // getResourceName gives the full name of id, in the form package:id/noteInput, so the
        // message points to the layout entry rather than to a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate needs no throws clause, and a layout without one
        // of these views fails as soon as the form is inflated.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
