/*
 * Uploads one ticket built from a TicketAddRequest and emits the TicketJson reply to a
 * FlowCollector. requestBuilder.build turns uploadBody into the fields the upload call needs:
 * authorization, image file, ids, code, value, pinta and the two dates. These fields are passed
 * one by one to ticketRetrofit.uploadTicket. The sequence is Loading, then Success, with no Done
 * step in between. Errors use the shared mapping plus a Conflict state for 409.
 */
package app.repository.ticket

import request.TicketAddRequest
import result.ApiResult
import result.ApiResult.BadRequest
import result.ApiResult.Conflict
import result.ApiResult.ConnectionError
import result.ApiResult.Loading
import result.ApiResult.ServerError
import result.ApiResult.SessionError
import result.ApiResult.Success
import android.util.Log
import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson
import java.net.ConnectException
import kotlinx.coroutines.flow.FlowCollector
import ticketrepo.TicketRepository
import retrofit2.HttpException

class UploadTicketCoroutine(
    private val ticketService: TicketRepository,
    private val uploadBody: TicketAddRequest
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult<TicketJson>>){

        flow.emit(Loading)
        try {
            // Building happens inside the try, so an exception from build is caught and reported
            // as an error state just like a failed upload.
            val request = ticketService.requestBuilder.build(uploadBody)
            val result = ticketService.ticketRetrofit.uploadTicket(
                authorization = request.authorization,
                file = request.imageFile, masterId = request.masterId,
                accountId = request.accountId, code = request.code, value = request.value,
                pinta = request.pinta, releaseDate = request.releaseDate, registerDate = request.registerDate)
            // Collectors that wait for Done before Success will not see Done from this class.
            flow.emit(Success(body = result))

        } catch (exception: Exception) {

            exception.message?.let { Log.e("CajaMovil", it) }

            if (exception is ConnectException){
                flow.emit(ConnectionError(exception))
            }
            else if (exception is HttpException) {
                // 400, 401 and 409 each have their own state; any other code becomes ServerError.
                when (exception.code()) {
                    400 -> { // Bad Request
                       flow.emit(BadRequest(exception))
                    }
                    401 -> { // Session Error
                        flow.emit(SessionError(exception))
                    }
                    // Only this upload maps 409 to Conflict, which lets the collector tell a
                    // rejected upload apart from other server failures.
                    409 -> { // Conflict
                        flow.emit(Conflict(exception))
                    }
                    else -> {
                        flow.emit(ServerError(exception))
                    }
                }
            } else {
                // Any exception not caught above, including one from the request builder, is
                // reported as ServerError.
                flow.emit(ServerError(exception))
            }
        }
    }
}
