/*
 * Navigates from the ticket form back to home. It passes the master string, which the constructor
 * stores and getArguments copies into a new Bundle on each call.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvivex.elvidente.R;

import java.util.HashMap;

/**
 * Navigation action to the home screen, from the ticket form. It carries the master string under the key "master".
 */
public class TicketAddNavAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TicketAddNavAction(String master, DefaultArgsMarker marker) {
        // The check runs before the put, so this constructor never stores a null master in the
        // map.
        if (master == null) {
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("master", master);
    }

    @Override
    public int getActionId() {
        return R.id.action_ticketAddFragment_to_homeFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("master", (String) this.arguments.get("master"));
        return bundle;
    }
}
