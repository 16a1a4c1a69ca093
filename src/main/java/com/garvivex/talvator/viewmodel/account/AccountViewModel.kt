/*
 * Holds the latest country-account list result for screens to observe; the repository is public,
 * so callers fetch through it directly.
 */
package com.garvivex.talvator.viewmodel.account

import accountrepo.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import result.ApiResult

class AccountViewModel(val repository: AccountRepository) : ViewModel() {
    @JvmField
    val accounts = MutableLiveData<ApiResult<List<CountryAccount>>>()
}
