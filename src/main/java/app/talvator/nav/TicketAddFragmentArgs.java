/*
 * Builds and holds the ticket-add screen's two navigation arguments, master and account, both
 * non-null strings kept in a HashMap by name. fromBundle checks master first and then account, and
 * throws IllegalArgumentException for the first one that is missing or null. A bundle missing both
 * is therefore reported only for master. The getters read the map back, and equals, hashCode and
 * toString compare, hash and print both values.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TicketAddFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static TicketAddFragmentArgs fromBundle(Bundle bundle) {
        TicketAddFragmentArgs ticketAddFragmentArgs = new TicketAddFragmentArgs();
        // The class loader is set on the bundle before any key is read, so unparcelling uses this
        // app's class loader.
        bundle.setClassLoader(TicketAddFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("master")) {
            String string = bundle.getString("master");
            // Only a non-null master moves on to the account check; a present but null master is
            // rejected with its own message.
            if (string != null) {
                ticketAddFragmentArgs.arguments.put("master", string);
                if (bundle.containsKey("account")) {
                    String string2 = bundle.getString("account");
                    if (string2 != null) {
                        ticketAddFragmentArgs.arguments.put("account", string2);
                        return ticketAddFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"master\" is missing and does not have an android:defaultValue");
    }

    public String getAccount() {
        return (String) this.arguments.get("account");
    }

    public String getMaster() {
        return (String) this.arguments.get("master");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TicketAddFragmentArgs.class != obj.getClass()) {
            return false;
        }
        TicketAddFragmentArgs ticketAddFragmentArgs = (TicketAddFragmentArgs) obj;
        // Each argument is compared first by whether its key is present and then by value, with
        // two nulls counting as equal.
        if (this.arguments.containsKey("master") != ticketAddFragmentArgs.arguments.containsKey("master")) {
            return false;
        }
        if (getMaster() != null ? !getMaster().equals(ticketAddFragmentArgs.getMaster()) : ticketAddFragmentArgs.getMaster() != null) {
            return false;
        }
        if (this.arguments.containsKey("account") != ticketAddFragmentArgs.arguments.containsKey("account")) {
            return false;
        }
        return getAccount() != null ? getAccount().equals(ticketAddFragmentArgs.getAccount()) : ticketAddFragmentArgs.getAccount() == null;
    }

    public int hashCode() {
        // Both values are combined with the usual 31 multiplier, a null counting as 0: master hash
        // m and account hash a give (31 + m) * 31 + a, consistent with equals.
        return ((31 + (getMaster() != null ? getMaster().hashCode() : 0)) * 31) + (getAccount() != null ? getAccount().hashCode() : 0);
    }

    public String toString() {
        return "TicketAddFragmentArgs{master=" + getMaster() + ", account=" + getAccount() + "}";
    }
}
