package utils;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog whose button it is set on. The kind tells the dialogs apart; all close alike.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
