package helpers;

import android.app.Dialog;
import android.view.View;

import com.garvivex.talvator.ui.fragment.HomeFragment;

/**
 * The profile dialog's buttons: 0 closes it, 1 saves the picked photo, 2 picks a photo.
 */
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final Dialog dialog;
    public final int type;

    public ProfileDialogClickListener(HomeFragment fragment, Dialog dialog, int type) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                fragment.onSave(dialog);
                return;
            default:
                fragment.onPickImage(dialog);
        }
    }
}
