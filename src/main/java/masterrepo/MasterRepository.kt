package masterrepo

import app.ticket2.TicketMapper
import masterapi.MasterRetrofit

/**
 * The master photo upload: the converter builds the multipart parts, the service sends them.
 */
class MasterRepository(val service: MasterRetrofit, val converter: TicketMapper)
