/*
 * Carries the five login-screen views the rest of the code uses. Unlike the other bindings here it
 * has no bind or inflate method, and its public constructor stores its arguments without any
 * lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garvivex.talvator.ui.library.customfonts.EditTextPoppinsMedium;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

/**
 * View binding of fragment_login_new (the login screen); LoginNewFragment looks the views up and
 * builds it.
 */
public final class FragmentLayoutBinding {
    public final FloatingActionButton fab;
    public final EditTextPoppinsMedium login;
    public final ShowHidePasswordEditText password;
    public final ProgressBar progressBar;
    public final MyTextViewPoppinsBold version;

    /**
     * root and imghexagon are accepted but not kept, so callers cannot get them back from this
     * object.
     */
    public FragmentLayoutBinding(FrameLayout root, FloatingActionButton fab, ImageView imghexagon, EditTextPoppinsMedium login,
            ShowHidePasswordEditText password, ProgressBar progressBar, MyTextViewPoppinsBold version) {
        this.fab = fab;
        this.login = login;
        this.password = password;
        this.progressBar = progressBar;
        this.version = version;
    }
}
