/*
 * Shows banner items in a looping pager with a page indicator and advances it on a timer.
 * setBannerSet gives the items to the adapter, which adds a copy page at each end. A page callback
 * jumps silently from those copies to the matching real page and maps pager positions to indicator
 * positions. A coroutine tied to the lifecycle moves one page per interval while resumed; pressing
 * stops it and releasing restarts it.
 */
package cn.galbelor.zuiyouLite.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.banner2.BannerConfig
import sg.selsavik.R
import util.DensityUtil
import app.collections.CollectionUtils

class Banner @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var banners: List<BannerItem> = arrayListOf()
    private val pager: ViewPager2
    private val indicator: BannerIndicator
    private val adapter: BannerAdapter
    private var autoSlideJob: Job? = null
    private var bannerSet: BannerConfig? = null
    private var lifecycle: Lifecycle? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun setOnBannerClickListener(callback: OnBannerClickListener) {
        adapter.addBannerClickCallback(callback)
    }

    /**
     * An empty list returns at once, so earlier banners and callbacks stay as they were; touch
     * restarts only work after this has stored the lifecycle and config.
     */
    fun setBannerSet(banner: BannerConfig, lifecycle: Lifecycle) {
        if (CollectionUtils.isEmpty(banner.banners)) {
            return
        }
        bannerSet = banner
        banners = banner.banners
        this.lifecycle = lifecycle

        indicator.setCount(banner.banners.size)
        DensityUtil.configure(pager.getChildAt(0))
        pager.setAdapter(adapter)
        // Removes the callback from an earlier call so repeated calls don't stack callbacks.
        pageChangeCallback?.let { pager.unregisterOnPageChangeCallback(it) }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // once idle on one of the extra end pages, jump silently to the matching real page
                if (state == 0) {
                    if (pager.getCurrentItem() == 0) {
                        pager.setCurrentItem(banners.size,false)
                    }
                    if (pager.getCurrentItem() >= banners.size + 1) {
                        pager.setCurrentItem(1,false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Turns a pager position into an item index: with 3 items, position 0 (the copy of
                // the last item) becomes 3 and then 2, and position 2 becomes 1.
                var position = position
                if (position == 0) {
                    position = banners.size
                }
                --position
                indicator.onPageScrolled(position, positionOffset)
            }
        }
        pageChangeCallback = callback
        pager.registerOnPageChangeCallback(callback)
        adapter.setData(banners)
        // Page 1 holds the first real item, while page 0 is the copy of the last one.
        pager.setCurrentItem(1,false)
        pager.setUserInputEnabled(banners.size > 1)

        startAutoSlide(lifecycle, banner)
    }

    private fun startAutoSlide(lifecycle: Lifecycle?, banner: BannerConfig?) {
        if (banners.size > 1) {
            autoSlideJob?.cancel()
            // The previous job is cancelled first so only one loop turns pages, and
            // launchWhenResumed suspends the loop whenever the lifecycle drops below resumed.
            autoSlideJob = lifecycle?.coroutineScope?.launchWhenResumed {
                // The interval is in seconds, so 3 gives a delay of 3000 ms.
                val interval = banner?.interval!! * 1000L
                turnPage(interval)
            }
            autoSlideJob?.start()
        } else {
            autoSlideJob?.cancel()
        }
    }

    private suspend fun turnPage(interval: Long) {
        delay(interval)
        // An animated move to the next page; if it lands on the end copy, the idle check in the
        // page callback sends it back to page 1.
        pager.setCurrentItem(pager.getCurrentItem() + 1, true)
        turnPage(interval)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pager attached again while still settling snaps to its current page, so it isn't left
        // between pages.
        if (pager.getScrollState() == ViewPager2.SCROLL_STATE_SETTLING) {
            pager.setCurrentItem(pager.getCurrentItem(), false)
        }
    }

    interface OnBannerClickListener {
        fun onItemClick(index: Int, data: BannerItem)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Sliding pauses while the banner is held, and a release or cancel starts a fresh
                // delay.
                autoSlideJob?.cancel()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startAutoSlide(lifecycle, bannerSet)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    init {
        inflate(context, R.layout.view_banner, this)
        pager = findViewById(R.id.pager2)
        indicator = findViewById(R.id.indicator)
        adapter = BannerAdapter()
    }
}
