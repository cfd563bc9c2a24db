/*
 * Records where the gift now shown in the panel sits: the ViewPager page, the RecyclerView item on
 * that page and the page view itself.
 */
package cn.galbelor.live.gift.model

import androidx.annotation.Keep
import cn.galbelor.live.gift.views.LiveGiftPageView
import cn.galbelor.live.net.data.Gift

/**
 * 礼物面板目前显示的礼物所在holder信息
 */
@Keep
class LiveGiftPanelItemHolder {

    // 礼物本身
    var data: Gift? = null
    // viewPager当前显示的page的视图
    var pageView: LiveGiftPageView? = null
    // 对应viewPager的index（即在第几页）
    var viewPagerIndex: Int = 0
    // recyclerview显示的item index（当前item的索引）
    var position = 0
    // 目前礼物的位置所在
    var positionType: Int = 101

    /**
     * Prints only the gift's name, not the whole gift.
     */
    override fun toString(): String {
        return "LiveGiftPanelItemHolder(pageView=$pageView, viewPagerIndex=$viewPagerIndex, position=$position, gift name=${data?.name}, positionType=$positionType)"
    }


}
