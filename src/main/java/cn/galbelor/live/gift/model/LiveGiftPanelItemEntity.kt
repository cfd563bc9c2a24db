/*
 * One cell of the gift panel list, chosen by itemType: a normal cell carries gift and a banner
 * cell carries banners.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.Gift

@Keep
class LiveGiftPanelItemEntity {

    companion object {
        /**
         * 普通item
         */
        const val TYPE_ITEM_NORMAL = 0
        /**
         * banner加载项
         */
        const val TYPE_ITEM_BANNER = 1
    }

    var itemType: Int = TYPE_ITEM_NORMAL

    var banners: List<LiveGiftBanner>? = null

    var gift: Gift? = null
}
