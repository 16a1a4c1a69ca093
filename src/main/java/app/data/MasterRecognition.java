/*
 * Holds one recognition entry: an id, a numeric value with its display text, and an active flag,
 * with field-by-field equality, a matching hash and a labelled toString. Gson maps the four fields
 * to the keys named in @SerializedName, and @Expose marks them for a Gson instance built to skip
 * unannotated fields.
 */
package app.data;

import hash.HashCodes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import app.ticket2.TicketMapper;

public final class MasterRecognition {
    @Expose
    @SerializedName("masterRecognitionId")
    public final int masterRecognitionId;
    @Expose
    @SerializedName("isActive")
    public final boolean isActive;
    @Expose
    @SerializedName("value")
    public final double value;
    @Expose
    @SerializedName("valueFormat")
    public final String valueFormat;

    /**
     * The third argument is stored in valueFormat. Before any field is assigned, it goes through
     * TicketMapper.checkNotNullParameter under the name "totalFormat".
     */
    public MasterRecognition(int masterRecognitionId, double value, String totalFormat, boolean isActive) {
        TicketMapper.checkNotNullParameter(totalFormat, "totalFormat");
        this.masterRecognitionId = masterRecognitionId;
        this.value = value;
        this.valueFormat = totalFormat;
        this.isActive = isActive;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MasterRecognition)) {
            return false;
        }
        MasterRecognition masterRecognition = (MasterRecognition) obj;
        return this.masterRecognitionId == masterRecognition.masterRecognitionId && TicketMapper.areEqual(Double.valueOf(this.value), Double.valueOf(masterRecognition.value)) && TicketMapper.areEqual(this.valueFormat, masterRecognition.valueFormat) && this.isActive == masterRecognition.isActive;
    }

    public int hashCode() {
        long valueBits = Double.doubleToLongBits(this.value);
        // The seed folds the double's 64 bits to 32 by XOR of the high and low halves, as
        // Double.hashCode does. For id 2 and value 0.0 it is (0 + 62) * 31 = 1922, and valueFormat
        // is then mixed in through HashCodes.combine.
        int hash = HashCodes.combine(this.valueFormat, ((int) (valueBits ^ (valueBits >>> 32)) + (this.masterRecognitionId * 31)) * 31, 31);
        boolean active = this.isActive;
        int activeHash = 1;
        // true adds 1 and false adds 0, with no further multiplication, so two objects that differ
        // only in isActive have hashes one apart.
        if (!active) {
            activeHash = 0;
        }
        return hash + activeHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MasterRecognition(masterRecognitionId=");
        builder.append(this.masterRecognitionId);
        builder.append(", value=");
        builder.append(this.value);
        // The label printed for valueFormat is "totalFormat", the constructor's parameter name.
        builder.append(", totalFormat=");
        builder.append(this.valueFormat);
        builder.append(", isActive=");
        builder.append(this.isActive);
        builder.append(')');
        return builder.toString();
    }
}
