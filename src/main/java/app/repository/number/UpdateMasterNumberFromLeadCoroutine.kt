/*
 * Sends several WANumber values with one status and version in a single master number update, and
 * reports the outcome to a FlowCollector. It emits Loading, then either Done followed by Success,
 * or exactly one error state. The Success body is the Boolean returned by
 * numberRetrofit.updateMasterNumberFromLead. Errors follow the same mapping as the single-number
 * update.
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

class UpdateMasterNumberFromLeadCoroutine(
    private val repository: NumberRepository,
    private val status: String,
    private val numbers: List<WANumber>,
    private val version: Int
) {
    suspend operator fun invoke(flow: FlowCollector<ApiResult<Boolean>>){

        flow.emit(Loading)
        try {
            // The whole numbers list goes in one request, so the call succeeds or fails as a unit.
            val result = repository.numberRetrofit.updateMasterNumberFromLead(status = status, numbers = numbers,version = version)

            flow.emit(Done)
            // The returned Boolean is passed through unchanged, so a false reply still arrives as
            // Success.
            flow.emit(Success(body = result))

        } catch (exception: Exception) {

            exception.message?.let { Log.e("CajaMovil", it) }

            // ConnectException is tested first and HttpException second; anything else falls to
            // the final else.
            if (exception is ConnectException){
                flow.emit(ConnectionError(exception))
            }
            else if (exception is HttpException) {
                // Only 400 and 401 get their own states; every other status code is grouped as
                // ServerError.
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
                flow.emit(ServerError(exception))
            }
        }
    }
}
