/*
 * Handles two kinds of click on the home screen, chosen by the type passed at construction. Type 0
 * turns the fragment's master into JSON and navigates with it through a HomeNavAction. Every other
 * type opens a profile dialog filled from the same master. Both paths read the fragment's master
 * field, so it must be set before a click arrives; when it is null the click ends in
 * TicketMapper.throwUninitializedProperty followed by a throw.
 */
package app.talvator.nav;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ticket2.TicketMapper;

import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.elvidente.R;

import helpers.AppDialogHelper;
import helpers.ProfileDialogClickListener;

public final class HomeClickListener
  implements
  View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 navigates, and any other value shows the profile dialog.
   */
  public final int type;

  public final HomeFragment fragment;

  public HomeClickListener(final HomeFragment homeFragment, final int n) {
    this.type = n;
    this.fragment = homeFragment;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.type) {
      case 0: {
        final HomeFragment fragment = this.fragment;
        final int defaultFlag = HomeFragment.DEFAULT_FLAG;
        final Master master = fragment.master;
        if (master != null) {
          // AppDialogHelper.toJson produces the string the navigation action carries, so the
          // destination receives the master as JSON rather than as an object; the second argument
          // is passed as null.
          AppDialogHelper.navigate(fragment, new HomeNavAction(AppDialogHelper.toJson(master), null));
          return;
        }
        // The throw null after this call keeps the branch from falling through to the end of
        // onClick.
        TicketMapper.throwUninitializedProperty("master");
        throw null;
      }
      default: {
        final HomeFragment fragment2 = this.fragment;
        final int defaultFlag2 = HomeFragment.DEFAULT_FLAG;
        final Context context = fragment2.requireContext();
        // The master field is read and null-checked again before each of name, group name and URL
        // is taken from it; every null case ends the same way as in type 0.
        final Master master = fragment2.master;
        if (master != null) {
          final String name = master.getName();
          final Master master2 = fragment2.master;
          if (master2 != null) {
            final String groupName = master2.getGroupName();
            final Master master3 = fragment2.master;
            if (master3 != null) {
              final String url = master3.getUrl();
              final Dialog dialog = new Dialog(context);
              // Feature 1 is Window.FEATURE_NO_TITLE, and Android requires it to be requested
              // before setContentView, so these two calls cannot swap places.
              dialog.requestWindowFeature(1);
              dialog.setContentView(R.layout.dialog_profile_dark);
              final Window window = dialog.getWindow();
              // The window is checked before its background is replaced with a ColorDrawable of
              // color 0, which is fully transparent, so only the layout's own drawing is visible.
              TicketMapper.checkNotNull(window);
              window.setBackgroundDrawable(new ColorDrawable(0));
              dialog.setCancelable(true);
              ((TextView)dialog.findViewById(R.id.nombre)).setText(name);
              ((TextView)dialog.findViewById(R.id.grupo)).setText(groupName);
              // The three ProfileDialogClickListener instances share the fragment and dialog and
              // differ only in type: 0 for the close button, 1 for the profile button and 2 for
              // the profile image.
              dialog.findViewById(R.id.bt_close).setOnClickListener(new ProfileDialogClickListener(fragment2, dialog, 0));
              dialog.findViewById(R.id.bt_profile).setOnClickListener(new ProfileDialogClickListener(fragment2, dialog, 1));
              // Visibility 8 is View.GONE, so the profile button is hidden and takes no space even
              // though a listener was attached to it just above.
              dialog.findViewById(R.id.bt_profile).setVisibility(8);
              ((ImageView)dialog.findViewById(R.id.profileImg)).setOnClickListener(new ProfileDialogClickListener(fragment2, dialog, 2));
              // A non-null url is appended to a fixed server prefix; a null url reaches Glide as a
              // null model, so no request is made and the person placeholder icon stays in the
              // image view.
              com.bumptech.glide.Glide.with(((ImageView)dialog.findViewById(R.id.profileImg)).getContext())
                  .load(url != null ? TicketMapper.stringPlus("http://admin.service.example/", url) : null)
                  .placeholder(R.drawable.ic_baseline_person_24).into((ImageView)dialog.findViewById(R.id.profileImg));
              dialog.show();
              return;
            }
            TicketMapper.throwUninitializedProperty("master");
            throw null;
          }
          TicketMapper.throwUninitializedProperty("master");
          throw null;
        }
        TicketMapper.throwUninitializedProperty("master");
        throw null;
      }
    }
  }
}
