package sdk.core.live.gift.panel

import cn.galbelor.live.net.data.Gift

/** Told when an item of the bag changes (used, exchanged). */
interface GiftStatusChangeListener {
    fun onGiftStatusChanged(gift: Gift?)
}
