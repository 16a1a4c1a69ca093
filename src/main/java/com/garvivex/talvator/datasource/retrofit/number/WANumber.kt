/*
 * Gson model of one number entry. Six fields carry Expose and a JSON name, while countryName,
 * countryLogo, isSection and wasSelected have neither. masterId and wasSelected are var, so they
 * can change after parsing.
 */
package com.garvivex.talvator.datasource.retrofit.number

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When Gson is built to require Expose, it skips the four unannotated fields on read and write, so
 * parsing leaves them null or false.
 */
@Keep
data class WANumber(
    @field:Expose @field:SerializedName("masterNumberId")
    val masterNumberId: Long,
    @field:Expose @field:SerializedName("masterId")
    var masterId: Int,
    @field:Expose @field:SerializedName("number")
    val number: String,
    @field:Expose @field:SerializedName("status")
    val status: String,
    @field:Expose @field:SerializedName("pintaCod")
    val pintaCod: String,
    @field:Expose @field:SerializedName("fechaRegistro")
    val fechaRegistro: String,
    val countryName: String,
    val countryLogo: String,
    val isSection: Boolean,
    var wasSelected: Boolean
)
