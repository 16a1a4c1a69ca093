/*
 * Returns a cold flow that reports one photo upload: it emits Loading, then Success with the
 * server response, or one error result chosen by exception type. The repository's converter
 * supplies the authorization, part and body for the service call, and nothing runs until the flow
 * is collected.
 */
package app.upload

import android.util.Log
import masterrepo.MasterRepository
import kotlinx.coroutines.flow.flow
import result.ApiResult
import retrofit2.HttpException
import java.net.ConnectException
import java.net.HttpURLConnection

suspend fun PhotoUploadContinuation(
    repository: MasterRepository,
    multipartForm: PhotoUploadForm
) = flow<ApiResult<Any>> {
    emit(ApiResult.Loading)
    try {

        val photoUpload = repository.converter.toPhotoUpload(multipartForm)
        val serverResponse =
            repository.service.uploadPhoto(photoUpload.authorization, photoUpload.part, photoUpload.body)
        emit(ApiResult.Success(serverResponse))

    } catch (ex: Exception) {

        ex.message?.let { Log.e("CajaMovil", it) }

        when {
            ex is ConnectException -> {
                emit(ApiResult.ConnectionError(ex))
            }

            ex is HttpException -> {

                // HTTP failures are mapped by status code: 401 becomes SessionError, 409 Conflict
                // and 400 BadRequest, while any other code, such as 500, becomes ServerError.
                when (ex.code()) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> emit(ApiResult.SessionError(ex))
                    HttpURLConnection.HTTP_CONFLICT -> emit(ApiResult.Conflict(ex))
                    HttpURLConnection.HTTP_BAD_REQUEST -> emit(ApiResult.BadRequest(ex))
                    else -> emit(ApiResult.ServerError(ex))
                }
            }

            else -> {
                emit(ApiResult.ServerError(ex))
            }
        }
    }
}
