package nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.talvator.nav.DefaultArgsMarker;

import com.garvivex.elvidente.R;

import java.util.HashMap;

/**
 * Navigation action from home to one ticket's details: the master string and the ticket id.
 */
public class TicketRequest implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TicketRequest(String master, String ticketId, DefaultArgsMarker marker) {
        if (master == null) {
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("master", master);
        if (ticketId == null) {
            throw new IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("ticketId", ticketId);
    }

    @Override
    public int getActionId() {
        return R.id.action_homeFragment_to_ticketDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("master", (String) this.arguments.get("master"));
        bundle.putString("ticketId", (String) this.arguments.get("ticketId"));
        return bundle;
    }
}
