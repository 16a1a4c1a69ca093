/*
 * Emits Loading, calls the version-check endpoint, then emits either Success wrapping a Mobile or
 * one error state chosen from the exception type, so collectors see the states in that order.
 */
package app.mobile.version

import android.util.Log
import result.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import com.garvivex.talvator.domain.mobile.Mobile
import mobilerepo.MobileRepository
import retrofit2.HttpException
import mobileapi.MobileRetrofit
import java.net.ConnectException

suspend fun FlowCollector<ApiResult<Mobile>>.checkVersion(mobileApi: MobileRetrofit, mobileRepository: MobileRepository) {
    emit(ApiResult.Loading)

    try {
        with(mobileApi.checkVersion()) {
            // The response fields id, check and version are read through the with receiver and
            // copied into a Mobile.
            val response = Mobile(id, check, version)
            emit(ApiResult.Success(response))
        }
    } catch (e: Exception) {
        e.message?.let { Log.e("CajaMovil", it) }

        when (e) {
            is ConnectException -> emit(ApiResult.ConnectionError(e))
            is HttpException -> {
                // Only HTTP 400 maps to BadRequest; for example, 404 or 500 falls through to
                // ServerError.
                if (e.code() == 400) {
                    emit(ApiResult.BadRequest(e))
                } else {
                    emit(ApiResult.ServerError(e))
                }
            }
            else -> emit(ApiResult.ServerError(e))
        }
    }
}
