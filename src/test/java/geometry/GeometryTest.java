/*
 * Checks the packed-long geometry helpers and the Rect value class. Two floats packed by
 * packFloats are read back through Offset and Size, and the UNSPECIFIED values are expected to
 * throw when read. Offset equality is checked at the level of bits, and Rect's equals, hashCode
 * and toString are checked against hand-computed values.
 */
package geometry;

import static org.junit.Assert.*;

import app.ui.util.ComposeUtilsKt;
import geometry.Offset;
import geometry.Rect;
import geometry.Size;

import org.junit.Test;

/** Offset, Size and Rect of geometry. */
public class GeometryTest {

    @Test
    public void offsetReadsBackAndPrintsOneDecimal() {
        long packed = ComposeUtilsKt.packFloats(3f, -4.25f);
        assertEquals(3f, Offset.getX(packed), 0f);
        assertEquals(-4.25f, Offset.getY(packed), 0f);
        // One decimal is printed, and the expected text rounds -4.25 to -4.3.
        assertEquals("Offset(3.0, -4.3)", Offset.toStringOf(packed));
        // The offset's hash is the hash of the packed long itself.
        assertEquals(Long.hashCode(packed), Offset.hashCodeOf(packed));
        assertEquals(Float.POSITIVE_INFINITY, Offset.getX(Offset.INFINITE), 0f);
        // another NaN pattern than UNSPECIFIED decodes
        assertTrue(Float.isNaN(Offset.getX(ComposeUtilsKt.packFloats(Float.NaN, 0f))));
    }

    @Test
    public void unspecifiedThrows() {
        for (Runnable read : new Runnable[] {
                () -> Offset.getX(Offset.UNSPECIFIED), () -> Offset.getY(Offset.UNSPECIFIED),
                () -> Offset.toStringOf(Offset.UNSPECIFIED),
                () -> Size.getWidth(Size.UNSPECIFIED), () -> Size.getHeight(Size.UNSPECIFIED)}) {
            assertThrows(IllegalStateException.class, read::run);
        }
    }

    @Test
    public void offsetEqualityComparesBits() {
        // Offsets compare by bits, so UNSPECIFIED matches two packed NaNs.
        assertTrue(Offset.isEqual(Offset.UNSPECIFIED, ComposeUtilsKt.packFloats(Float.NaN, Float.NaN)));
        // -0 and 0 differ in bits, so they are not equal here, although they are equal as floats.
        assertFalse(Offset.isEqual(Offset.ZERO, ComposeUtilsKt.packFloats(-0f, 0f)));
    }

    @Test
    public void sizeReadsBack() {
        long packed = ComposeUtilsKt.packFloats(10f, 20f);
        assertEquals(10f, Size.getWidth(packed), 0f);
        assertEquals(20f, Size.getHeight(packed), 0f);
        assertEquals(0f, Size.getWidth(Size.ZERO), 0f);
        assertEquals(Float.POSITIVE_INFINITY, Size.getHeight(ComposeUtilsKt.packFloats(1f, Float.POSITIVE_INFINITY)), 0f);
    }

    @Test
    public void rectEqualsHashCodeAndToString() {
        Rect rect = new Rect(1f, 2.5f, 3f, 4f);
        assertEquals(new Rect(1f, 2.5f, 3f, 4f), rect);
        // A 31-based hash over the float bits of the four edges, in left, top, right, bottom
        // order.
        int expected = ((Float.floatToIntBits(1f) * 31 + Float.floatToIntBits(2.5f)) * 31 + Float.floatToIntBits(3f)) * 31 + Float.floatToIntBits(4f);
        assertEquals(expected, rect.hashCode());
        // All four edges are +0, whose bits are 0, so every step of the hash stays 0.
        assertEquals(0, Rect.ZERO.hashCode());
        assertNotEquals(new Rect(1f, 2.5f, 3f, 5f), rect);
        // Edges compare by their float bits, so NaN equals NaN, and -0 differs from +0 in both
        // equals and hashCode.
        assertEquals(new Rect(Float.NaN, 0f, 0f, 0f), new Rect(Float.NaN, 0f, 0f, 0f));
        assertNotEquals(Rect.ZERO, new Rect(-0f, 0f, 0f, 0f));
        assertNotEquals(Rect.ZERO.hashCode(), new Rect(-0f, 0f, 0f, 0f).hashCode());
        // no order is enforced between the edges
        assertEquals("Rect.fromLTRB(5.0, 2.5, 1.0, -1.0)", new Rect(5f, 2.5f, 1f, -1f).toString());
    }
}
