/*
 * Inflates the list screen layout and resolves its back button, list and title, throwing on the
 * first one absent; inflate is the only public way in. backButton is typed as a plain View, so a
 * view of any type with that id is accepted, while recyclerView and titleText must be those
 * classes or the assignment throws ClassCastException.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;

/**
 * View binding of fragment_account_select (a title, a back button and a list), the layout of the
 * account list and of the WhatsApp numbers list.
 */
public final class AccountSelectBinding {
    public final FrameLayout root;
    public final View backButton;
    public final RecyclerView recyclerView;
    public final MyTextViewPoppinsBold titleText;

    private AccountSelectBinding(FrameLayout root, View backButton, RecyclerView recyclerView, MyTextViewPoppinsBold titleText) {
        this.root = root;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static AccountSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root, not parent, and bind casts that root to
        // FrameLayout.
        View root = inflater.inflate(R.layout.fragment_account_select, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static AccountSelectBinding bind(View rootView) {
        int id;
        // Lookups run backButton, recyclerView, titleText in that order, and after a break id
        // holds the one not found.
        missingId: {
            id = R.id.backButton;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.titleText;
            MyTextViewPoppinsBold titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new AccountSelectBinding((FrameLayout) rootView, backButton, recyclerView, titleText);
        }
        // Turns id into its full resource name, so the message names the view not found rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
