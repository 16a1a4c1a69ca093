package numberapi

import com.garvivex.talvator.datasource.retrofit.number.CountryNumber
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Callers pass the master's token as the first String and the master's id as the Int. The
 * parameter names are part of the contract: callers use named arguments.
 */
interface NumberRetrofit {
    @GET("api/numbers/{masterId}/masters")
    suspend fun getMasterLeadConfig(
        @Header("Authorization") updatedAt: String,
        @Path("masterId") count: Int
    ): LoginSession

    @GET("api/numbers/{masterId}")
    suspend fun getNumbersCountry(
        @Header("Authorization") baseId: String,
        @Path("masterId") count: Int
    ): List<CountryNumber>

    @PUT("api/numbers/{masterId}")
    suspend fun updateMasterNumber(
        @Header("Authorization") status: String,
        @Body number: WANumber,
        @Path("masterId") version: Int
    ): WANumber

    // Each number carries the id of the master that receives it.
    @PUT("api/numbers/{masterId}/masters")
    suspend fun updateMasterNumberFromLead(
        @Header("Authorization") status: String,
        @Body numbers: List<WANumber>,
        @Path("masterId") version: Int
    ): Boolean
}
