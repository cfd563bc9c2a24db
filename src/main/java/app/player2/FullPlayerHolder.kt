/*
 * Keeps a weak reference to the current full-screen detail player, so other code can make it leave
 * full screen without keeping it alive. setFullPlayer replaces any earlier reference,
 * clearFullPlayer drops it, and pausePlayer acts only while the view has not been collected.
 */
package app.player2

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AppCompatActivity
import cn.galbelor.zuiyouLite.ui.detail.player.DetailFullPlayerView
import java.lang.ref.WeakReference

object FullPlayerHolder {

    var playerRef: WeakReference<DetailFullPlayerView?>? = null

    fun setFullPlayer(fullPlayer: DetailFullPlayerView) {
        playerRef = WeakReference(fullPlayer)
    }

    fun clearFullPlayer() {
        playerRef?.let {
            it.clear()
            playerRef = null
        }
    }

    /**
     * Unwraps base contexts through ContextThemeWrapper layers; any other context type ends the
     * search with null.
     */
    fun findAppCompatActivity(context: Context): AppCompatActivity? {
        if (context is AppCompatActivity) return context // 如果是 AppCompatActivity 直接返回
        // 如果是 ContextThemeWrapper 则递归调用此方法
        if (context is ContextThemeWrapper) return findAppCompatActivity(context.baseContext)
        return null
    }

    @JvmStatic
    fun pausePlayer(): Boolean {
        return if (playerRef != null && playerRef?.get() != null) {
            playerRef?.get()?.exitFullScreen()
            true
        } else
            false
    }
}
