package app.repository.ticket

import api.ApiResult
import api.ApiResult.BadRequest
import api.ApiResult.ConnectionError
import api.ApiResult.Done
import api.ApiResult.Loading
import api.ApiResult.ServerCodeError
import api.ApiResult.ServerError
import api.ApiResult.SessionError
import api.ApiResult.Success
import android.util.Log
import java.net.ConnectException
import kotlinx.coroutines.flow.FlowCollector
import retrofit.ext.HttpException

/**
 * Fetches tickets for ticketId and emits them after mapping through uploadRequestFactory.
 */
class GetTicketsCoroutine(
    private val ticketService: TicketRepository,
    private val authorization: String,
    private val ticketId: Int
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult>){

        flow.emit(Loading)
        try {
            val result = ticketService.ticketRetrofit.getTickets(authorization = authorization,ticketId)
            // Done is sent before mapTickets runs, so if mapping throws, the collector receives
            // Done followed by an error result.
            flow.emit(Done)

            flow.emit(Success(body = ticketService.uploadRequestFactory.mapTickets(result)))


        } catch (exception: Exception) {

            exception.message?.let { Log.e("CajaMovil", it) }

            when {
                // Checked before HttpException; an exception matching neither branch becomes
                // ServerError.
                exception is ConnectException -> {
                    flow.emit(ConnectionError(exception))
                }
                exception is HttpException -> {
                    when (exception.code()) {
                        400 -> { // Bad Request
                            flow.emit(BadRequest(exception))
                        }
                        401 -> { // Session Error
                            flow.emit(SessionError(exception))
                        }
                        else -> {
                            // Unlisted statuses are reported by code only, for example 503 becomes
                            // ServerCodeError("503"); the exception itself is not passed on.
                            flow.emit(ServerCodeError(exception.code().toString()))
                        }
                    }
                }
                else -> {
                    flow.emit(ServerError(exception))
                }
            }
        }
    }
}
