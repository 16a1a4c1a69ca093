/*
 * Immutable rectangle given by its left, top, right and bottom float edges, with value equality, a
 * hash over the edges' bit patterns and fixed-precision text. ZERO is a shared all-zero instance.
 */
package geometry;

import core.FloatUtils;
import app.ticket2.TicketMapper;

public final class Rect {
    public static final Rect ZERO = new Rect(0.0f, 0.0f, 0.0f, 0.0f);
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    /**
     * The edges are stored exactly as given. Nothing here requires left ≤ right or top ≤ bottom.
     */
    public Rect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rect)) {
            return false;
        }
        Rect rect = (Rect) obj;
        return TicketMapper.areEqual(this.left, rect.left) && TicketMapper.areEqual(this.top, rect.top) && TicketMapper.areEqual(this.right, rect.right) && TicketMapper.areEqual(this.bottom, rect.bottom);
    }

    public int hashCode() {
        // Chains the edges in the order left, top, right, bottom with 31 as the multiplier, using
        // Float.floatToIntBits. As a result, 0.0f and -0.0f hash differently, while every NaN maps
        // to the same canonical bits.
        return Float.floatToIntBits(this.bottom) + ((Float.floatToIntBits(this.right) + ((Float.floatToIntBits(this.top) + (Float.floatToIntBits(this.left) * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Rect.fromLTRB(");
        builder.append(FloatUtils.formatFixed(this.left, 1));
        builder.append(", ");
        builder.append(FloatUtils.formatFixed(this.top, 1));
        builder.append(", ");
        builder.append(FloatUtils.formatFixed(this.right, 1));
        builder.append(", ");
        builder.append(FloatUtils.formatFixed(this.bottom, 1));
        builder.append(')');
        return builder.toString();
    }
}
