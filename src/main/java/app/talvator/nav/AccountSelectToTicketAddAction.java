/*
 * Navigation action from account selection to ticket entry, carrying two required string
 * arguments, master and account. The constructor checks both and stores them in a map.
 * getArguments copies them into a Bundle for the navigation library. equals, hashCode and toString
 * are all computed from those same map entries.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvivex.elvidente.R;

import java.util.HashMap;

public class AccountSelectToTicketAddAction implements NavDirections {
    /**
     * Keyed by the same names the Bundle uses. The constructor always puts both keys, each holding
     * a non-null string.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * Throws IllegalArgumentException for a null master or account. The marker parameter is never
     * read and may be null.
     */
    public AccountSelectToTicketAddAction(String master, String account, DefaultArgsMarker accountSelectArgsMarker) {
        if (master == null) {
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("master", master);
        if (account == null) {
            throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("account", account);
    }

    @Override
    public int getActionId() {
        return R.id.action_accountSelectFragment_to_ticketAddFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("master")) {
            bundle.putString("master", (String) this.arguments.get("master"));
        }
        if (this.arguments.containsKey("account")) {
            bundle.putString("account", (String) this.arguments.get("account"));
        }
        return bundle;
    }

    public String getAccount() {
        String str = (String) this.arguments.get("account");
        return str;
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
            if (AccountSelectToTicketAddAction.class == obj.getClass()) {
                AccountSelectToTicketAddAction accountSelectToTicketAddAction = (AccountSelectToTicketAddAction) obj;
                if (this.arguments.containsKey("master") != accountSelectToTicketAddAction.arguments.containsKey("master")) {
                    return false;
                }
                // Values are compared with String.equals, and two nulls count as equal. Together
                // with the key-presence check above, an absent key and a null value are still told
                // apart.
                if (getMaster() != null ? !getMaster().equals(accountSelectToTicketAddAction.getMaster()) : accountSelectToTicketAddAction.getMaster() != null) {
                    return false;
                }
                if (this.arguments.containsKey("account") != accountSelectToTicketAddAction.arguments.containsKey("account")) {
                    return false;
                }
                if (getAccount() != null ? !getAccount().equals(accountSelectToTicketAddAction.getAccount()) : accountSelectToTicketAddAction.getAccount() != null) {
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
        // Example: master "a" (hash 97) with a null account gives (97 + 31) * 31 + 0 = 3968. The
        // next line turns that into 3968 * 31 = 123008 plus the fixed constant, and int overflow
        // wraps silently.
        int i2 = ((hashCode + 31) * 31) + (getAccount() != null ? getAccount().hashCode() : 0);
        int i3 = (i2 * 31) + 2131361846;
        return i3;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The result has the shape
        // ActionAccountSelectFragmentToTicketAddFragment(actionId=<id>){master=<m>, account=<a>}.
        String str = "ActionAccountSelectFragmentToTicketAddFragment(actionId=";
        sb.append(str);
        sb.append(getActionId());
        String str2 = "){master=";
        sb.append(str2);
        sb.append(getMaster());
        String str3 = ", account=";
        sb.append(str3);
        sb.append(getAccount());
        String str4 = "}";
        sb.append(str4);
        String sb2 = sb.toString();
        return sb2;
    }
}
