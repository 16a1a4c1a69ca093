/*
 * Holds the server's reply to a ticket upload, which Gson maps from JSON keys named the same as
 * the fields.
 */
package com.garvivex.talvator.datasource.retrofit.upload

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TicketUploadResponse(
    @Expose @SerializedName("ticketId") val ticketId: Int,
    @Expose @SerializedName("value") val value: String,
    @Expose @SerializedName("code") val code: String,
    @Expose @SerializedName("url") val url: String,
    @Expose @SerializedName("releaseDate") val releaseDate: String,
    @Expose @SerializedName("registerDate") val registerDate: String,
    @Expose @SerializedName("ticketTypeId") val ticketTypeId: String,
    @Expose @SerializedName("ticketType") val ticketType: TicketTypeResponse,
    @Expose @SerializedName("accountId") val accountId: Int,
    @Expose @SerializedName("masterId") val masterId: Int
)
