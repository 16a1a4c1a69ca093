/*
 * Declares the one Retrofit call that fetches a master's deposit accounts as a list of countries.
 */
package accountapi

import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The company's bank accounts a master may deposit into, grouped by country.
 */
interface AccountRetrofit {
    /**
     * masterId fills the {masterId} path segment, and authorization is sent unchanged as the
     * header.
     */
    @GET("api/accounts/{masterId}")
    suspend fun getAccounts(
        @Header("Authorization") authorization: String,
        @Path("masterId") masterId: Int
    ): List<CountryAccount>
}
