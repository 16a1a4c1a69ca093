/*
 * Performs one master number update through repository.numberRetrofit and reports progress to a
 * FlowCollector as ApiResult values. The caller supplies status, number and version when building
 * the object, then invokes it with a collector. It emits Loading first. On success it emits Done
 * and then Success holding the returned WANumber; on failure it emits one error state picked from
 * the exception type and HTTP code.
 */
package app.repository.number

import result.ApiResult
import result.ApiResult.BadRequest
import result.ApiResult.ConnectionError
import result.ApiResult.Done
import result.ApiResult.Loading
import result.ApiResult.ServerError
import result.ApiResult.SessionError
import result.ApiResult.Success
import android.util.Log
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import java.net.ConnectException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class UpdateMasterNumberCoroutine(
    private val repository: NumberRepository,
    private val status: String,
    private val number: WANumber,
    private val version: Int
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult<WANumber>>){

        flow.emit(Loading)
        try {
            // The call suspends until the response arrives, so Done and Success are emitted only
            // after a reply has been received.
            val result = repository.numberRetrofit.updateMasterNumber(status = status, number = number, version = version)

            flow.emit(Done)
            flow.emit(Success(body = result))

        } catch (exception: Exception) {

            // Only a non-null message is logged; an exception without a message still reaches the
            // mapping below.
            exception.message?.let { Log.e("CajaMovil", it) }

            if (exception is ConnectException){
                flow.emit(ConnectionError(exception))
            }
            else if (exception is HttpException) {
                // A 400 becomes BadRequest and a 401 becomes SessionError; any other HTTP code,
                // such as 404 or 500, becomes ServerError.
                when (exception.code()) {
                    400 -> { // Bad Request
                       flow.emit(BadRequest(exception))
                    }
                    401 -> { // Session Error
                        flow.emit(SessionError(exception))
                    }
                    else -> {
                        flow.emit(ServerError(exception))
                    }
                }
            } else {
                // Failures that are neither ConnectException nor HttpException also end as
                // ServerError, for example a SocketTimeoutException.
                flow.emit(ServerError(exception))
            }
        }
    }
}
