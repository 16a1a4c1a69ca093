/*
 * Gson TypeToken subclass that records Master as its type argument.
 */
package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import com.google.gson.reflect.TypeToken;

public final class MasterUpdater extends TypeToken<Master> {
}
