@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

import kotlinx.coroutines.internal.probeCoroutineCreated

/**
 * Runs this block in the calling thread with the thread context of [completion] applied.
 * If the block returns without suspending, [completion] is resumed directly with the result;
 * an exception thrown while starting fails [completion].
 */
internal fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        // The completion's thread context applies only while the block runs on this thread. It is
        // restored in finally, even when the block throws or suspends.
        val contextState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(wrapped)
        } finally {
            restoreThreadContext(context, contextState)
        }
    } catch (e: Throwable) {
        // A throw while starting fails the completion instead of escaping to the caller.
        wrapped.resumeWithException(e)
        return
    }
    // When the block suspended, it resumes the completion itself later, and resuming here too
    // would resume it twice.
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resume(result as T)
}

/**
 * Same as [startUndispatched], for a block invoked with [receiver].
 */
internal fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val wrapped = probeCoroutineCreated(completion)
    val result: Any? = try {
        val context = completion.context
        // Same context handling as startUndispatched.
        val contextState = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, wrapped)
        } finally {
            restoreThreadContext(context, contextState)
        }
    } catch (e: Throwable) {
        wrapped.resumeWithException(e)
        return
    }
    if (result !== COROUTINE_SUSPENDED)
        wrapped.resume(result as T)
}

/*
 * Runs [block] with [receiver] directly in this scope coroutine and returns either its
 * unboxed final state or [COROUTINE_SUSPENDED] when the block suspended or children are
 * still running. A final exceptional state is rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes an exceptional state, so it completes the scope like any
        // other result.
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else {
        val state = makeCompletingOnce(result)
        // Children are still running, so the scope completes later and the caller suspends.
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        val completed = state as? CompletedExceptionally
            ?: return state.unboxState()
        throw completed.cause // process completed exceptionally
    }
}
