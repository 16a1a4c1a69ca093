/*
 * Checks the context built by nesting two-element CombinedContext pairs, and the thread-local
 * switching done when a coroutine's context is entered and left. One shared three-element context
 * of name, job and dispatcher serves the lookup, size, removal and equality tests. The last three
 * tests call updateThreadContext and then restoreThreadContext, always in that order, and pass the
 * state the first returns to the second.
 */
package coroutine.threadcontext;

import static org.junit.Assert.*;

import app.coroutines.CombinedContext;
import coroutine.threadcontext.ThreadContextKt;
import coroutine.threadcontext.ThreadState;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

/** CombinedContext and the thread context update/restore of ThreadContext.kt. */
public class CoroutinePiecesTest {
    private final CoroutineName name = new CoroutineName("a");
    private final CoroutineContext.Element job = NonCancellable.INSTANCE;
    private final CoroutineContext.Element dispatcher = Dispatchers.getUnconfined();
    /**
     * Nested as ((name, job), dispatcher), so the dispatcher is the outer right element and name
     * is the innermost left one.
     */
    private final CombinedContext context = new CombinedContext(new CombinedContext(name, job), dispatcher);

    @Test
    public void getSizeAndToString() {
        assertSame(name, context.get(CoroutineName.Key));
        assertSame(dispatcher, context.get(ContinuationInterceptor.Key));
        assertNull(new CombinedContext(name, job).get(ContinuationInterceptor.Key));
        CoroutineName later = new CoroutineName("b");
        // The lookup finds the element added last on the right before the older name with the same
        // key.
        assertSame(later, new CombinedContext(context, later).get(CoroutineName.Key));
        assertEquals(3, context.size());
        // The elements are listed from the innermost left outward, which is the order in which
        // they were combined.
        assertEquals("[CoroutineName(a), NonCancellable, Dispatchers.Unconfined]", context.toString());
    }

    @Test
    public void minusKey() {
        // Removing the outer right element leaves the inner pair, compared here by equals rather
        // than identity.
        assertEquals(new CombinedContext(name, job), context.minusKey(ContinuationInterceptor.Key));
        // Removing the innermost element gives a new pair of the remaining two, still in their
        // order.
        assertEquals(new CombinedContext(job, dispatcher), context.minusKey(CoroutineName.Key));
        // When removal leaves one element, that element itself is expected back, not a pair
        // wrapping it.
        assertSame(job, new CombinedContext(name, job).minusKey(CoroutineName.Key));
        CombinedContext pair = new CombinedContext(name, job);
        // A key that is absent gives back the same instance.
        assertSame(pair, pair.minusKey(ContinuationInterceptor.Key));
    }

    @Test
    public void equalsIgnoresOrderAndHashSums() {
        CombinedContext reordered = new CombinedContext(new CombinedContext(dispatcher, name), job);
        assertEquals(context, reordered);
        // The hash is a plain sum of element hashes, which does not depend on order, so the
        // reordered context hashes the same.
        assertEquals(context.hashCode(), reordered.hashCode());
        assertEquals(name.hashCode() + job.hashCode() + dispatcher.hashCode(), context.hashCode());
        assertNotEquals(context, new CombinedContext(new CombinedContext(new CoroutineName("z"), job), dispatcher));
    }

    @Test
    public void noThreadElementsGiveTheOneMarker() {
        // No element here touches thread state, so one shared marker comes back, the same one for
        // a lone name element. Restore is expected to take that marker without change.
        Object state = ThreadContextKt.updateThreadContext(context, null);
        assertSame(state, ThreadContextKt.updateThreadContext(name, null));
        assertFalse(state instanceof ThreadState);
        ThreadContextKt.restoreThreadContext(context, state);
    }

    @Test
    public void oneElementIsUpdatedAndRestored() {
        ThreadLocal<String> local = new ThreadLocal<>();
        CoroutineContext ctx = new CombinedContext(name, ThreadContextElementKt.asContextElement(local, "coroutine"));
        Object state = ThreadContextKt.updateThreadContext(ctx, null);
        assertEquals("coroutine", local.get());
        assertNull(state); // the lone element's old value
        ThreadContextKt.restoreThreadContext(ctx, state);
        // Restoring puts back the earlier unset value, so get() no longer sees "coroutine".
        assertNull(local.get());
    }

    @Test
    public void severalElementsRestoreInReverseOrder() {
        ThreadLocal<String> local = ThreadLocal.withInitial(() -> "thread");
        ThreadLocal<String> other = ThreadLocal.withInitial(() -> "other");
        // two elements of one thread local: only the reverse restore order ends at "thread"
        CoroutineContext ctx = new CombinedContext(new CombinedContext(new CombinedContext(
                ThreadContextElementKt.asContextElement(local, "x"), name),
                ThreadContextElementKt.asContextElement(local, "y")),
                ThreadContextElementKt.asContextElement(other, "z"));
        Object state = ThreadContextKt.updateThreadContext(ctx, null);
        assertEquals("y", local.get());
        assertEquals("z", other.get());
        // index counts the three thread elements that were updated and skips name. values holds
        // each one's previous value in context order: "thread" before x, "x" before y, and "other"
        // before z.
        assertEquals(3, ((ThreadState) state).index);
        assertArrayEquals(new Object[] {"thread", "x", "other"}, ((ThreadState) state).values);
        // In reverse, y's restore sets local back to "x", then x's restore sets it to "thread". In
        // forward order local would end at "x".
        ThreadContextKt.restoreThreadContext(ctx, state);
        assertEquals("thread", local.get());
        assertEquals("other", other.get());
    }
}
