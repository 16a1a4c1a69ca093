package loginapi

import com.garvivex.talvator.datasource.retrofit.login.LoginRequest
import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A wrong login or password is answered with HTTP 400; the answer carries the session token.
 */
interface LoginRetrofit {
    @POST("api/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse
}
