/*
 * Exposes the upload receipt's views as final public fields set once in the constructor, so the
 * dialog reads each view straight from a field with no further lookup.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_dialog_upload_success (the uploaded ticket); UploadSuccessDialog looks
 * the views up and builds it.
 */
public final class UploadSuccessBinding {
    public final ImageView bankimage;
    public final MyTextViewPoppinsSemiBold bankname;
    public final MyTextViewPoppinsBold bankowner;
    public final MyTextViewPoppinsBold code;
    public final MyTextViewPoppinsBold date;
    public final FloatingActionButton fab;
    public final MyTextViewPoppinsBold value;

    /**
     * The arguments are positional, and bankowner, code, date, time and value share the type
     * MyTextViewPoppinsBold, so swapping any two of them compiles but binds the wrong view.
     */
    public UploadSuccessBinding(RelativeLayout rootView, LottieAnimationView animationView, ImageView bankimage,
            MyTextViewPoppinsSemiBold bankname, MyTextViewPoppinsBold bankowner, MyTextViewPoppinsBold code,
            MyTextViewPoppinsBold date, FloatingActionButton fab, MyTextViewPoppinsBold time, MyTextViewPoppinsBold value) {
        this.bankimage = bankimage;
        this.bankname = bankname;
        this.bankowner = bankowner;
        this.code = code;
        this.date = date;
        this.fab = fab;
        this.value = value;
    }
}
