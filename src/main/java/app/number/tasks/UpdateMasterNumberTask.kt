/*
 * Updates one master number at an index through the repository and writes each emitted WANumber
 * result into waNumber, only for the UpdateMasterNumber query case. It mirrors the list-based
 * update task, and invoke lets it be launched as a coroutine block.
 */
package app.number.tasks

import androidx.lifecycle.viewModelScope
import result.ApiResult
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import com.garvivex.talvator.viewmodel.number.NumberViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UpdateMasterNumberTask(
    private val state: CountryQuery,
    private val viewModel: NumberViewModel,
    private val masterKey: String,
    private val number: WANumber,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    class UpdateMasterNumberPublish(
        private val viewModel: NumberViewModel
    ) {
        suspend fun publish(result: ApiResult<WANumber>) {
            viewModel.waNumber.value = result
        }
    }

    suspend fun run() {
        // Any other query case returns here without calling the repository, so nothing is
        // published.
        if (state !is CountryQuery.UpdateMasterNumber) return

        // launchIn collects in viewModelScope rather than the caller's scope, so run returns
        // before any result is published.
        viewModel.repository.updateMasterNumber(masterKey, number, index)
            .onEach { result ->
                UpdateMasterNumberPublish(viewModel).publish(result)
            }.launchIn(viewModel.viewModelScope)
    }

    /**
     * Lets the task be launched as a coroutine block.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
}
