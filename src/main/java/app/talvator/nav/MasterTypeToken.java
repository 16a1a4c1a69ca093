/*
 * Captures Master as a Gson TypeToken, so Gson can be handed that type.
 */
package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import com.google.gson.reflect.TypeToken;

public final class MasterTypeToken extends TypeToken<Master> {
}
