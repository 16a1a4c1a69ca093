/*
 * Holds one ticket record that Gson fills from JSON, each property bound by @SerializedName to a
 * key of the same name; TicketResponse carries a list of these as reports.
 */
package com.garvivex.talvator.datasource.retrofit.ticket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TicketJson(
    @Expose
    @SerializedName("ticketId")
    val ticketId: Int,
    @Expose
    @SerializedName("value")
    val value: Double,
    @Expose
    @SerializedName("valueFormat")
    val valueFormat: String,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("image")
    val image : String,
    @Expose
    @SerializedName("pinta")
    val pinta : String,

    @Expose
    @SerializedName("releaseDate")
    val releaseDate : String,
    @Expose
    @SerializedName("registerDate")
    val registerDate : String,

    @Expose
    @SerializedName("ticketTypeName")
    val ticketTypeName : String,
    @Expose
    @SerializedName("accountId")
    val accountId: Int,
    @Expose
    @SerializedName("accountHolderName")
    val accountHolderName: String,
    @Expose
    @SerializedName("bankName")
    val bankName: String,
    @Expose
    @SerializedName("bankImage")
    val bankImage: String,
    @Expose
    @SerializedName("countryName")
    val countryName: String,
    @Expose
    @SerializedName("countryImage")
    val countryImage: String,
)
