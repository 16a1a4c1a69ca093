package request

import java.io.File

/**
 * One ticket as the form hands it to the upload: the session, the account, the typed values and
 * the picked image.
 */
data class TicketAddRequest(
    val token: String,
    val masterId: String,
    val accountId: String,
    val detail: String,
    val amount: String,
    val note: String,
    val ticketDate: String,
    val createdAt: String,
    val file: File
)
