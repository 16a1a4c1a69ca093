/*
 * Groups accounts under one country; Gson fills the accounts list with Account objects, the same
 * type LoginResponse nests inside countriesAccounts.
 */
package com.garvivex.talvator.datasource.retrofit.account

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class CountryAccount(
        @a_2
        @c_2("countryId")
        val countryId: Int,
        @a_2
        @c_2("name")
        val name: String,
        @a_2
        @c_2("imageName")
        val imageName: String,
        @a_2
        @c_2("accounts")
        val accounts: List<Account>
)
