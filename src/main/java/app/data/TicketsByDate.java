/*
 * Holds one chart point: an id, a day name and the ticket count for that day, with value equality,
 * a hash and a labelled toString.
 */
package app.data;

import hash.HashCodes;
import app.ticket2.TicketMapper;

public final class TicketsByDate {
    public final int dateTicketTotalResponseId;
    public final String dayName;
    public final int ticketsTotal;

    public TicketsByDate(int dateTicketTotalResponseId, String dayName, int ticketsTotal) {
        // Only dayName needs the null check; the two ints are primitives.
        TicketMapper.checkNotNullParameter(dayName, "dayName");
        this.dateTicketTotalResponseId = dateTicketTotalResponseId;
        this.dayName = dayName;
        this.ticketsTotal = ticketsTotal;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketsByDate)) {
            return false;
        }
        TicketsByDate ticketsByDate = (TicketsByDate) obj;
        return this.dateTicketTotalResponseId == ticketsByDate.dateTicketTotalResponseId && TicketMapper.areEqual(this.dayName, ticketsByDate.dayName) && this.ticketsTotal == ticketsByDate.ticketsTotal;
    }

    public int hashCode() {
        // id * 31 seeds HashCodes.combine with dayName, and ticketsTotal is added last without a
        // multiplier. So id 3 starts the chain at 93, and two points differing only by one ticket
        // have hashes one apart.
        return HashCodes.combine(this.dayName, this.dateTicketTotalResponseId * 31, 31) + this.ticketsTotal;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TicketsByDate(dateTicketTotalResponseId=");
        builder.append(this.dateTicketTotalResponseId);
        builder.append(", dayName=");
        builder.append(this.dayName);
        builder.append(", ticketsTotal=");
        builder.append(this.ticketsTotal);
        builder.append(')');
        return builder.toString();
    }
}
