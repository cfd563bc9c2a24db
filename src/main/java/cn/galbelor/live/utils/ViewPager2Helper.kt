/*
 * bind links a MagicIndicator to a ViewPager2. After IndicatorUtils.register, it adds a page
 * change callback that passes each scroll, selection and scroll-state change to the indicator with
 * the same arguments.
 */
package cn.galbelor.live.utils

import androidx.viewpager2.widget.ViewPager2
import app.live.core.widget.indicator.IndicatorUtils
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator

/**
 * Keeps a tab bar in step with a ViewPager2: page scrolls and selections go to the tab bar.
 */
object ViewPager2Helper {

    @JvmStatic
    fun bind(indicator: MagicIndicator, pager: ViewPager2) {
        IndicatorUtils.register(indicator, pager)
        // The callback is never removed, so each bind on the same pager adds one more forwarder.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
