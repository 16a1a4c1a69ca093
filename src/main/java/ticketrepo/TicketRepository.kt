package ticketrepo

import app.data.Ticket
import app.repository.ticket.GetTicketsCoroutine
import app.repository.ticket.UploadTicketCoroutine
import app.ticket2.TicketMapper
import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.Mapper
import request.TicketAddRequest
import result.ApiResult
import result.apiFlow
import ticketapi.TicketRetrofit

/**
 * uploadRequestFactory maps the service's ticket models, requestBuilder makes the upload's parts.
 */
class TicketRepository(val ticketRetrofit: TicketRetrofit, val uploadRequestFactory: TicketMapper, val requestBuilder: Mapper) {
    fun getTicketSummary(authorization: String, masterId: Int) =
        apiFlow { uploadRequestFactory.mapTicketResponse(ticketRetrofit.getTicketSummary(authorization, masterId)) }

    fun getTickets(authorization: String, ticketId: Int): Flow<ApiResult<List<Ticket>>> =
        flow { GetTicketsCoroutine(this@TicketRepository, authorization, ticketId)(this) }

    fun uploadTicket(request: TicketAddRequest): Flow<ApiResult<TicketJson>> =
        flow { UploadTicketCoroutine(this@TicketRepository, request)(this) }
}
