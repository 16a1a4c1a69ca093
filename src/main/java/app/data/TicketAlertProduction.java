/*
 * Holds a production alert entry: an id, a numeric value with its display text, an active flag and
 * a type string, mapped to JSON keys by Gson annotations. It provides value equality, a hash and a
 * labelled toString. The layout follows MasterRecognition with one extra field, type, which comes
 * last in both equality and the hash.
 */
package app.data;

import hash.HashCodes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.ticket2.TicketMapper;
import text.StringBuilders;

public final class TicketAlertProduction {
    @Expose
    @SerializedName("isActive")
    public final boolean isActive;
    @Expose
    @SerializedName("ticketAlertProductionJsonId")
    public final int ticketAlertProductionJsonId;
    @Expose
    @SerializedName("type")
    public final String type;
    @Expose
    @SerializedName("value")
    public final double value;
    @Expose
    @SerializedName("valueFormat")
    public final String valueFormat;

    /**
     * totalFormat is stored in valueFormat. Both it and type go through
     * TicketMapper.checkNotNullParameter before any field is assigned.
     */
    public TicketAlertProduction(int ticketAlertProductionJsonId, double value, String totalFormat, boolean isActive, String type) {
        TicketMapper.checkNotNullParameter(totalFormat, "totalFormat");
        TicketMapper.checkNotNullParameter(type, "type");
        this.ticketAlertProductionJsonId = ticketAlertProductionJsonId;
        this.value = value;
        this.valueFormat = totalFormat;
        this.isActive = isActive;
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketAlertProduction)) {
            return false;
        }
        TicketAlertProduction ticketAlertProduction = (TicketAlertProduction) obj;
        // Differing ids return false straight from the ternary. Otherwise the remaining four
        // fields are compared in order, and the comparison stops at the first mismatch.
        return this.ticketAlertProductionJsonId != ticketAlertProduction.ticketAlertProductionJsonId ? false : TicketMapper.areEqual(Double.valueOf(this.value), Double.valueOf(ticketAlertProduction.value)) && TicketMapper.areEqual(this.valueFormat, ticketAlertProduction.valueFormat) && this.isActive == ticketAlertProduction.isActive && TicketMapper.areEqual(this.type, ticketAlertProduction.type);
    }

    public int hashCode() {
        long valueBits = Double.doubleToLongBits(this.value);
        int hash = HashCodes.combine(this.valueFormat, ((int) (valueBits ^ (valueBits >>> 32)) + (this.ticketAlertProductionJsonId * 31)) * 31, 31);
        boolean active = this.isActive;
        int activeHash = 1;
        if (!active) {
            activeHash = 0;
        }
        // The flag adds 1 or 0 before the last multiplication by 31, and then type's String hash
        // is added. For example, a running hash of 10 with isActive true gives (10 + 1) * 31 =
        // 341, plus type.hashCode().
        return this.type.hashCode() + ((hash + activeHash) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("TicketAlertProduction(ticketAlertProductionJsonId=");
        builder.append(this.ticketAlertProductionJsonId);
        builder.append(", value=");
        builder.append(this.value);
        // The label printed for valueFormat is "totalFormat", the constructor's parameter name.
        builder.append(", totalFormat=");
        builder.append(this.valueFormat);
        builder.append(", isActive=");
        builder.append(this.isActive);
        builder.append(", type=");
        return StringBuilders.finish(builder, this.type, ')');
    }
}
