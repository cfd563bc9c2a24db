/*
 * Holds two process-wide flags, fullScreenActive and lightStatusBar, plus home-screen styling that
 * depends on them. restoreState reloads both from the VideoFeedTabFullScreen experiment, activate
 * turns the mode on and rereads the forced value, and deactivate and reset clear both.
 * applyTabStyle sets the main frame's background when tab 4 is entered or left, then, only in
 * active mode, styles the indicator and status bar for the bottom tab. onTabFilterChanged, also
 * only in active mode, posts ImageBadgeInfo when a filter crosses one of three names and recolors
 * the top-tab navigator.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen

import android.os.Build
import android.view.View
import abtest.VideoFeedTabFullScreen
import sg.selsavik.R
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.ui.home.HomeTabAdapter
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment
import cn.galbelor.zuiyouLite.ui.home.ImageBadgeInfo
import cn.galbelor.zuiyouLite.ui.main.MainActivity
import cn.galbelor.zuiyouLite.widget.TabIndicator
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import util.ColorUtils
import app.ui.keyboard.StatusBarUtils

object VideoFullScreenHelper {

    /**
     * Public to Java as a plain static field, so it can be written without going through activate
     * or deactivate.
     */
    @JvmField
    var fullScreenActive: Boolean = false

    @JvmField
    var lightStatusBar: Boolean = false

    fun restoreState() {
        fullScreenActive = VideoFeedTabFullScreen.isFullScreenShow()
        lightStatusBar = VideoFeedTabFullScreen.isFullScreenForced()
    }

    fun deactivate() {
        fullScreenActive = false
        lightStatusBar = false
    }

    fun activate() {
        fullScreenActive = true
        lightStatusBar = VideoFeedTabFullScreen.isFullScreenForced()
    }

    fun isFullScreenActive() = fullScreenActive

    fun isLightStatusBar() = lightStatusBar

    /**
     * True only for the "video" or "video_full" filter and only while full-screen mode is active.
     */
    fun isFullScreenForTab(tabFilter: String): Boolean =
        (tabFilter == "video" || tabFilter == "video_full") && isFullScreenActive()

    fun reset() {
        deactivate()
    }

    fun applyTabStyle(tab: Int, mainActivity: MainActivity, mainFrame: View, indicator: TabIndicator) {
        // True when the page index is not 3 and tab is 4, or the index is 3 and tab is not 4; for
        // example, index 1 with tab 4 sets the background, while index 3 with tab 4 changes
        // nothing.
        when (MainActivity.CUR_PAGE_INDEX != 3 && tab == 4 || MainActivity.CUR_PAGE_INDEX == 3 && tab != 4) {
            true -> {
                when (tab == 4) {
                    true -> {
                        // Guests get a drawable background on tab 4, others a plain CO_B2 color.
                        if (Account.INSTANCE.isGuest()) {
                            mainFrame.setBackgroundResource(R.drawable.half_top_yellow_bg)
                        } else {
                            mainFrame.setBackgroundColor(ColorUtils.getColor(R.color.CO_B2))
                        }
                    }
                    else -> {
                        mainFrame.setBackgroundColor(ColorUtils.getColor(R.color.CO_B))
                    }
                }
            }
            else -> {}
        }
        // Everything past this point runs only in full-screen mode.
        if (!isFullScreenActive()) return
        when (tab == 2) {
            // Tab 2 leaves the indicator and status bar as they were.
            true -> return
            false -> {
                // Bottom tab 0 showing the video tab gets a transparent indicator with the video
                // image and a transparent status bar with false passed; any other tab gets a CO_B2
                // indicator with the image hidden.
                when (tab == 0 && HomeTabFragment.getIsVideoTab()) {
                    true -> {
                        indicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent))
                        indicator.showHomeTabVideoImage()
                        StatusBarUtils.applyStatusBar(mainActivity.window, ColorUtils.getColor(R.color.transparent), false)
                    }
                    else -> {
                        indicator.setBackgroundColor(ColorUtils.getColor(R.color.CO_B2))
                        indicator.hideHomeTabVideoImage()
                        // At API 22 and below a solid CO_B1 status bar color is set in place of
                        // the transparent one.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            StatusBarUtils.setStatusBarColor(mainActivity, ColorUtils.getColor(R.color.CO_B1))
                        } else {
                            StatusBarUtils.applyStatusBar(mainActivity.window, ColorUtils.getColor(R.color.transparent), true)
                        }
                    }
                }
            }
        }
    }

    fun onTabFilterChanged(
        lastTagEname: String,
        tabFilter: String,
        navigatorAdapter: HomeTabAdapter,
        indicator: MagicIndicator
    ) {
        if (!isFullScreenActive()) return
        // True when the filter moves onto or off "video_full", "video" or "status_feed"; for
        // example "video" to "video_full" is true, while "video" to "video" or between two other
        // names is false.
        when (lastTagEname != "video_full" && tabFilter == "video_full"
            || lastTagEname == "video_full" && tabFilter != "video_full"
            || lastTagEname != "video" && tabFilter == "video"
            || lastTagEname == "video" && tabFilter != "video"
            || lastTagEname != "status_feed" && tabFilter == "status_feed"
            || lastTagEname == "status_feed" && tabFilter != "status_feed") {
            true -> {
                EventBus.getDefault().post(ImageBadgeInfo())
            }
            else -> {}
        }
        // Both branches recolor and then refresh the navigator so the new colors are drawn.
        when (tabFilter) {
            "video", "video_full" -> {
                navigatorAdapter.setColors(R.color.white_60, R.color.CO_T0)
                indicator.navigator.notifyDataSetChanged()
            }
            else -> {
                navigatorAdapter.setColors(R.color.CO_T2, R.color.CO_T1)
                indicator.navigator.notifyDataSetChanged()
            }
        }
    }

}
