package ticket

/**
 * The ticket requests of the add-ticket screen.
 */
sealed class TicketRequestType {
    object Add : TicketRequestType()
}
