/*
 * Treats a long as a packed pair of float coordinates, x in the high 32 bits and y in the low 32,
 * and offers static accessors, hashing and text for it. ZERO, INFINITE and UNSPECIFIED are
 * ready-made packed values.
 */
package geometry;

import core.FloatUtils;
import app.ui.util.ComposeUtilsKt;

public final class Offset {
    public static final Companion Companion = new Companion(null);
    public static final long ZERO = ComposeUtilsKt.packFloats(0.0f, 0.0f);
    public static final long INFINITE = ComposeUtilsKt.packFloats(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final long UNSPECIFIED = ComposeUtilsKt.packFloats(Float.NaN, Float.NaN);

    public static final boolean isEqual(long packed, long other) {
        return packed == other;
    }

    public static final float getX(long packed) {
        // The comparison is on raw bits, so only the exact NaN pair stored in UNSPECIFIED is
        // rejected. Both getX and getY throw IllegalStateException for it.
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getY(long packed) {
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        // Masking with 0xFFFFFFFF keeps the low word. For example, packed 0x3F800000_00000000
        // reads back as x 1.0 and y 0.0.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static int hashCodeOf(long packed) {
        // XOR-folds the two halves to 32 bits, giving the same value as Long.hashCode.
        return (int) ((packed ^ (packed >>> 32)) & 4294967295L);
    }

    /**
     * The text goes through getX and getY, so UNSPECIFIED throws here instead of printing.
     */
    public static String toStringOf(long packed) {
        StringBuilder builder = new StringBuilder("Offset(");
        builder.append(FloatUtils.formatFixed(getX(packed), 1));
        builder.append(", ");
        builder.append(FloatUtils.formatFixed(getY(packed), 1));
        builder.append(')');
        return builder.toString();
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
