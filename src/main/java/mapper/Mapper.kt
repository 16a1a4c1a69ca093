package mapper

import com.garvivex.talvator.datasource.retrofit.upload.TicketUploadRequest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import request.TicketAddRequest

/**
 * The DI graph builds one instance per use (10 login, 11 mobile, 12 ticket upload); build makes
 * the multipart parts of a ticket upload.
 */
class Mapper(private val variant: Int) {
    fun build(request: TicketAddRequest): TicketUploadRequest {
        val text = "multipart/form-data".toMediaType()
        return TicketUploadRequest(
            authorization = request.token,
            masterId = request.masterId.toRequestBody(text),
            accountId = request.accountId.toRequestBody(text),
            code = request.detail.toRequestBody(text),
            value = request.amount.toRequestBody(text),
            pinta = request.note.toRequestBody(text),
            releaseDate = request.ticketDate.toRequestBody(text),
            registerDate = request.createdAt.toRequestBody(text),
            imageFile = MultipartBody.Part.createFormData("ImageFile", request.file.name, request.file.asRequestBody(text))
        )
    }
}
