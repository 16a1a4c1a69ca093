/*
 * Holds one bank as Gson maps it from JSON; note the key for its id is the lowercase bankid,
 * unlike the camel case countryId.
 */
package com.garvivex.talvator.datasource.retrofit.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Bank(
        @a_2
        @c_2("bankid")
        val bankid: Int,
        @a_2
        @c_2("name")
        val name: String,
        @a_2
        @c_2("url")
        val url: String,
        @a_2
        @c_2("countryId")
        val countryId: Int,
        @a_2
        @c_2("countryName")
        val countryName: String
)
