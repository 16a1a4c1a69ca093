/*
 * One entry of TicketResponse.chartDataList, which Gson fills from keys of the same names; @Keep
 * stops R8 from renaming the fields it reads.
 */
package com.garvivex.talvator.datasource.retrofit.ticket

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TicketTotalByDateJson(
    @Expose
    @SerializedName("dateTicketTotalResponseId")
    val dateTicketTotalResponseId: Int,
    @Expose
    @SerializedName("dayName")
    val dayName: String,
    @Expose
    @SerializedName("ticketsTotal")
    val ticketsTotal: Int,
)
