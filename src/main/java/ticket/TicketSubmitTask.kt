package ticket

import com.garvivex.talvator.viewmodel.ticket.TicketViewModel
import kotlinx.coroutines.CoroutineScope
import request.TicketAddRequest

/**
 * Uploads one ticket and posts each state of the upload to the view model's event.
 */
class TicketSubmitTask(
    private val type: TicketRequestType.Add,
    private val viewModel: TicketViewModel,
    private val request: TicketAddRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.uploadTicket(request).collect { viewModel.event.value = it }
    }
}
