/*
 * Implements the chat listener by exposing a dispatcher on a one-thread pool, so coroutines run on
 * it one at a time in the order they are dispatched.
 */
package cn.galbelor.zuiyouLite.common

import com.solvevio.basedatawrapper.chat.manager.ChatInterfaceListener
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Single-threaded coroutine dispatcher
 */
class ChatDispatcherHolder : ChatInterfaceListener {
    @JvmField
    var dispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(1)
        .asCoroutineDispatcher()
}
