@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Fails [completion] with [e] and then rethrows [e].
 */
internal fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    // The completion is failed before the rethrow, so it is not left waiting when starting throws.
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * Creates a coroutine from this block and starts it through its dispatcher in a cancellable way.
 * A failure while starting is delivered to [completion] and rethrown.
 */
internal fun <T> (suspend () -> T).startCoroutineOrFail(
    completion: Continuation<T>
) = try {
    // Intercepting makes the first step run through the dispatcher instead of directly on this
    // thread.
    createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    resumeWithException(completion, e)
}

/**
 * Resumes this continuation with [Unit] through its dispatcher in a cancellable way.
 * A failure is delivered to [fatalCompletion] and rethrown.
 */
internal fun Continuation<Unit>.startCoroutineOrFail(
    fatalCompletion: Continuation<*>
) = try {
    // Same as above for an already created continuation; the failure goes to [fatalCompletion],
    // not to this continuation.
    intercepted().resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    resumeWithException(fatalCompletion, e)
}

/**
 * Creates a coroutine from this block with [receiver] and starts it through its dispatcher in a
 * cancellable way, passing [onCancellation] along. A failure while starting is delivered to
 * [completion] and rethrown.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineOrFailCancellable(
    receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    try {
        // [onCancellation] is handed to the cancellable resume along with the first step.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
