/*
 * Holds one gift panel group parsed by Gson: name, id, gift list, bag tips, a new-bag flag and the
 * banners shown before the gifts. The page calculator works out how many pages a group takes from
 * its gifts and banners.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import cn.galbelor.live.net.data.Gift
import com.google.gson.annotations.SerializedName

@Keep
class GiftGroup {

    var itemType: Long = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: String? = null

    // 普通礼物列表
    @SerializedName("list")
    var gifts: ArrayList<Gift>? = ArrayList()

    // 背包提示信息
    var tips: List<BagTipModel> = ArrayList()

    var newBag: Int = 0

    /**
     * Only the exact value 1 counts as a new bag; 0 and every other value read as false.
     */
    fun hasNewBag(): Boolean = newBag == 1

    // 普通礼物之前的banner
    @SerializedName("banners")
    var banners: List<LiveGiftBanner> = ArrayList()

    /**
     * Releases every gift, empties the list and sets gifts to null, so a second call does nothing
     * and later page counts see zero gifts.
     */
    fun release() {
        gifts?.apply {
            forEach {
                it.release()
            }
            clear()
            gifts = null
        }
    }

    /**
     * The classes must match exactly, and banners are not compared, so two groups that differ only
     * in banners are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || GiftGroup::class.java != other.javaClass) return false
        other as GiftGroup
        if (itemType != other.itemType) return false
        if (newBag != other.newBag) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (gifts != other.gifts) return false
        if (tips != other.tips) return false
        return true
    }

    /**
     * Hashes the same fields that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (gifts?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (itemType xor (itemType ushr 32)).toInt()
        result = 31 * result + newBag
        return result
    }
}
