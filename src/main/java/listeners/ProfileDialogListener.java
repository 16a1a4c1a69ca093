package listeners;

import android.app.Dialog;

/**
 * What the profile dialog reports to the screen that opened it.
 */
public interface ProfileDialogListener {
    void onCancel();

    void onDismiss();

    void onSave(Dialog dialog);
}
