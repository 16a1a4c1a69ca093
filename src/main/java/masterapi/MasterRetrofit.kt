package masterapi

import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * part is the "ImageFile" form part built by the app; body is the master id as text.
 */
interface MasterRetrofit {
    @Multipart
    @POST("api/masters/photo")
    suspend fun uploadPhoto(
        @Header("Authorization") authorization: String,
        @Part part: MultipartBody.Part,
        @Part("MasterId") body: RequestBody
    ): LoginResponse
}
