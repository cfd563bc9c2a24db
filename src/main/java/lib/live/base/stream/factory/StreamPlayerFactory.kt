/*
 * Gives each caller a new StreamPlayer with nothing set on it.
 */
package lib.live.base.stream.factory

import lib.live.core.stream.player.StreamPlayer

/**
 * Makes stream players.
 */
object StreamPlayerFactory {
    @JvmStatic
    fun create() = StreamPlayer()
}
