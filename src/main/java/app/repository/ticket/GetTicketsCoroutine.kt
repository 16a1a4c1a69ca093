/*
 * Fetches tickets for one ticketId using an authorization value and emits the result to a
 * FlowCollector. It emits Loading before the call. On success it emits Done, then Success holding
 * the tickets after uploadRequestFactory.mapTickets has converted the raw response. Failures emit
 * one error state. An HTTP code other than 400 or 401 is reported as ServerCodeError rather than
 * ServerError.
 */
package app.repository.ticket

import result.ApiResult
import result.ApiResult.BadRequest
import result.ApiResult.ConnectionError
import result.ApiResult.Done
import result.ApiResult.Loading
import result.ApiResult.ServerCodeError
import result.ApiResult.ServerError
import result.ApiResult.SessionError
import result.ApiResult.Success
import android.util.Log
import app.data.Ticket
import java.net.ConnectException
import kotlinx.coroutines.flow.FlowCollector
import ticketrepo.TicketRepository
import retrofit2.HttpException

class GetTicketsCoroutine(
    private val ticketService: TicketRepository,
    private val authorization: String,
    private val ticketId: Int
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult<List<Ticket>>>){

        flow.emit(Loading)
        try {
            // ticketId is passed by position after the named authorization argument, which Kotlin
            // permits because it matches the second parameter's position.
            val result = ticketService.ticketRetrofit.getTickets(authorization = authorization,ticketId)
            flow.emit(Done)

            // Mapping runs after Done has been emitted, so if mapTickets throws, the collector
            // receives Done followed by an error state instead of Success.
            flow.emit(Success(body = ticketService.uploadRequestFactory.mapTickets(result)))


        } catch (exception: Exception) {

            exception.message?.let { Log.e("CajaMovil", it) }

            when {
                exception is ConnectException -> {
                    flow.emit(ConnectionError(exception))
                }
                exception is HttpException -> {
                    // A 400 maps to BadRequest and a 401 maps to SessionError.
                    when (exception.code()) {
                        400 -> { // Bad Request
                            flow.emit(BadRequest(exception))
                        }
                        401 -> { // Session Error
                            flow.emit(SessionError(exception))
                        }
                        else -> {
                            // Only the status code is passed on, as text. For example, 503 becomes
                            // ServerCodeError("503"), and the exception itself is not attached.
                            flow.emit(ServerCodeError(exception.code().toString()))
                        }
                    }
                }
                else -> {
                    // Exceptions that are not HTTP or connection errors, including any thrown by
                    // mapTickets, are reported as ServerError.
                    flow.emit(ServerError(exception))
                }
            }
        }
    }
}
