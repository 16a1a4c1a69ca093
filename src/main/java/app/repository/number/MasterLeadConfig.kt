/*
 * Fetches the master lead config for an updatedAt value and count through the repository's
 * Retrofit client. It emits Loading first, then Done and Success when a response arrives, or an
 * error state when the call fails. Its HTTP mapping treats 401 as a session error alongside 400.
 */
package app.repository.number

import android.util.Log
import result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import app.repository.number.NumberRepository
import retrofit2.HttpException
import numberapi.LoginSession
import java.net.ConnectException

suspend fun FlowCollector<ApiResult<LoginSession>>.getMasterLeadConfig(
    numberRepository: NumberRepository,
    updatedAt: String,
    count: Int
) {
    emit(ApiResult.Loading)

    try {
        val response = numberRepository.numberRetrofit.getMasterLeadConfig(updatedAt, count)

        // Done is emitted only after the call returns, so a call that throws skips straight to an
        // error state.
        emit(ApiResult.Done)
        emit(ApiResult.Success(response))
    } catch (e: Exception) {
        e.message?.let { Log.e("CajaMovil", it) }

        when (e) {
            is ConnectException -> emit(ApiResult.ConnectionError(e))
            is HttpException -> {
                // For example, 401 becomes SessionError, while 403 or 500 falls through to
                // ServerError.
                when (e.code()) {
                    400 -> emit(ApiResult.BadRequest(e))
                    401 -> emit(ApiResult.SessionError(e))
                    else -> emit(ApiResult.ServerError(e))
                }
            }
            else -> emit(ApiResult.ServerError(e))
        }
    }
}
