/*
 * Holds one country mapped by Gson, sharing the countryId, name and imageName keys of
 * CountryAccount but without an accounts list.
 */
package com.garvivex.talvator.datasource.retrofit.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Country(
        @a_2
        @c_2("countryId")
        val countryId: Int,
        @a_2
        @c_2("name")
        val name: String,
        @a_2
        @c_2("imageName")
        val imageName: String
)
