/*
 * Carries one signed-in record: ids, nullable names, a non-null token, per-country account and
 * number lists, and flags that callers may reassign later.
 */
package com.garvivex.talvator.domain.login

import androidx.annotation.Keep
import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import com.garvivex.talvator.datasource.retrofit.number.CountryNumber

@Keep
data class Master(
    val id: Int,
    val profileId: Int,
    val name: String?,
    val groupId: Int,
    val groupName: String?,
    val token: String,
    var countriesAccounts: List<CountryAccount>,
    var countriesNumbers: List<CountryNumber>,
    var showWhatsapp:Boolean,
    var isVenezuelan: Boolean,
    var isLead: Boolean,
    var url: String?,
)
