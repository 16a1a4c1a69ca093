package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import json.TypeTokenBase;

/**
 * This subclass keeps Master as a generic argument that can be read at runtime.
 */
public final class MasterTypeToken extends TypeTokenBase<Master> {
}
