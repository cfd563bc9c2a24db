package common.live.core.media.listener

/**
 * Hears a VideoPlayer: the video started, began another round, or played all its rounds.
 */
interface VideoCompletionListener {
    fun onStart()

    fun onRepeat()

    fun onCompletion()
}
