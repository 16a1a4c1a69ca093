/*
 * Gson model of a recognition value with its id, numeric value, formatted text and active flag.
 */
package com.garvivex.talvator.datasource.retrofit.ticket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key valueFormat fills the property totalFormat, so SerializedName, not the property
 * name, decides the mapping.
 */
@Keep
data class MasterRecognitionResponse(
    @field:Expose @field:SerializedName("masterRecognitionId")
    val masterRecognitionId: Int,
    @field:Expose @field:SerializedName("value")
    val value: Double,
    @field:Expose @field:SerializedName("valueFormat")
    val totalFormat: String,
    @field:Expose @field:SerializedName("isActive")
    val isActive: Boolean
)
