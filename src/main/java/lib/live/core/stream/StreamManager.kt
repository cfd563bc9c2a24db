package lib.live.core.stream

import lib.live.core.stream.player.StreamPlayer
import lib.live.core.stream.publisher.StreamPublisher

/**
 * Makes the players and publishers of the room screens' calls.
 */
class StreamManager private constructor() {

    fun player() = StreamPlayer()

    fun publisher() = StreamPublisher()

    companion object {
        @JvmStatic
        val instance = StreamManager()
    }
}
