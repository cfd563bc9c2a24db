package app.live.core.widget.indicator

import androidx.viewpager2.widget.ViewPager2
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The tab bar of a pager: which page is selected, and selecting one.
 */
class IndicatorController(private val indicator: MagicIndicator, private val pager: ViewPager2) {

    fun currentIndex(): Int = pager.currentItem

    fun select(position: Int) {
        indicator.onPageSelected(position)
        indicator.onPageScrolled(position, 0f, 0)
    }
}

object IndicatorUtils {

    private val controllers = WeakHashMap<MagicIndicator, WeakReference<ViewPager2>>()

    /** Remembers which pager the tab bar follows. */
    fun register(indicator: MagicIndicator, pager: ViewPager2) {
        controllers[indicator] = WeakReference(pager)
    }

    /** The controller of a tab bar bound to a pager, or null when it is bound to none. */
    @JvmStatic
    fun controllerOf(indicator: MagicIndicator?): IndicatorController? =
        indicator?.let { bar -> controllers[bar]?.get()?.let { IndicatorController(bar, it) } }
}
