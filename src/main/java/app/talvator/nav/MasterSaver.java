/*
 * Gson type token whose captured type argument is Master.
 */
package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import com.google.gson.reflect.TypeToken;

public final class MasterSaver extends TypeToken<Master> {
}
