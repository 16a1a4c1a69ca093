/*
 * Both arrays are sized n up front and filled in step at index, which callers must advance; more
 * than n entries throws.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The old thread values of the n thread context elements of [context], in update order:
 * values[i] belongs to elements[i], and index is the next free place.
 */
class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField var index = 0
}
