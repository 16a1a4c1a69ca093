/*
 * Requests numbers by baseId and count and emits Loading, then Done and Success with the returned
 * list. It follows the same state order and error mapping as the master lead config fetch.
 */
package app.repository.number

import android.util.Log
import result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import app.repository.number.NumberRepository
import retrofit2.HttpException
import java.net.ConnectException

suspend fun FlowCollector<ApiResult<List<Any>>>.getNumbersCountry(
    numberRepository: NumberRepository,
    baseId: String,
    count: Int
) {
    emit(ApiResult.Loading)

    try {
        // The result is passed on as an untyped List<Any>, and no element conversion happens here.
        val response = numberRepository.numberRetrofit.getNumbersCountry(baseId, count)

        emit(ApiResult.Done)
        emit(ApiResult.Success(response))
    } catch (e: Exception) {
        // Only exceptions with a message are logged, but the state mapping below runs either way.
        e.message?.let { Log.e("CajaMovil", it) }

        when (e) {
            is ConnectException -> emit(ApiResult.ConnectionError(e))
            is HttpException -> {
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
