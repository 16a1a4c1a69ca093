package app.repository.ticket

import model.TicketUploadBody
import api.ApiResult
import api.ApiResult.BadRequest
import api.ApiResult.Conflict
import api.ApiResult.ConnectionError
import api.ApiResult.Loading
import api.ApiResult.ServerError
import api.ApiResult.SessionError
import api.ApiResult.Success
import android.util.Log
import java.net.ConnectException
import kotlinx.coroutines.flow.FlowCollector
import retrofit.ext.HttpException

/**
 * Builds and uploads one ticket, emitting Loading, then either Success or a single error result.
 */
class UploadTicketCoroutine(
    private val ticketService: TicketRepository,
    private val uploadBody: TicketUploadBody
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult>){

        flow.emit(Loading)
        try {
            // Built inside the try, so a failure while building the request is also reported
            // through the catch.
            val request = ticketService.requestBuilder.build(uploadBody)
            val result = ticketService.ticketRetrofit.uploadTicket(
                authorization = request.authorization,
                file = request.imageFile, masterId = request.masterId,
                accountId = request.accountId, code = request.code, value = request.value,
                pinta = request.pinta, releaseDate = request.releaseDate, registerDate = request.registerDate)
            // No Done is emitted here, unlike the other calls; Success follows Loading directly.
            flow.emit(Success(body = result))

        } catch (exception: Exception) {

            exception.message?.let { Log.e("CajaMovil", it) }

            if (exception is ConnectException){
                flow.emit(ConnectionError(exception))
            }
            else if (exception is HttpException) {
                when (exception.code()) {
                    400 -> { // Bad Request
                       flow.emit(BadRequest(exception))
                    }
                    401 -> { // Session Error
                        flow.emit(SessionError(exception))
                    }
                    // Unlike the number and ticket-fetch calls, 409 gets its own Conflict result.
                    409 -> { // Conflict
                        flow.emit(Conflict(exception))
                    }
                    else -> {
                        flow.emit(ServerError(exception))
                    }
                }
            } else {
                // Exceptions that are neither connection nor HTTP failures become ServerError.
                flow.emit(ServerError(exception))
            }
        }
    }
}
