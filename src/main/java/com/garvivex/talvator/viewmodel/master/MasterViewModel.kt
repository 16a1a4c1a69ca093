/*
 * Exposes the master repository and masterState, whose ApiResult payload is typed Any, so
 * observers must cast it.
 */
package com.garvivex.talvator.viewmodel.master

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ticket2.TicketMapper
import masterrepo.MasterRepository
import result.ApiResult

class MasterViewModel(val repository: MasterRepository, private val mapper: TicketMapper) : ViewModel() {
    val masterState = MutableLiveData<ApiResult<Any>>()
}
