package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * Updates context of the current thread, if needed.
 * It returns the state to pass to [restoreThreadContext].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {

    // With no prior state, the count fold gives 0 for no thread elements, the element itself for
    // exactly one, or an Int count for two or more.
    @Suppress("NAME_SHADOWING")
    val oldState = oldState ?: context.fold(0, ElementCounter)

    return when {
        oldState == 0 -> NO_THREAD_ELEMENTS // very fast path when there are no thread context elements
        // For two or more elements, each element is updated in context order and its old value is
        // kept for the restore.
        oldState is Int -> context.fold(ThreadState(context, oldState), ThreadStateCollector)
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

/**
 * Restores thread context that was previously updated by [updateThreadContext].
 * [oldState] is the value returned by [updateThreadContext].
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path when there are no thread context elements

        oldState is ThreadState -> {
            oldState.apply { 
                // Restores in reverse update order, so the first element updated is the last one
                // restored.
                var i = elements.size - 1
                while (i >= 0) {
                    val element = elements[i] as ThreadContextElement<Any?>
                    element.restoreThreadContext(context, values[i])
                    i--
                }
            }
        }
        else -> {
            // slow path
            val state = context.fold(null, FirstThreadElementFinder) as ThreadContextElement<Any?>
            // A lone element's saved value is passed straight through, so that element is found
            // again in the context.
            state.restoreThreadContext(context, oldState)
        }
    }
}

val FirstThreadElementFinder = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found ?: if (element is ThreadContextElement<*>) element
    else null
}

/**
 * Example: 0 becomes the first element, the second element turns it into 2, and later elements add
 * 1 each.
 */
val ElementCounter = { count: Any?, element: CoroutineContext.Element -> 
    when {
        element !is ThreadContextElement<*> -> count
        else -> (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
    }
}

val ThreadStateCollector =
    { state: ThreadState, element: CoroutineContext.Element ->
        if (element is ThreadContextElement<*>) {
            val value = (element as ThreadContextElement<Any?>).updateThreadContext(state.context)
            state.values[state.index] = value
            state.elements[state.index] = element
            // The index advances once per element, so values[i] always pairs with elements[i].
            state.index = state.index + 1
        }
        state
    }
