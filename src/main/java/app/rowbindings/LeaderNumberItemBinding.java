/*
 * Holds the views of one selectable number row as final public fields. The constructor's parameter
 * names differ from the field names: countryTV becomes countryName, countryimage becomes
 * countryImage, numbersToSelectLL becomes numbersToSelect and phoneTV becomes phoneNumber.
 */
package app.rowbindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;

/**
 * View binding of fragment_number_select_leader_item (one number a lead master can hand on);
 * LeaderNumberAdapter looks the views up and builds it.
 */
public final class LeaderNumberItemBinding {
    public final ConstraintLayout root;
    public final MyTextViewPoppinsSemiBold countryName;
    public final ImageView countryImage;
    public final LinearLayout numbersToSelect;
    public final MyTextViewPoppinsBold phoneNumber;

    /**
     * Each argument is stored as given, with no null check, so a view that is absent surfaces only
     * when its field is used.
     */
    public LeaderNumberItemBinding(ConstraintLayout root, MyTextViewPoppinsSemiBold countryTV, ImageView countryimage,
            LinearLayout numbersToSelectLL, MyTextViewPoppinsBold phoneTV) {
        this.root = root;
        this.countryName = countryTV;
        this.countryImage = countryimage;
        this.numbersToSelect = numbersToSelectLL;
        this.phoneNumber = phoneTV;
    }
}
