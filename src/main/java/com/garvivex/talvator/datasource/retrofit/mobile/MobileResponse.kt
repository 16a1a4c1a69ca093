/*
 * Gson model holding an integer id plus check and version strings, each read from the JSON key of
 * the same name.
 */
package com.garvivex.talvator.datasource.retrofit.mobile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MobileResponse(
    @field:Expose @field:SerializedName("id")
    val id: Int,
    @field:Expose @field:SerializedName("check")
    val check: String,
    @field:Expose @field:SerializedName("version")
    val version: String
)
