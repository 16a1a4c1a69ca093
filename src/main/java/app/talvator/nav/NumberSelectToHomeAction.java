/*
 * Navigation action from number selection to home, carrying one required string argument, master.
 * The constructor puts the value in a map, and getArguments copies it into a Bundle. Equality,
 * hashing and the text form all read that same entry.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvivex.elvidente.R;

import java.util.HashMap;

public class NumberSelectToHomeAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    /**
     * Rejects a null master with IllegalArgumentException. The marker parameter is never read.
     */
    public NumberSelectToHomeAction(String master, DefaultArgsMarker defaultArgsMarker) {
        if (master == null) {
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("master", master);
    }

    @Override
    public int getActionId() {
        return R.id.action_numberSelectFragment_to_homeFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor always stores this key, so the Bundle always contains master.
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
            if (NumberSelectToHomeAction.class == obj.getClass()) {
                NumberSelectToHomeAction numberSelectToHomeAction = (NumberSelectToHomeAction) obj;
                if (this.arguments.containsKey("master") != numberSelectToHomeAction.arguments.containsKey("master")) {
                    return false;
                }
                // Two null masters compare equal; otherwise String.equals decides.
                if (getMaster() != null ? !getMaster().equals(numberSelectToHomeAction.getMaster()) : numberSelectToHomeAction.getMaster() != null) {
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
        // Example: master "a" hashes to 97, so (97 + 31) * 31 = 3968, plus the fixed constant. A
        // null master gives 31 * 31 = 961 plus the constant, and int overflow wraps silently.
        int actionId = ((hashCode + 31) * 31) + 2131361868;
        return actionId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The result has the shape
        // ActionNumberSelectFragmentToHomeFragment(actionId=<id>){master=<m>}.
        String str = "ActionNumberSelectFragmentToHomeFragment(actionId=";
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
