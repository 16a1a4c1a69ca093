package mobileapi

import com.garvivex.talvator.datasource.retrofit.mobile.MobileResponse
import retrofit2.http.GET

/**
 * The app version the server expects; no session is needed.
 */
interface MobileRetrofit {
    @GET("api/mobile/version")
    suspend fun checkVersion(): MobileResponse
}
