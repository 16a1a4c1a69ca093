package navigation;

import android.content.Context;

import com.garvivex.elvidente.R;

import menu.NavigationItemBase;

/**
 * Only supplies the bottom-navigation item layout and default margin resource ids to the base
 * class.
 */
public class NavigationItemView extends NavigationItemBase {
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
