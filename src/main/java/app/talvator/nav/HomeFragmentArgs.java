/*
 * Holds the home screen's single navigation argument, a non-null master string, in a HashMap keyed
 * by name. fromBundle fills it by copying "master" from the bundle, and throws
 * IllegalArgumentException when the key is missing or its value is null.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HomeFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static HomeFragmentArgs fromBundle(Bundle bundle) {
        HomeFragmentArgs homeFragmentArgs = new HomeFragmentArgs();
        bundle.setClassLoader(HomeFragmentArgs.class.getClassLoader());
        // A missing key and a present but null value get different messages, so the exception
        // shows which case occurred.
        if (bundle.containsKey("master")) {
            String string = bundle.getString("master");
            if (string != null) {
                homeFragmentArgs.arguments.put("master", string);
                return homeFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"master\" is missing and does not have an android:defaultValue");
    }

    public String getMaster() {
        return (String) this.arguments.get("master");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || HomeFragmentArgs.class != obj.getClass()) {
            return false;
        }
        HomeFragmentArgs homeFragmentArgs = (HomeFragmentArgs) obj;
        if (this.arguments.containsKey("master") != homeFragmentArgs.arguments.containsKey("master")) {
            return false;
        }
        // Two instances are equal when both hold the key or both lack it, and their master strings
        // are equal or both null.
        return getMaster() != null ? getMaster().equals(homeFragmentArgs.getMaster()) : homeFragmentArgs.getMaster() == null;
    }

    public int hashCode() {
        // The hash is 31 plus the master's hash, or just 31 when master is null, so equal
        // instances hash alike.
        return 31 + (getMaster() != null ? getMaster().hashCode() : 0);
    }

    public String toString() {
        return "HomeFragmentArgs{master=" + getMaster() + "}";
    }
}
