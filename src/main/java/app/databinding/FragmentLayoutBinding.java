/*
 * Resolves the six child views of one ticket row from a root that is already inflated, in a fixed
 * order, and throws on the first one absent. bind is the only way to build it, since the
 * constructor is private, and there is no inflate, so callers inflate the row layout themselves
 * and pass its root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;

/**
 * View binding of fragment_ticket_item_v2 (one ticket of Home's list).
 */
public final class FragmentLayoutBinding {
    private final FrameLayout rootView;
    public final MyTextViewPoppinsRegular bankname;
    public final ImageView imagebank;
    public final LinearLayout linearlayout;
    public final TextView status;
    public final MyTextViewPoppinsBold title;
    public final MyTextViewPoppinsSemiBold value;

    private FragmentLayoutBinding(FrameLayout rootView, MyTextViewPoppinsRegular bankname, ImageView imagebank,
            LinearLayout linearlayout, TextView status, MyTextViewPoppinsBold title, MyTextViewPoppinsSemiBold value) {
        this.rootView = rootView;
        this.bankname = bankname;
        this.imagebank = imagebank;
        this.linearlayout = linearlayout;
        this.status = status;
        this.title = title;
        this.value = value;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout, or the cast at the end throws ClassCastException, and it
     * does so only after all six lookups have succeeded.
     */
    public static FragmentLayoutBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the view not found; for
        // example, if bankname and imagebank exist but linearlayout does not, the message names
        // linearlayout.
        missingId: {
            id = R.id.bankname;
            MyTextViewPoppinsRegular bankname = ViewBindings.findChildViewById(rootView, id);
            if (bankname == null) {
                break missingId;
            }
            id = R.id.imagebank;
            ImageView imagebank = ViewBindings.findChildViewById(rootView, id);
            if (imagebank == null) {
                break missingId;
            }
            id = R.id.linearlayout;
            LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout == null) {
                break missingId;
            }
            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            id = R.id.title;
            MyTextViewPoppinsBold title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.value;
            MyTextViewPoppinsSemiBold value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            return new FragmentLayoutBinding((FrameLayout) rootView, bankname, imagebank, linearlayout, status, title, value);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message; it resolves here because the id comes from R.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
