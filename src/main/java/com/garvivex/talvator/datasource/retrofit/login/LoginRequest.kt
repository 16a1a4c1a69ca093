/*
 * Login and password that Gson serializes as JSON keys of the same names; both fields stay
 * mutable.
 */
package com.garvivex.talvator.datasource.retrofit.login

import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class LoginRequest(
        @a_2
        @c_2("login")
        var login: String,
        @a_2
        @c_2("password")
        var password: String
)
