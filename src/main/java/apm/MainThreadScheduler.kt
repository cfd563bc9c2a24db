/*
 * Posts a block to the main-thread handler so that it runs after a fixed five-second delay.
 */
package apm

import threading.MainHandler

internal object MainThreadScheduler {

    fun runDelayed(block: Function0<Unit>) {
        MainHandler.get().handler.postDelayed({ runBlock(block) }, 5000L)
    }

    private fun runBlock(block: Function0<Unit>) {
        block.invoke()
    }
}
