/*
 * Runs when the deferred of an inbound Zipline suspending call finishes, turning its outcome into
 * a Result and handing that to the SuspendCallback. A non-null cancel token is first passed to
 * service.c.c. The callback is reached only while service.c.a is still active; otherwise the
 * result is dropped.
 */
package zipline.inbound

import app.cash.zipline.Call
import app.cash.zipline.internal.bridge.InboundService
import app.cash.zipline.internal.bridge.`InboundService$callSuspending$cancelCallback$1`
import app.cash.zipline.internal.bridge.SuspendCallback
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.isActive
import app.lambdas.ArgBoundFunction

class InboundCallCompletion(
    val cancelCallback: `InboundService$callSuspending$cancelCallback$1`,
    val service: InboundService,
    val deferred: Deferred<*>,
    val callback: SuspendCallback,
    val call: Call
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        val cancelToken = cancelCallback.a
        if (cancelToken != null) {
            service.c.c(cancelToken)
        }

        // The deferred either failed or completed with a Result.
        val result =
            deferred.getCompletionExceptionOrNull()?.let { Result.failure<Any?>(it) }
                ?: (deferred.getCompleted() as Result<Any?>)

        // Complete the asynchronous call.
        if (service.c.a.isActive) {
            // The result is stored in service.c.k.f before the callback fires.
            service.c.k.f = ArgBoundFunction(service, call, result, 1)

            // A cancelled deferred reports a CancellationException, so it lands here as a failure.
            // The !! cannot see null because isFailure was checked.
            if (result.isFailure) {
                callback.f0(result.exceptionOrNull()!!)
            } else {
                callback.k(result.getOrNull())
            }
        }
    }
}
