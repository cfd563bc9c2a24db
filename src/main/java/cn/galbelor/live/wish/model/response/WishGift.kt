package cn.galbelor.live.wish.model.response

import androidx.annotation.Keep

import cn.galbelor.live.net.data.Gift

import media.image.url.config.ImageUrlConfigs

import com.google.gson.annotations.SerializedName

/**
 * Wish gift bean data.
 *
 */
@Keep
class WishGift : Gift() {

    // 心愿礼物图标图片ID:
    @SerializedName("image_id")
    var wishGiftIcon: Long? = null

    // 心愿礼物图标图片链接:
    var wishGiftIconUrls: List<String>? = null

    // 实际数量:
    var actualValue: Long? = 0

    // 期望数量:
    var expectedValue: Long? = 0

    // 心愿礼物配置ID:
    var configId: Long? = 0

    /**
     * Icon source order: first entry of wishGiftIconUrls, then a URL built from a nonzero
     * wishGiftIcon, then the base gift icon.
     */
    val giftIcon: String?
        get() = if (!wishGiftIconUrls.isNullOrEmpty()) {
            wishGiftIconUrls?.let { it[0] }
        } else if (wishGiftIcon != null && wishGiftIcon != 0L) {
            // Build the icon URL from the image id
            ImageUrlConfigs.provider().buildUrl(wishGiftIcon ?: 0L)
        } else {
            // Reached when no URLs are set and wishGiftIcon is null or 0.
            getIconUrl()
        }
}
