/*
 * Carries the views of one number row, already found, as final public fields, so each view is set
 * once and then read directly; nothing here inflates the layout or searches it.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular;

/**
 * View binding of fragment_dialog_number_item (one WhatsApp number); WhatsAppNumberAdapter looks
 * the views up and builds it.
 */
public final class DialogNumberItemBinding {
    public final LinearLayout root;
    public final ImageView bankImage;
    public final MyTextViewPoppinsRegular holderName;
    public final ImageView imageCopy;
    public final LinearLayout linearLayout;
    public final MyTextViewPoppinsBold status;

    /**
     * Each argument is stored as given, with no null check, so a view that is absent shows up only
     * when its field is first used.
     */
    public DialogNumberItemBinding(LinearLayout root, ImageView bankimage, MyTextViewPoppinsRegular holdername,
            ImageView imageCopy, LinearLayout linearlayout, MyTextViewPoppinsBold status) {
        this.root = root;
        this.bankImage = bankimage;
        this.holderName = holdername;
        this.imageCopy = imageCopy;
        this.linearLayout = linearlayout;
        this.status = status;
    }
}
