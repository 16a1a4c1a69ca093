/*
 * Holds a ticket type's numeric id and name, which Gson fills from the JSON keys shown.
 */
package com.garvivex.talvator.datasource.retrofit.upload

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TicketTypeResponse(
    @Expose @SerializedName("ticketTypeId") val ticketTypeId: Int,
    @Expose @SerializedName("name") val name: String
)
