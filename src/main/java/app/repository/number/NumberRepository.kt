/*
 * Turns each number request into a cold Flow of ApiResult: nothing runs until the flow is
 * collected, and each collection repeats the request.
 */
package app.repository.number

import com.garvivex.talvator.datasource.retrofit.number.WANumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import numberapi.LoginSession
import numberapi.NumberRetrofit
import result.ApiResult

class NumberRepository(val numberRetrofit: NumberRetrofit) {
    /**
     * this@NumberRepository is needed because inside flow the receiver is the FlowCollector, not
     * the repository.
     */
    fun getNumbersCountry(authorization: String, imei: Int): Flow<ApiResult<List<Any>>> =
        flow { getNumbersCountry(this@NumberRepository, authorization, imei) }

    fun getMasterLeadConfig(leadKey: String, leadType: Int): Flow<ApiResult<LoginSession>> =
        flow { getMasterLeadConfig(this@NumberRepository, leadKey, leadType) }

    /**
     * Builds a callable from the repository and the arguments, then invokes it with this flow's
     * collector, so its emissions go into this flow.
     */
    fun updateMasterNumber(masterKey: String, number: WANumber, index: Int): Flow<ApiResult<WANumber>> =
        flow { UpdateMasterNumberCoroutine(this@NumberRepository, masterKey, number, index)(this) }

    fun updateMasterNumberFromLead(masterKey: String, numbers: List<WANumber>, index: Int): Flow<ApiResult<Boolean>> =
        flow { UpdateMasterNumberFromLeadCoroutine(this@NumberRepository, masterKey, numbers, index)(this) }
}
