/*
 * Tests the top-level helpers of ComposeUtils.kt, called as static methods of ComposeUtilsKt. Each
 * test builds its own inputs (node chains, change objects, arrays, a SlotComposer, an android
 * Matrix) and checks only the helper's return value or its effect on an output array, so tests
 * share no state. Robolectric is needed only so that android.graphics.Matrix has a working
 * implementation.
 */
package app.ui.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Matrix;

import app.ui.util.ComposeUtilsKt;
import composition.*;
import kotlin.jvm.functions.Function2;
import marker.MarkerNode;
import node.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The helpers of app/ui/util/ComposeUtils.kt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComposeUtilsTest {

    @Test
    public void firstOfTypeWalksToTheFirstMarker() {
        // Two markers linked first → second, behind two plain chain nodes; the walk must stop at
        // the nearer one.
        MarkerNode second = new MarkerNode(null);
        MarkerNode first = new MarkerNode(second);
        ChainNode head = new ChainNode(new ChainNode(first));
        assertSame(first, ComposeUtilsKt.firstOfType(new NodeHost(new NodeChain(head))));
        // A chain with no marker yields null, and so does an empty chain on the next line.
        assertNull(ComposeUtilsKt.firstOfType(new NodeHost(new NodeChain(new ChainNode(new ChainNode(null))))));
        assertNull(ComposeUtilsKt.firstOfType(new NodeHost(new NodeChain(null))));
    }

    @Test
    public void isCompatibleChange() {
        KeyedChange a = new KeyedChange("a");
        Change plain = new Change() { };
        // A null previous change is compatible with any new change.
        assertTrue(ComposeUtilsKt.isCompatibleChange(null, plain));
        assertTrue(ComposeUtilsKt.isCompatibleChange(a, new KeyedChange("a")));
        assertFalse(ComposeUtilsKt.isCompatibleChange(a, new KeyedChange("b")));
        // A null key on the previous side matches any key, while two non-null keys must be equal.
        assertTrue(ComposeUtilsKt.isCompatibleChange(new KeyedChange(null), new KeyedChange("b")));
        // Keyed against unkeyed, or against no change at all, is incompatible.
        assertFalse(ComposeUtilsKt.isCompatibleChange(a, plain));
        assertFalse(ComposeUtilsKt.isCompatibleChange(a, null));
    }

    @Test
    public void packFloatsAndBits() {
        // The first float's bits fill the high 32 bits and the second's the low 32 bits.
        assertEquals(0x3F80000040000000L, ComposeUtilsKt.packFloats(1f, 2f));
        // a negative low half does not spill its sign into the high word
        assertEquals(0xBF800000L, ComposeUtilsKt.packFloats(0f, -1f));
        // Counts the zero bits below the lowest set bit: 0x100 → 8, and Long.MIN_VALUE (only bit
        // 63 set) → 63.
        assertEquals(8, ComposeUtilsKt.trailingZeros(0x100L));
        assertEquals(40, ComposeUtilsKt.trailingZeros(1L << 40));
        assertEquals(63, ComposeUtilsKt.trailingZeros(Long.MIN_VALUE));
        // Zero has no set bit, and the helper returns -1 where Long.numberOfTrailingZeros would
        // give 64.
        assertEquals(-1, ComposeUtilsKt.trailingZeros(0L));
    }

    @Test
    public void binarySearchIndex() {
        int[] values = {1, 3, 5};
        // Uses the Arrays.binarySearch convention: the index if found, otherwise -(insertion
        // point) - 1. So 4 inserts at 2 → -3, 0 at 0 → -1, and 9 at 3 → -4.
        assertEquals(1, ComposeUtilsKt.binarySearchIndex(values, 3));
        assertEquals(-3, ComposeUtilsKt.binarySearchIndex(values, 4));
        assertEquals(-1, ComposeUtilsKt.binarySearchIndex(values, 0));
        assertEquals(-4, ComposeUtilsKt.binarySearchIndex(values, 9));
    }

    @Test
    public void rememberedLambdaKeepsItsSlotAcrossPasses() {
        SlotComposer composer = new SlotComposer();
        Function2<SlotComposer, Integer, Object> one = (c, changed) -> "one";
        Function2<SlotComposer, Integer, Object> two = (c, changed) -> "two" + changed;
        ComposableLambda first = ComposeUtilsKt.rememberComposableLambda(composer, 7, true, one);
        // Same composer, same key 7: the first instance comes back even though a different lambda
        // is passed.
        ComposableLambda again = ComposeUtilsKt.rememberComposableLambda(composer, 7, true, two);
        assertSame(first, again);
        assertNotSame(first, ComposeUtilsKt.rememberComposableLambda(composer, 8, true, one));
        // Without a composer, each call builds a new instance.
        ComposableLambda loose = ComposeUtilsKt.composableLambda(7, false, one);
        assertNotSame(loose, ComposeUtilsKt.composableLambda(7, false, one));
    }

    @Test
    public void setFromTransposesIntoA4x4() {
        Matrix matrix = new Matrix();
        // Android's 3×3 values are row-major, so the rows here are (1,2,3), (4,5,6) and (7,8,9).
        matrix.setValues(new float[] {1, 2, 3, 4, 5, 6, 7, 8, 9});
        float[] out = new float[16];
        ComposeUtilsKt.setFrom(out, matrix);
        // The 4×4 output is column-major. Column 0 is (1,4,0,7) and column 1 is (2,5,0,8). The z
        // axis becomes identity (0,0,1,0). Translation 3 and 6 plus the last 9 fill column 3, and
        // the perspective values 7 and 8 land in the fourth row.
        assertArrayEquals(new float[] {1, 4, 0, 7, 2, 5, 0, 8, 0, 0, 1, 0, 3, 6, 0, 9}, out, 0f);
    }

    @Test
    public void identityString() {
        Object plain = new Object();
        // The simple class name, "@", then the identity hash in hex padded to at least 7 digits.
        assertEquals("Object@" + String.format("%07x", System.identityHashCode(plain)), ComposeUtilsKt.identityString(plain, "x"));
        Object anonymous = new Object() { };
        // An anonymous class has an empty simple name, so the full class name is used instead.
        assertTrue(ComposeUtilsKt.identityString(anonymous, "x").startsWith(anonymous.getClass().getName() + "@"));
    }
}
