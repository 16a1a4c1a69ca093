/*
 * Inflates the country heading layout and resolves its two child views in a fixed order,
 * countryImage and then countryName, failing on the first one absent with its resource name.
 * inflate is the only public way in, because bind and the constructor are private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;

/**
 * View binding of fragment_country_section_item (a country heading in the account and number
 * lists).
 */
public final class CountrySectionBinding {
    private final LinearLayout rootView;
    public final ImageView countryImage;
    public final MyTextViewPoppinsSemiBold countryName;

    private CountrySectionBinding(LinearLayout rootView, ImageView countryImage, MyTextViewPoppinsSemiBold countryName) {
        this.rootView = rootView;
        this.countryImage = countryImage;
        this.countryName = countryName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CountrySectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout params from parent but returns the
        // inflated view itself, not parent, which bind then casts to LinearLayout; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_country_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static CountrySectionBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the id it was
        // looking for, so the code after the block reports that view.
        missingId: {
            id = R.id.countryImage;
            ImageView countryImage = ViewBindings.findChildViewById(rootView, id);
            if (countryImage == null) {
                break missingId;
            }
            id = R.id.countryName;
            MyTextViewPoppinsSemiBold countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName == null) {
                break missingId;
            }
            return new CountrySectionBinding((LinearLayout) rootView, countryImage, countryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
