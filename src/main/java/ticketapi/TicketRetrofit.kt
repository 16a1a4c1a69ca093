package ticketapi

import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson
import com.garvivex.talvator.datasource.retrofit.ticket.TicketResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Upload answers 409 when the code is already registered. Dates travel as "yyyy-MM-dd hh:mm:ss"
 * and come back as "yyyy-MM-ddTHH:mm:ss".
 */
interface TicketRetrofit {
    @GET("api/tickets/summary/{masterId}")
    suspend fun getTicketSummary(
        @Header("Authorization") authorization: String,
        @Path("masterId") masterId: Int
    ): TicketResponse

    // The session master's tickets with that id (none or one).
    @GET("api/tickets/{ticketId}")
    suspend fun getTickets(
        @Header("Authorization") authorization: String,
        @Path("ticketId") ticketId: Int
    ): List<TicketJson>

    @Multipart
    @POST("api/tickets")
    suspend fun uploadTicket(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("MasterId") masterId: RequestBody,
        @Part("AccountId") accountId: RequestBody,
        @Part("Code") code: RequestBody,
        @Part("Value") value: RequestBody,
        @Part("Pinta") pinta: RequestBody,
        @Part("ReleaseDate") releaseDate: RequestBody,
        @Part("RegisterDate") registerDate: RequestBody
    ): TicketJson
}
