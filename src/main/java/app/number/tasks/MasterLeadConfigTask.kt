/*
 * Requests the master lead configuration from the view model's repository and copies each emitted
 * result into loginState, but only when the query is the MasterLeadConfig case.
 */
package app.number.tasks

import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.garvivex.talvator.viewmodel.number.NumberViewModel
import numberapi.LoginSession
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MasterLeadConfigTask(
    private val state: CountryQuery,
    private val viewModel: NumberViewModel,
    private val leadKey: String,
    private val leadType: Int
) {

    class MasterLeadConfigPublish(
        private val viewModel: NumberViewModel
    ) {
        suspend fun publish(result: ApiResult<LoginSession>) {
            viewModel.loginState.value = result
        }
    }

    suspend fun run() {
        if (state !is CountryQuery.MasterLeadConfig) return

        // run returns right after launchIn starts collecting in viewModelScope, so results arrive
        // later, and collection ends when that scope is cancelled.
        viewModel.repository.getMasterLeadConfig(leadKey, leadType)
            .onEach { result ->
                MasterLeadConfigPublish(viewModel).publish(result)
            }.launchIn(viewModel.viewModelScope)
    }
}
