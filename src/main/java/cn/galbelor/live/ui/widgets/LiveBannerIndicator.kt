/*
 * Shrinks the circle indicator's dot widths and gaps as the banner's page count grows. Callers
 * pass the count to setData, which rewrites the inherited indicator config and then asks for a new
 * layout and a redraw. Counts below 8, and null, leave the config as it was.
 */
package cn.galbelor.live.ui.widgets

import android.content.Context
import android.util.AttributeSet

import com.youth.banner.indicator.CircleIndicator

import util.DensityUtils
import cn.galbelor.live.utils.LogUtils

class LiveBannerIndicator : CircleIndicator {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * More pages get narrower dots: 20 pages gives 2dp normal, 3dp selected and 2dp gaps, while 8
     * pages gives 5dp, 6dp and 4dp.
     */
    fun setData(size: Int?) {
        LogUtils.debug("LiveBannerIndicator", "LiveBannerIndicator setData size:$size")

        // Without a config there is nothing to resize, so the method returns before the layout
        // calls.
        config ?: return

        // Null counts as 0, which matches no branch, like any value under 8, negatives included.
        when (size ?: 0) {
            in 15..Int.MAX_VALUE -> {
                config.run {
                    setNormalWidth(DensityUtils.dp2px(2f))
                    setSelectedWidth(DensityUtils.dp2px(3f))
                    setIndicatorSpace(DensityUtils.dp2px(2f))
                }
            }

            in 13..14 -> {
                config.run {
                    setNormalWidth(DensityUtils.dp2px(3f))
                    setSelectedWidth(DensityUtils.dp2px(4f))
                    setIndicatorSpace(DensityUtils.dp2px(2f))
                }
            }

            in 11..12 -> {
                config.run {
                    setNormalWidth(DensityUtils.dp2px(4f))
                    setSelectedWidth(DensityUtils.dp2px(5f))
                    setIndicatorSpace(DensityUtils.dp2px(2f))
                }
            }

            in 9..10 -> {
                // Same dot widths as 11 to 12 pages, but the gap widens from 2dp to 3dp.
                config.run {
                    setNormalWidth(DensityUtils.dp2px(4f))
                    setSelectedWidth(DensityUtils.dp2px(5f))
                    setIndicatorSpace(DensityUtils.dp2px(3f))
                }
            }

            8 -> {
                config.run {
                    setNormalWidth(DensityUtils.dp2px(5f))
                    setSelectedWidth(DensityUtils.dp2px(6f))
                    setIndicatorSpace(DensityUtils.dp2px(4f))
                }
            }

        }

        // 重新执行请求完成指示器间距
        requestLayout()
        invalidate()
    }
}
