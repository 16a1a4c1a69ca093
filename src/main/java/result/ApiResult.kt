package result

/**
 * What a repository call reports to its observers: progress, the answer, or how it failed.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()
    object Done : ApiResult<Nothing>()
    class Success<out T>(body: T) : ApiResult<T>() {
        @JvmField
        val data: T = body
    }
    class ConnectionError(@JvmField val exception: Exception) : ApiResult<Nothing>()
    class BadRequest(@JvmField val exception: Exception) : ApiResult<Nothing>()
    class SessionError(@JvmField val exception: Exception) : ApiResult<Nothing>()
    class ServerError(@JvmField val exception: Exception) : ApiResult<Nothing>()
    class Conflict(@JvmField val exception: Exception) : ApiResult<Nothing>()
    class ServerCodeError(@JvmField val code: String) : ApiResult<Nothing>()
}
