/*
 * Resolves the four child views of one bank account row from an inflated root and wraps them,
 * throwing on the first one absent. bind is the only public entry and there is no inflate, so the
 * caller inflates the row layout itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular;

/**
 * View binding of fragment_dialog_country_item (one bank account of the account list).
 */
public final class LeaderNumberItemBinding {
    private final FrameLayout rootView;
    public final ImageView bankimage;
    public final MyTextViewPoppinsRegular bankname;
    public final MyTextViewPoppinsRegular holdername;
    public final LinearLayout linearlayout;

    private LeaderNumberItemBinding(FrameLayout rootView, ImageView bankimage, MyTextViewPoppinsRegular bankname,
            MyTextViewPoppinsRegular holdername, LinearLayout linearlayout) {
        this.rootView = rootView;
        this.bankimage = bankimage;
        this.bankname = bankname;
        this.holdername = holdername;
        this.linearlayout = linearlayout;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order bankimage, bankname, holdername, linearlayout, so if both
     * holdername and linearlayout are absent, the error names only holdername.
     */
    public static LeaderNumberItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bankimage;
            ImageView bankimage = ViewBindings.findChildViewById(rootView, id);
            if (bankimage == null) {
                break missingId;
            }
            id = R.id.bankname;
            MyTextViewPoppinsRegular bankname = ViewBindings.findChildViewById(rootView, id);
            if (bankname == null) {
                break missingId;
            }
            id = R.id.holdername;
            MyTextViewPoppinsRegular holdername = ViewBindings.findChildViewById(rootView, id);
            if (holdername == null) {
                break missingId;
            }
            id = R.id.linearlayout;
            LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after every child is found; a root of any other
            // type throws ClassCastException here.
            return new LeaderNumberItemBinding((FrameLayout) rootView, bankimage, bankname, holdername, linearlayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind need no throws clause, and a layout
        // without one of these views fails as soon as it is bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
