/*
 * Runs as a suspend function value that takes a CoroutineScope, so a launcher can invoke it like a
 * lambda.
 */
package app.login

import com.garvivex.talvator.viewmodel.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Signs in with the typed credentials and posts each state of the call to the view model's result.
 */
class LoginSuspendAction(
    private val action: LoginActions.Login,
    private val viewModel: LoginViewModel,
    private val username: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect returns only when the login flow completes, and each state overwrites
        // result.value, so the final state stays.
        viewModel.repository.login(username, password).collect { viewModel.result.value = it }
    }
}
