package app.live.core.gift.panel

import cn.galbelor.live.gift.views.LiveGiftPanelItemView
import cn.galbelor.live.net.data.Gift

/**
 * Told what happens to a gift on the panel: its item tapped, a gift sent, a combo of sends ended.
 */
interface GiftPanelListener {
    fun onItemViewClick(view: LiveGiftPanelItemView?)

    fun onGiftSend(gift: Gift?, view: LiveGiftPanelItemView?)

    /** The panel's item asks to send its gift. */
    fun onSendGift(gift: Gift?, view: LiveGiftPanelItemView?) = onGiftSend(gift, view)

    /** The last send of a combo went out. */
    fun onContinuousSendEnd(view: LiveGiftPanelItemView?) {}
}
