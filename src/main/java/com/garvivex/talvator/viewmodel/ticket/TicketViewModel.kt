/*
 * The three LiveData fields are independent; fragments fill them from repository flows and observe
 * them, as TicketDetailFragment collects getTickets into tickets. Each holds only the latest
 * ApiResult, so a new value replaces the earlier one.
 */
package com.garvivex.talvator.viewmodel.ticket

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.Ticket
import app.data.TicketDomain
import app.ticket2.TicketMapper
import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson
import result.ApiResult
import ticketrepo.TicketRepository

/**
 * ticketState holds the master's ticket summary, event the ticket upload, tickets one ticket's
 * details.
 */
class TicketViewModel(val repository: TicketRepository, private val mapper: TicketMapper) : ViewModel() {
    val ticketState = MutableLiveData<ApiResult<TicketDomain>>()
    val event = MutableLiveData<ApiResult<TicketJson>>()
    val tickets = MutableLiveData<ApiResult<List<Ticket>>>()
}
