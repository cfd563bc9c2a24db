package app.live.base.wish.data.convert

import cn.galbelor.live.wish.model.response.LiveWishGiftResponse
import cn.galbelor.live.wish.model.response.WishGift

/**
 * The anchor's wishes as a list of gifts: each wish names a gift (found among the reply's gifts
 * by id) with how many are wished for and how many have come; wishes whose gift is unknown are
 * left out.
 */
fun LiveWishGiftResponse?.toWishGiftList(): List<WishGift> {
    val configs = this?.giftConfigs ?: return emptyList()
    val wrappers = giftWrappers ?: return emptyList()
    return configs.mapNotNull { status ->
        val config = status.config ?: return@mapNotNull null
        val wrapper = wrappers[config.giftId] ?: return@mapNotNull null
        val gift = wrapper.gift ?: return@mapNotNull null
        gift.actualValue = status.num ?: 0
        gift.expectedValue = config.expectedValue ?: 0
        gift.configId = config.id
        if (gift.wishGiftIconUrls.isNullOrEmpty()) gift.wishGiftIconUrls = wrapper.iconUrls
        gift
    }
}
