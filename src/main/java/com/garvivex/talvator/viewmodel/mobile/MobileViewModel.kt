/*
 * Exposes the mobile repository and a result LiveData holding one Mobile as an ApiResult for
 * screens to observe.
 */
package com.garvivex.talvator.viewmodel.mobile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garvivex.talvator.domain.mobile.Mobile
import mobilerepo.MobileRepository
import result.ApiResult

class MobileViewModel(val repository: MobileRepository) : ViewModel() {
    @JvmField
    val result = MutableLiveData<ApiResult<Mobile>>()
}
