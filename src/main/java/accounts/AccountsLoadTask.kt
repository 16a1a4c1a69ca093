/*
 * Copies every value the repository's account flow emits into the view model, so observers of
 * accounts follow the load as it happens.
 */
package accounts

import com.garvivex.talvator.viewmodel.account.AccountViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the master's accounts by country into the view model's accounts.
 */
class AccountsLoadTask(
    private val source: AuthSource.Scope,
    private val viewModel: AccountViewModel,
    private val token: String,
    private val masterId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect returns only when the flow completes, and each emission overwrites
        // accounts.value, so the last one stays.
        viewModel.repository.getAccounts(token, masterId).collect { viewModel.accounts.value = it }
    }
}
