/*
 * Supplies the bottom-navigation item layout and default margin dimension resource IDs to the
 * Material NavigationBarItemView base class.
 */
package navigation;

import android.content.Context;

import com.garvivex.elvidente.R;

import com.google.android.material.navigation.NavigationBarItemView;

public class NavigationItemView extends NavigationBarItemView {
    public NavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
}
