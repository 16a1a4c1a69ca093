/*
 * Groups the pieces of a multipart ticket upload: an authorization string, the form fields as
 * OkHttp request bodies, and one image part.
 */
package com.garvivex.talvator.datasource.retrofit.upload

import androidx.annotation.Keep
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Keep
data class TicketUploadRequest(
    val authorization: String,
    val masterId: RequestBody,
    val accountId: RequestBody,
    val code: RequestBody,
    val value: RequestBody,
    val pinta: RequestBody,
    val releaseDate: RequestBody,
    val registerDate: RequestBody,
    val imageFile: MultipartBody.Part // Parte de la imagen
)
