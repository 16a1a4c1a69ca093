/*
 * Holds one bank account mapped by Gson, each c_2 key matching its field name.
 */
package com.garvivex.talvator.datasource.retrofit.account

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * isSection carries neither a_2 nor c_2, so Gson skips it when told to use only a_2 fields.
 */
@Keep
data class Account(
    @a_2
    @c_2("accountId")
    val accountId: Int,
    @a_2
    @c_2("holderName")
    val holderName: String,
    @a_2
    @c_2("bankLogo")
    val bankLogo: String,
    @a_2
    @c_2("bankName")
    val bankName: String,
    @a_2
    @c_2("countryName")
    val countryName: String,
    @a_2
    @c_2("countryLogo")
    val countryLogo: String,
    val isSection: Boolean
)
