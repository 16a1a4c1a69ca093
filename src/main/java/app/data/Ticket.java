/*
 * Immutable record of one ticket: its amount and formatted amount, code, image reference, pinta,
 * release and register dates, type name, and the account holder, bank and country it belongs to.
 * Equality compares all fifteen fields in constructor order. The hash folds them in the same
 * order, and toString lists each one with its label.
 */
package app.data;

import hash.HashCodes;
import app.ticket2.TicketMapper;
import text.StringBuilders;

public final class Ticket {
    public final String accountHolderName;
    public final int accountId;
    public final String bankImage;
    public final String bankName;
    public final String code;
    public final String countryImage;
    public final String countryName;
    public final String image;
    public final String pinta;
    public final String registerDate;
    public final String releaseDate;
    public final int ticketId;
    public final String ticketTypeName;
    public final double value;
    public final String valueFormat;

    /**
     * Each of the twelve String parameters is passed to TicketMapper.checkNotNullParameter with
     * its own name before assignment. ticketId, value and accountId are primitives and are not
     * checked.
     */
    public Ticket(int ticketId, double value, String valueFormat, String code, String image, String pinta, String releaseDate, String registerDate, String ticketTypeName, int accountId, String accountHolderName, String bankName, String bankImage, String countryName, String countryImage) {
        TicketMapper.checkNotNullParameter(valueFormat, "valueFormat");
        TicketMapper.checkNotNullParameter(code, "code");
        TicketMapper.checkNotNullParameter(image, "image");
        TicketMapper.checkNotNullParameter(pinta, "pinta");
        TicketMapper.checkNotNullParameter(releaseDate, "releaseDate");
        TicketMapper.checkNotNullParameter(registerDate, "registerDate");
        TicketMapper.checkNotNullParameter(ticketTypeName, "ticketTypeName");
        TicketMapper.checkNotNullParameter(accountHolderName, "accountHolderName");
        TicketMapper.checkNotNullParameter(bankName, "bankName");
        TicketMapper.checkNotNullParameter(bankImage, "bankImage");
        TicketMapper.checkNotNullParameter(countryName, "countryName");
        TicketMapper.checkNotNullParameter(countryImage, "countryImage");
        this.ticketId = ticketId;
        this.value = value;
        this.valueFormat = valueFormat;
        this.code = code;
        this.image = image;
        this.pinta = pinta;
        this.releaseDate = releaseDate;
        this.registerDate = registerDate;
        this.ticketTypeName = ticketTypeName;
        this.accountId = accountId;
        this.accountHolderName = accountHolderName;
        this.bankName = bankName;
        this.bankImage = bankImage;
        this.countryName = countryName;
        this.countryImage = countryImage;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ticket)) {
            return false;
        }
        Ticket ticket = (Ticket) obj;
        // The && chain short-circuits, so the first field that differs, taken in constructor
        // order, ends the comparison. Because of that order, accountId is tested only after
        // ticketTypeName.
        return this.ticketId == ticket.ticketId && TicketMapper.areEqual(Double.valueOf(this.value), Double.valueOf(ticket.value)) && TicketMapper.areEqual(this.valueFormat, ticket.valueFormat) && TicketMapper.areEqual(this.code, ticket.code) && TicketMapper.areEqual(this.image, ticket.image) && TicketMapper.areEqual(this.pinta, ticket.pinta) && TicketMapper.areEqual(this.releaseDate, ticket.releaseDate) && TicketMapper.areEqual(this.registerDate, ticket.registerDate) && TicketMapper.areEqual(this.ticketTypeName, ticket.ticketTypeName) && this.accountId == ticket.accountId && TicketMapper.areEqual(this.accountHolderName, ticket.accountHolderName) && TicketMapper.areEqual(this.bankName, ticket.bankName) && TicketMapper.areEqual(this.bankImage, ticket.bankImage) && TicketMapper.areEqual(this.countryName, ticket.countryName) && TicketMapper.areEqual(this.countryImage, ticket.countryImage);
    }

    public int hashCode() {
        long valueBits = Double.doubleToLongBits(this.value);
        // The seed is built as in the sibling data classes: ticketId * 31 plus the XOR-folded bits
        // of value, all times 31. For example, ticketId 1 with value 0.0 gives (0 + 31) * 31 = 961
        // before valueFormat is combined.
        int hash = HashCodes.combine(this.valueFormat, ((int) (valueBits ^ (valueBits >>> 32)) + (this.ticketId * 31)) * 31, 31);
        // Each following string is folded into the running hash in constructor order through
        // HashCodes.combine, so reordering these lines changes every hash produced.
        hash = HashCodes.combine(this.code, hash, 31);
        hash = HashCodes.combine(this.image, hash, 31);
        hash = HashCodes.combine(this.pinta, hash, 31);
        hash = HashCodes.combine(this.releaseDate, hash, 31);
        hash = HashCodes.combine(this.registerDate, hash, 31);
        // accountId is added between ticketTypeName and accountHolderName, matching its
        // constructor position. The sum is multiplied by 31 before the next string.
        hash = (HashCodes.combine(this.ticketTypeName, hash, 31) + this.accountId) * 31;
        hash = HashCodes.combine(this.accountHolderName, hash, 31);
        hash = HashCodes.combine(this.bankName, hash, 31);
        hash = HashCodes.combine(this.bankImage, hash, 31);
        hash = HashCodes.combine(this.countryName, hash, 31);
        // countryImage, the last field, is added through its own String hash with no final
        // multiplication. It was checked in the constructor along with the other strings.
        return this.countryImage.hashCode() + hash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Ticket(ticketId=");
        builder.append(this.ticketId);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", valueFormat=");
        builder.append(this.valueFormat);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(", image=");
        builder.append(this.image);
        builder.append(", pinta=");
        builder.append(this.pinta);
        builder.append(", releaseDate=");
        builder.append(this.releaseDate);
        builder.append(", registerDate=");
        builder.append(this.registerDate);
        builder.append(", ticketTypeName=");
        builder.append(this.ticketTypeName);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", accountHolderName=");
        builder.append(this.accountHolderName);
        builder.append(", bankName=");
        builder.append(this.bankName);
        builder.append(", bankImage=");
        builder.append(this.bankImage);
        builder.append(", countryName=");
        builder.append(this.countryName);
        builder.append(", countryImage=");
        // StringBuilders.finish receives the builder, the last field and the closing parenthesis,
        // and returns the finished text.
        return StringBuilders.finish(builder, this.countryImage, ')');
    }
}
