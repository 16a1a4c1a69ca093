/*
 * Gson type token that captures Master as its full reflected type.
 */
package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import com.google.gson.reflect.TypeToken;

public final class MasterLoader extends TypeToken<Master> {
}
