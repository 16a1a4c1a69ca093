/*
 * Top-level reply that Gson builds for tickets, nesting a TicketJson list, a TicketTotalByDateJson
 * list and two other response objects under their JSON keys.
 */
package com.garvivex.talvator.datasource.retrofit.ticket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TicketResponse(
    @Expose
    @SerializedName("ticketResponseViewModelJsonId")
    val ticketResponseViewModelJsonId: Int,
    @Expose
    @SerializedName("reports")
    val reports: List<TicketJson>,
    @Expose
    @SerializedName("total")
    val total: Double,
    @Expose
    @SerializedName("totalFormat")
    val totalFormat: String,
    @Expose
    @SerializedName("dolaresFormat")
    val dolaresFormat: String,
    @Expose
    @SerializedName("bonoFormat")
    val bonoFormat: String,
    @Expose
    @SerializedName("chartDataList")
    val chartDataList: List<TicketTotalByDateJson>,
    @Expose
    @SerializedName("masterRecognition")
    val masterRecognitionResponse: MasterRecognitionResponse,

    @Expose
    @SerializedName("ticketAlertProduction")
    val ticketAlertProductionResponse: TicketAlertProductionResponse,
)
