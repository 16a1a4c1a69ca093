package com.garvivex.talvator.datasource.retrofit.login

import androidx.annotation.Keep
import i5.a_2
import i5.c_2

/**
 * Same three fields as CountryAccount, without the accounts list.
 */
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
