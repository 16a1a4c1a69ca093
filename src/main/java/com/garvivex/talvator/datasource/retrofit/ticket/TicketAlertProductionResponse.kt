/*
 * Gson model of a ticket alert value with its id, numeric value, formatted text, active flag and
 * type string. It has the same shape as MasterRecognitionResponse plus type.
 */
package com.garvivex.talvator.datasource.retrofit.ticket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As there, valueFormat fills totalFormat. A key missing from the JSON leaves its field at the JVM
 * default, even for non-null types.
 */
@Keep
data class TicketAlertProductionResponse(
    @field:Expose @field:SerializedName("ticketAlertProductionJsonId")
    val ticketAlertProductionJsonId: Int,
    @field:Expose @field:SerializedName("value")
    val value: Double,
    @field:Expose @field:SerializedName("valueFormat")
    val totalFormat: String,
    @field:Expose @field:SerializedName("isActive")
    val isActive: Boolean,
    @field:Expose @field:SerializedName("type")
    val type: String
)
