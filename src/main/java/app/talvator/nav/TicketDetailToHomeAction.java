/*
 * Navigation action from ticket detail back to home, carrying one required string argument,
 * master. The constructor stores it in a map, getArguments copies it into a Bundle, and equals,
 * hashCode and toString are all computed from that same entry.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvivex.elvidente.R;

import java.util.HashMap;

public class TicketDetailToHomeAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    /**
     * Throws IllegalArgumentException for a null master. The marker argument is ignored.
     */
    public TicketDetailToHomeAction(String master, DefaultArgsMarker ticketDetailArgsMarker) {
        if (master == null) {
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("master", master);
    }

    @Override
    public int getActionId() {
        return R.id.action_ticketDetailFragment_to_homeFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is always present after construction, so master always reaches the Bundle.
        if (this.arguments.containsKey("master")) {
            bundle.putString("master", (String) this.arguments.get("master"));
        }
        return bundle;
    }

    public String getMaster() {
        String str = (String) this.arguments.get("master");
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (TicketDetailToHomeAction.class == obj.getClass()) {
                TicketDetailToHomeAction ticketDetailToHomeAction = (TicketDetailToHomeAction) obj;
                if (this.arguments.containsKey("master") != ticketDetailToHomeAction.arguments.containsKey("master")) {
                    return false;
                }
                // Equal when both masters are null or String.equals matches them.
                if (getMaster() != null ? !getMaster().equals(ticketDetailToHomeAction.getMaster()) : ticketDetailToHomeAction.getMaster() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode;
        if (getMaster() != null) {
            hashCode = getMaster().hashCode();
        } else {
            hashCode = 0;
        }
        // Example: master "b" hashes to 98, so (98 + 31) * 31 = 3999, plus the fixed constant. A
        // null master yields 961 plus the constant, and the addition may wrap past the int range.
        int actionId = ((hashCode + 31) * 31) + 2131361872;
        return actionId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The result has the shape
        // ActionTicketDetailFragmentToHomeFragment(actionId=<id>){master=<m>}.
        String str = "ActionTicketDetailFragmentToHomeFragment(actionId=";
        sb.append(str);
        sb.append(getActionId());
        String str2 = "){master=";
        sb.append(str2);
        sb.append(getMaster());
        String str3 = "}";
        sb.append(str3);
        String sb2 = sb.toString();
        return sb2;
    }
}
