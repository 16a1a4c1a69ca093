/*
 * Holds an id plus check and version strings, all read-only.
 */
package com.garvivex.talvator.domain.mobile

import androidx.annotation.Keep

@Keep
data class Mobile(
    val id: Int,
    val check: String,
    val version: String,
)
