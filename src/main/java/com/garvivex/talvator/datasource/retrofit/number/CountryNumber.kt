/*
 * Gson model of one country: its id, name and image name, plus the WANumber entries parsed from
 * its numbers array.
 */
package com.garvivex.talvator.datasource.retrofit.number

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches by reflection.
 */
@Keep
data class CountryNumber(
    @field:Expose @field:SerializedName("countryId")
    val countryId: Int,
    @field:Expose @field:SerializedName("name")
    val name: String,
    @field:Expose @field:SerializedName("imageName")
    val imageName: String,
    @field:Expose @field:SerializedName("numbers")
    val numbers: List<WANumber>
)
