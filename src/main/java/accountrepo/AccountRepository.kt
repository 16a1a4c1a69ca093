/*
 * Passes the token and master id straight to the account endpoint, inside apiFlow.
 */
package accountrepo

import accountapi.AccountRetrofit
import result.apiFlow

class AccountRepository(private val accountRetrofit: AccountRetrofit) {
    fun getAccounts(authorization: String, masterId: Int) = apiFlow { accountRetrofit.getAccounts(authorization, masterId) }
}
