package result

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.net.ConnectException

/**
 * Runs one service call as a flow: Loading, then the answer, or the error it failed with (no
 * connection, 400, 401, anything else).
 */
fun <T> apiFlow(call: suspend () -> T): Flow<ApiResult<T>> = flow {
    emit(ApiResult.Loading)
    try {
        emit(ApiResult.Success(call()))
    } catch (e: Exception) {
        e.message?.let { Log.e("CajaMovil", it) }
        emit(
            when {
                e is ConnectException -> ApiResult.ConnectionError(e)
                e is HttpException && e.code() == 400 -> ApiResult.BadRequest(e)
                e is HttpException && e.code() == 401 -> ApiResult.SessionError(e)
                else -> ApiResult.ServerError(e)
            }
        )
    }
}
