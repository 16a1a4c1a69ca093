package app.talvator.nav;

import com.garvivex.talvator.domain.login.Master;

import tokens.TypeTokenBase;

/**
 * Subclassing keeps Master as the generic type argument at runtime.
 */
public final class MasterSaver extends TypeTokenBase<Master> {
}
