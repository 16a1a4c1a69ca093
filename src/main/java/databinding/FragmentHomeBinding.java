/*
 * Turns an inflated home layout into typed references. bind checks each required child id in
 * declaration order and either returns a binding holding all of them or throws, naming the first
 * one absent. The id variable is reassigned before every lookup, so when a lookup fails and
 * control breaks out of the labeled block, it still names the missing view. The fields are final
 * and set once, so a binding stays tied to the view tree it was built from.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garvivex.elvidente.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * View binding of fragment_home (Home: the master, the week's summary and chart, the ticket list,
 * the bottom menu).
 */
public final class FragmentHomeBinding {
    /**
     * Not looked up by id: bind casts the view it is given, so a top view that is not a
     * LinearLayout throws ClassCastException rather than the missing-id error.
     */
    public final LinearLayout root;
    public final BottomNavigationView bottomNavigationView;
    public final ImageView imageProfile;
    public final TextView nombre;
    public final TextView grupo;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerview;
    public final TextView ticketCount;
    public final TextView totalText;
    public final TextView dollarsText;
    public final TextView bonusText;
    /**
     * Required like every other field: bind throws if no view with this id exists, whatever the
     * name suggests.
     */
    public final LinearLayout optionalRow;
    public final LineChartView chart;

    /**
     * Private, so bind below is the one way a binding gets built.
     */
    private FragmentHomeBinding(LinearLayout root, BottomNavigationView bottomNavigationView, ImageView imageProfile,
            TextView nombre, TextView grupo, FloatingActionButton fab, RecyclerView recyclerview, TextView ticketCount,
            TextView totalText, TextView dollarsText, TextView bonusText, LinearLayout optionalRow, LineChartView chart) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
        this.imageProfile = imageProfile;
        this.nombre = nombre;
        this.grupo = grupo;
        this.fab = fab;
        this.recyclerview = recyclerview;
        this.ticketCount = ticketCount;
        this.totalText = totalText;
        this.dollarsText = dollarsText;
        this.bonusText = bonusText;
        this.optionalRow = optionalRow;
        this.chart = chart;
    }

    /**
     * rootView must be an already inflated fragment_home root; bind only looks up children and
     * never inflates or attaches anything.
     */
    public static FragmentHomeBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it; falling
        // through to the return means all twelve children were found.
        missingId: {
            id = R.id.bottomNavigationView;
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when none has the id; its generic result is cast to the declared type.
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }
            id = R.id.imageProfile;
            ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }
            id = R.id.nombre;
            TextView nombre = ViewBindings.findChildViewById(rootView, id);
            if (nombre == null) {
                break missingId;
            }
            id = R.id.grupo;
            TextView grupo = ViewBindings.findChildViewById(rootView, id);
            if (grupo == null) {
                break missingId;
            }
            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.ticketCount;
            TextView ticketCount = ViewBindings.findChildViewById(rootView, id);
            if (ticketCount == null) {
                break missingId;
            }
            id = R.id.totalText;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.dollarsText;
            TextView dollarsText = ViewBindings.findChildViewById(rootView, id);
            if (dollarsText == null) {
                break missingId;
            }
            id = R.id.bonusText;
            TextView bonusText = ViewBindings.findChildViewById(rootView, id);
            if (bonusText == null) {
                break missingId;
            }
            id = R.id.optionalRow;
            LinearLayout optionalRow = ViewBindings.findChildViewById(rootView, id);
            if (optionalRow == null) {
                break missingId;
            }
            id = R.id.chart;
            LineChartView chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            return new FragmentHomeBinding((LinearLayout) rootView, bottomNavigationView, imageProfile, nombre, grupo, fab,
                    recyclerview, ticketCount, totalText, dollarsText, bonusText, optionalRow, chart);
        }
        // id still holds the first missing id, for example R.id.recyclerview if only that view is
        // absent, and getResourceName turns it into the package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Views already found are dropped; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
