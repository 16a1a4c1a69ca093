/*
 * Reply to a login mapped by Gson, with identity, a token, flags, a url and countriesAccounts
 * nesting CountryAccount then Account lists.
 */
package com.garvivex.talvator.datasource.retrofit.login

import androidx.annotation.Keep
import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

/**
 * Gson sets these by reflection, so a key absent from the JSON leaves a String or List null
 * despite its non-null type.
 */
@Keep
data class LoginResponse(
        @a_2
        @c_2("id")
        val id: Int,
        @a_2
        @c_2("name")
        val name: String,
        @a_2
        @c_2("profileId")
        val profileId: Int,
        @a_2
        @c_2("groupId")
        val groupId: Int,
        @a_2
        @c_2("groupName")
        val groupName: String,
        @a_2
        @c_2("token")
        val token: String,
        @a_2
        @c_2("countriesAccounts")
        val countriesAccounts: List<CountryAccount>,
        @a_2
        @c_2("showWhatsapp")
        val showWhatsapp: Boolean,
        @a_2
        @c_2("isVenezuelan")
        val isVenezuelan: Boolean,
        @a_2
        @c_2("isLead")
        val isLead: Boolean,
        @a_2
        @c_2("url")
        val url: String
)
