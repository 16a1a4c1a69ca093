/*
 * Captures Account as a Gson TypeToken, so Gson can be handed that type at runtime.
 */
package app.talvator.nav;

import com.garvivex.talvator.datasource.retrofit.account.Account;

import com.google.gson.reflect.TypeToken;

public final class AccountTypeToken extends TypeToken<Account> {
}
