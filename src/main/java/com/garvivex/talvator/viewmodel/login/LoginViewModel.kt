/*
 * Exposes the login repository and a result LiveData that carries the outcome of a login call as
 * an ApiResult.
 */
package com.garvivex.talvator.viewmodel.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import loginrepo.LoginRepository
import mapper.Mapper
import result.ApiResult

class LoginViewModel(val repository: LoginRepository, private val mapper: Mapper) : ViewModel() {
    @JvmField
    val result = MutableLiveData<ApiResult<LoginResponse>>()
}
