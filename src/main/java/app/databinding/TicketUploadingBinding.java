/*
 * Holds the root layout of the uploading dialog, set once at construction and returned unchanged
 * by getRoot; nothing here inflates a layout or finds views.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of fragment_dialog_ticket_uploading (shown while a ticket uploads);
 * TicketUploadingDialog looks the views up and builds it.
 */
public final class TicketUploadingBinding {
    private final LinearLayout rootView;

    public TicketUploadingBinding(LinearLayout rootView, LottieAnimationView animationView, AppCompatButton buttonreturn) {
        this.rootView = rootView;
    }

    /**
     * Every call returns the same LinearLayout that was passed to the constructor.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
