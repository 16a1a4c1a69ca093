/*
 * Reads a packed long as a width and height pair of floats, width in the high 32 bits and height
 * in the low 32. It refuses UNSPECIFIED, whose halves both hold NaN.
 */
package geometry;

import core.FloatUtils;

public final class Size {
    public static final Companion Companion = new Companion(null);
    public static final long ZERO = FloatUtils.packFloats(0.0f, 0.0f);
    public static final long UNSPECIFIED = FloatUtils.packFloats(Float.NaN, Float.NaN);

    public static final float getHeight(long packed) {
        // The check compares raw bits, so only that exact pattern throws. A width of 2.0 sits in
        // the high word as 0x40000000.
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static final float getWidth(long packed) {
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
