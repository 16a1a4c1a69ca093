/*
 * Shows a full-screen, title-less dialog fragment with a transparent window background, built from
 * the ticket-uploading layout, which the user cannot cancel. onCreateDialog shapes the window
 * before any content exists. onCreateView then inflates the layout, looks up the animation view
 * and the return button by id, fails at once if either is absent, and keeps both in a binding
 * exposed through the public field.
 */
package app.ticket;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import app.databinding.TicketUploadingBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivex.elvidente.R;

import androidx.viewbinding.ViewBindings;

public final class TicketUploadingDialog extends DialogFragment {

    /**
     * Null until onCreateView runs, and set only after both required child views are found.
     */
    public TicketUploadingBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT on both axes stretches the window over the whole screen, and the
            // transparent drawable set just before it leaves the window behind the layout
            // see-through.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewRoot = inflater.inflate(R.layout.fragment_dialog_ticket_uploading, container, false);

        int id;

        id = R.id.animationView;
        Object foundView;
        // The lookup result is kept in foundView as well as cast, so the null test checks the raw
        // result; a view with this id but of another type fails at the cast with
        // ClassCastException instead.
        LottieAnimationView animationView = (LottieAnimationView) (foundView = ViewBindings.findChildViewById(viewRoot, id));
        if (foundView == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // says which view is missing.
            String missingId = viewRoot.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {


            id = R.id.buttonreturn;
            AppCompatButton buttonreturn = (AppCompatButton) (foundView = ViewBindings.findChildViewById(viewRoot, id));
            if (foundView == null) {
                String missingId = viewRoot.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {


                // The root is cast to LinearLayout, so the layout's top element must be a
                // LinearLayout or this line throws ClassCastException.
                this.binding = new TicketUploadingBinding((LinearLayout) viewRoot,
                            animationView,buttonreturn
                        );

                LinearLayout root = binding.getRoot();

                // The dialog must not be dismissed by the user
                setCancelable(false);

                // The binding's root is the inflated view, handed back as the fragment's content.
                return root;

            }
        }
    }
}
