/*
 * Exposes LiveData results for number lookups and starts the repository's country-number query
 * when asked. getNumbersCountry acts only on a ready query: it collects the repository flow in
 * viewModelScope and writes each emitted result into countryNumbers.
 */
package com.garvivex.talvator.viewmodel.number

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garvivex.talvator.datasource.retrofit.number.CountryNumber
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.repository.number.NumberRepository
import app.number.tasks.CountryQuery
import result.ApiResult
import numberapi.LoginSession

class NumberViewModel(val repository: NumberRepository) : ViewModel() {

    @JvmField val countryNumbers = MutableLiveData<ApiResult<List<Any>>>()
    @JvmField val waNumber = MutableLiveData<ApiResult<WANumber>>()
    val loginState = MutableLiveData<ApiResult<LoginSession>>()
    val numberCheck = MutableLiveData<ApiResult<Boolean>>()

    fun getNumbersCountry(query: CountryQuery?, authorization: String, imei: Int) {
        viewModelScope.launch {
            // Any other query, null included, requests nothing and leaves countryNumbers
            // unchanged.
            when(query) {
                is CountryQuery.CountryQueryReady -> {
                    // launchIn starts its own coroutine in viewModelScope, so collection outlives
                    // the outer launch and ends when the ViewModel is cleared.
                    repository.getNumbersCountry(authorization, imei)
                        .onEach { countryNumbers.value = it }
                        .launchIn(viewModelScope)
                }
                else -> {

                }
            }
        }
    }

}
