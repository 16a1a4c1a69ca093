/*
 * Inflates fragment_number_select_leader and ties its six required child views to typed fields;
 * NumberSelectLeaderFragment builds it in onCreateView and returns getRoot as its view. inflate
 * always hands bind the layout's own root. bind fails on the first missing id rather than
 * returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of fragment_number_select_leader (a lead master hands numbers to a master).
 */
public final class FragmentNumberSelectLeaderBinding {
    private final FrameLayout rootView;
    /**
     * Typed as a plain View, so any view class carrying this id satisfies the lookup.
     */
    public final View backButton;
    public final TextView count;
    public final FloatingActionButton fab;
    public final RecyclerView recycler;
    public final TextView selectedCount;
    public final Spinner spinner;

    private FragmentNumberSelectLeaderBinding(FrameLayout rootView, View backButton, TextView count, FloatingActionButton fab,
            RecyclerView recycler, TextView selectedCount, Spinner spinner) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.count = count;
        this.fab = fab;
        this.recycler = recycler;
        this.selectedCount = selectedCount;
        this.spinner = spinner;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNumberSelectLeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is false here, so the call returns the layout's root rather than parent;
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_number_select_leader, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so inflate is the only entry point; it expects the root of that layout and casts it
     * to FrameLayout.
     */
    private static FragmentNumberSelectLeaderBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup so that, after a break, it names the view that
            // was missing.
            id = R.id.backButton;
            View backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.selectedCount;
            TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
            if (selectedCount == null) {
                break missingId;
            }
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }
            return new FragmentNumberSelectLeaderBinding((FrameLayout) rootView, backButton, count, fab, recycler, selectedCount,
                    spinner);
        }
        // For example, without a spinner the message names R.id.spinner's resource, and nothing
        // built so far is kept.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
