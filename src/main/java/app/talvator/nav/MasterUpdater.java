package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import tokens.TypeTokenBase;

/**
 * Keeps Master as the runtime-visible type argument of TypeTokenBase.
 */
public final class MasterUpdater extends TypeTokenBase<Master> {
}
