/*
 * Navigation directions for the action from the number-select-leader screen to home, carrying one
 * non-null string under the key master. getArguments turns the stored map into the Bundle that the
 * navigation component hands to the destination. Equality and hashing depend only on that string
 * and the fixed action id.
 */
package app.talvator.nav;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garvivex.elvidente.R;

import java.util.HashMap;

public class NumberSelectLeaderToHomeArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  // The marker parameter is never read.
  public NumberSelectLeaderToHomeArgs(String master, DefaultArgsMarker marker) {
    // A null master is rejected here, so after construction the map holds a non-null value under
    // master.
    if (master == null) {
      throw new IllegalArgumentException("Argument \"master\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("master", master);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Only a present key is copied, so a map without master yields an empty Bundle rather than a
    // null entry.
    if (arguments.containsKey("master")) {
      String master = (String) arguments.get("master");
      result.putString("master", master);
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_numberSelectLeaderFragment_to_homeFragment;
  }

  @SuppressWarnings("unchecked")
  public String getMaster() {
    return (String) arguments.get("master");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || NumberSelectLeaderToHomeArgs.class != object.getClass()) {
        return false;
    }
    NumberSelectLeaderToHomeArgs that = (NumberSelectLeaderToHomeArgs) object;
    // Key presence is compared first, then the values, with two null masters counted as equal.
    if (arguments.containsKey("master") != that.arguments.containsKey("master")) {
      return false;
    }
    if (getMaster() != null ? !getMaster().equals(that.getMaster()) : that.getMaster() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with master hash h and action id a, the result is 31 * (31 + h) + a, wrapping on
    // int overflow; both sides of an equals match give the same value.
    result = 31 * result + (getMaster() != null ? getMaster().hashCode() : 0);
    result = 31 * result + R.id.action_numberSelectLeaderFragment_to_homeFragment;
    return result;
  }

  @Override
  public String toString() {
    return "ActionNumberSelectLeaderFragmentToHomeFragment(actionId=" + R.id.action_numberSelectLeaderFragment_to_homeFragment + "){"
        + "master=" + getMaster()
        + "}";
  }
}
