package mobile

import com.garvivex.talvator.viewmodel.mobile.MobileViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the server for the app's current version and posts the answer to the view model's result.
 */
class MobileLoadTask(
    private val source: MobileSource.Scope,
    private val viewModel: MobileViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.getVersion().collect { viewModel.result.value = it }
    }
}
