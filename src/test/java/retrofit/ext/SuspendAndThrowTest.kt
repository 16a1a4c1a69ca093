/*
 * Checks that suspendAndThrow hands the given exception back only after suspending and resuming on
 * another thread. The coroutine is started bare with an empty context. Its completion records the
 * exception and the thread name, then opens a latch that the test thread waits on for up to five
 * seconds.
 */
package retrofit.ext

import android.app.Application
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit.ext.suspendAndThrow
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * suspendAndThrow of retrofit/ext/RetrofitExtensions.kt. Runs in Robolectric's sandbox: the
 * Default dispatcher's first worker reads android.os.Build, which outside the sandbox would break
 * that class for the Robolectric tests sharing this JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuspendAndThrowTest {
  @Test
  fun rethrowsAfterARealSuspension() {
    val exception = IOException("boom")
    val done = CountDownLatch(1)
    var thrown: Throwable? = null
    var thread = ""
    suspend { suspendAndThrow(exception) }.startCoroutine(Continuation(EmptyCoroutineContext) { result ->
      thrown = result.exceptionOrNull()
      thread = Thread.currentThread().name
      done.countDown()
    })
    assertTrue(done.await(5, TimeUnit.SECONDS))
    // The very same exception instance is expected, not a wrapper.
    assertSame(exception, thrown)
    // resumed by a Default worker, not inside the caller's frame
    assertTrue(thread, thread.startsWith("DefaultDispatcher-worker"))
  }
}
