package shared.kit.live.ui.bullets.queue

import android.os.Handler
import android.os.Looper
import cn.galbelor.live.controller.long_connection.actions.GiftAction
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction
import cn.galbelor.live.ui.bullets.ViewLiveBullets
import java.util.LinkedList

/**
 * Shows queued gift bullets one combo at a time: the oldest gift of the list goes to the bullets,
 * and the next one follows after [interval] ms. The combo being shown is [currentContinueId]; a
 * newer gift of that combo replaces it in the list and restarts the queue.
 */
class BulletQueue<T : LiveBroadcastAction>(
    private val bullets: ViewLiveBullets,
    private val list: LinkedList<T>,
    private val interval: Long = 1000L
) {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    var currentContinueId: String? = null
        private set

    private val next = object : Runnable {
        override fun run() {
            val action = list.pollFirst()
            if (action == null) {
                running = false
                currentContinueId = null
                return
            }
            currentContinueId = continueIdOf(action)
            bullets.addAction(action)
            handler.postDelayed(this, interval)
        }
    }

    fun isRunning(): Boolean = running

    fun start() {
        if (running) return
        running = true
        handler.post(next)
    }

    fun stop() {
        running = false
        currentContinueId = null
        handler.removeCallbacks(next)
    }

    private fun continueIdOf(action: T): String? = when (action) {
        is GiftAction -> action.continueId
        is LuckyGiftAction -> action.continueId
        else -> null
    }
}
