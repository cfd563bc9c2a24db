package app.live.core.gift.panel

import cn.galbelor.live.net.data.Gift

/**
 * Told what the member does with an item of the bag: close it, exchange it, use it.
 */
interface GiftActionListener {
    fun onDismissClick(gift: Gift?)

    fun onExchangeClick(gift: Gift?)

    fun onUseClick(gift: Gift?)

    fun onExchange(gift: Gift?) = onExchangeClick(gift)

    fun onUse(gift: Gift?) = onUseClick(gift)

    /** A bullet-screen item of the bag is used like any other item. */
    fun onUseDanmaku(gift: Gift?) = onUseClick(gift)
}
