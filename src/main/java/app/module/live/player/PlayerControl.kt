package app.module.live.player

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * Plays a room's stream in a view. getPlayStatus carries the player's states: -1 failed,
 * 4 playing, 5 buffering, 7 network error, 9 first frame drawn.
 */
interface PlayerControl {

    fun getPlayStatus(): MutableLiveData<Int>

    fun play(uid: String?, surfaceView: View?, videoCdnUrl: String?)

    fun resume(surfaceView: View?)

    fun stop()

    fun stopPlay()

    fun reset()

    fun release()

    fun setMute(mute: Boolean)
}
