/*
 * Suspends the caller and rethrows an exception only after a dispatch onto the default dispatcher.
 */
package retrofit.ext

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

// Suspends and rethrows the exception from a dispatched resume
suspend fun suspendAndThrow(exception: Exception): Unit {
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        Dispatchers.Default.dispatch(
            cont.context,
            Runnable { cont.intercepted().resumeWithException(exception) }
        )
        // Returning COROUTINE_SUSPENDED forces a real suspension, so the exception is delivered on
        // resume from the dispatched task rather than thrown synchronously.
        COROUTINE_SUSPENDED
    }
}
