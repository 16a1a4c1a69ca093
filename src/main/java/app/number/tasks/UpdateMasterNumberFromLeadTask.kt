/*
 * Sends a master key, a list of numbers and an index to the repository's
 * updateMasterNumberFromLead call and writes each emitted Boolean result into numberCheck, only
 * for the UpdateMasterNumberFromLead query case. Being a suspend function of a CoroutineScope, the
 * task can be passed wherever such a block is expected.
 */
package app.number.tasks

import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import com.garvivex.talvator.viewmodel.number.NumberViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateMasterNumberFromLeadTask(
    private val state: CountryQuery,
    private val viewModel: NumberViewModel,
    private val masterKey: String,
    private val numbers: List<WANumber>,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    class UpdateMasterNumberFromLeadPublish(
        private val viewModel: NumberViewModel
    ) {
        suspend fun publish(result: ApiResult<Boolean>) {
            viewModel.numberCheck.value = result
        }
    }

    suspend fun run() {
        if (state !is CountryQuery.UpdateMasterNumberFromLead) return

        // The scope passed to invoke is ignored: collection always runs in viewModelScope and
        // outlives run.
        viewModel.repository.updateMasterNumberFromLead(masterKey, numbers, index)
            .onEach { result ->
                UpdateMasterNumberFromLeadPublish(viewModel).publish(result)
            }.launchIn(viewModel.viewModelScope)
    }

    /**
     * Lets the task be launched as a coroutine block.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
