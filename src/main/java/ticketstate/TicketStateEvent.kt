package ticketstate

import com.garvivex.talvator.viewmodel.ticket.TicketViewModel

/**
 * The ticket requests of the home screen.
 */
sealed class TicketStateEvent {
    object Fetch : TicketStateEvent()
}

/**
 * Fetches the master's ticket summary into the view model's ticketState.
 */
suspend fun fetchTickets(event: TicketStateEvent, viewModel: TicketViewModel, token: String, userId: Int) {
    viewModel.repository.getTicketSummary(token, userId).collect { viewModel.ticketState.value = it }
}
