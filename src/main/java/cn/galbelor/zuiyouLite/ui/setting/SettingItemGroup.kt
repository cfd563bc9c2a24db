/*
 * Lays out shortcut tiles in a grid of COUNT columns and routes their taps to the feedback,
 * history, rules, update and settings screens. populate fills myContentList with fixed entries,
 * and addItemViews creates one SettingItemView per visible entry. Child index i is expected to
 * match list index i, which indexOfTitle and findItemView rely on. onMeasure computes each child's
 * Rect into myChildLocation and onLayout applies it, so measure must run before layout for every
 * child index. Clicks are bound by title only after the views exist.
 */
package cn.galbelor.zuiyouLite.ui.setting

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.galbelor.zuiyouLite.common.instance.ForceUpdateManager
import cn.galbelor.zuiyouLite.common.instance.LongPrefCache
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder
import cn.galbelor.zuiyouLite.feature.account.Account
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity
import cn.galbelor.zuiyouLite.feature.history.HistoryActivity
import cn.galbelor.zuiyouLite.ui.me.MyTabTracker
import app.web.params.WebRequest
import app.net.domain.ApiUrls
import app.resource.StringResources

import java.util.concurrent.TimeUnit

import sg.selsavik.R

class SettingItemGroup : ViewGroup {
    /**
     * Entry list kept parallel to the children; a tile's title can be rewritten later by
     * SettingItemView.bindData.
     */
    var myContentList = arrayListOf<MyContent>()
    /**
     * Child rectangles filled in onMeasure and read in onLayout; the list only grows, and its
     * Rects are reused by index.
     */
    val myChildLocation = arrayListOf<Rect>()

    /**
     * Columns per row; populate overwrites it and returns early on zero, because onMeasure divides
     * by this value.
     */
    var COUNT = 4

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Returns the full display width in pixels, which onMeasure uses as this view's width whatever
     * the width spec says.
     */
    private fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Clears the entry list and the child views together so their indexes stay paired.
     */
    fun clearContents() {
        myContentList.clear()
        removeAllViews()
    }

    /**
     * Appends the item's MyContent and the view at the same position, keeping list and child
     * indexes aligned.
     */
    fun addItem(item: SettingItemView) {
        myContentList.add(item.myContent)
        addView(item)
    }

    /**
     * Linear search by exact title; returns the first match, or -1 when nothing matches.
     */
    fun indexOfTitle(target: String): Int {
        for (i in 0 until myContentList.size) {
            if (myContentList[i].myContent == target) {
                return i
            }
        }
        return -1
    }

    /**
     * Maps a title to the child at the same index, or null when the title is unknown.
     */
    fun findItemView(target: String): View? {
        if (indexOfTitle(target) == -1) {
            return null
        }
        return getChildAt(indexOfTitle(target))
    }

    /**
     * Rebuilds the six fixed entries, then creates views, requests layout and binds clicks; the
     * views must exist before binding because bindClickListeners looks children up by title index.
     */
    fun populate(count: Int) {
        if (count == 0) return
        COUNT = count
        myContentList.clear()
        removeAllViews()

        myContentList.add(MyContent(R.drawable.ic_my_mission_new, "Misi"))
        myContentList.add(MyContent(R.drawable.ic_my_feedback_new, "Bantuan"))
        myContentList.add(MyContent(R.drawable.ic_my_history_new, "Riwayat"))
        myContentList.add(MyContent(R.drawable.ic_my_rules_new, "Pedoman"))
        myContentList.add(MyContent(R.drawable.ic_my_update_new, "Pembaruan"))
        myContentList.add(MyContent(R.drawable.ic_my_setting_new, "Pengaturan"))

        addItemViews()
        requestLayout()
        bindClickListeners()
    }

    /**
     * Each title is resolved through indexOfTitle to its child view; the Misi entry gets no
     * listener here.
     */
    fun bindClickListeners() {
        getChildAt(indexOfTitle("Bantuan")).setOnClickListener { onFeedbackClick() }
        getChildAt(indexOfTitle("Riwayat")).setOnClickListener { onHistoryClick() }
        getChildAt(indexOfTitle("Pedoman")).setOnClickListener { onRulesClick() }
        getChildAt(indexOfTitle("Pembaruan")).setOnClickListener { onUpdateClick() }
        getChildAt(indexOfTitle("Pengaturan")).setOnClickListener { onSettingClick() }
    }

    private fun onFeedbackClick() {
        openFeedback()
        MyTabTracker.trackClick("feedback")
    }

    private fun onHistoryClick() {
        openHistory()
        MyTabTracker.trackClick("history")
    }

    private fun onRulesClick() {
        openRules()
        MyTabTracker.trackClick("rules")
    }

    private fun onUpdateClick() {
        checkForUpdate()
    }

    private fun onSettingClick() {
        openSettings()
        MyTabTracker.trackClick("setting")
    }

    /**
     * Places each child at the Rect computed during measure, so myChildLocation must hold at least
     * childCount entries.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Log.d("size", "onLayout: " + myContentList.size)
        for (i in 0 until childCount) {
            getChildAt(i).layout(
                myChildLocation[i].left,
                myChildLocation[i].top,
                myChildLocation[i].right,
                myChildLocation[i].bottom
            )
            Log.d(
                "location_settingItem", myContentList.size.toString() + " onLayout: " + myChildLocation[i].left + " | "
                        + myChildLocation[i].top + " | " + myChildLocation[i].right + " | " +
                        myChildLocation[i].bottom + " | "
            )
        }

    }

    /**
     * With width 1080 and COUNT 4, each column is 270 px wide. Six children give two rows; if the
     * tallest is 200 px, row two starts at top 200 plus a 28 px gap, and the final height is 200 +
     * 200 + 28 = 428.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var mode = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val itemWidth = sizeWidth / COUNT

        measureChildren(widthMeasureSpec, heightMeasureSpec)

        var cur_left = 0
        var cur_top = 0
        var cur_line = 0

        var maxHeight = 0
        var gap = 0

        for (i in 0 until childCount) {
            var col = i % COUNT

            val child = getChildAt(i)

            //left padding
            var offset = (itemWidth - child.measuredWidth) / 2

            // Centers the child in its column: a 120 px child in a 270 px column gets offset 75,
            // so column 1 starts at 345.
            cur_left = col * itemWidth + offset
            // Starting a new row pushes the top down by the tallest child measured so far across
            // all rows.
            if (col == 0) {
                cur_line++
                cur_top += maxHeight
            }

            //top padding
            gap = 28 * (cur_line - 1)

            // Reuses an existing Rect for this index or appends one, so repeated measure passes
            // allocate Rects only for new children.
            var rect = if (myChildLocation.size <= i) {
                myChildLocation.add(Rect())
                myChildLocation[i]
            } else {
                myChildLocation[i]
            }

            // The right edge is the column's end plus offset; the bottom is the child's measured
            // height below the row top plus gap.
            rect.set(
                cur_left,
                cur_top + gap,
                (col + 1) * itemWidth + offset,
                child.measuredHeight + cur_top + gap
            )
            maxHeight = child.measuredHeight.coerceAtLeast(maxHeight)

        }
        // Height is the last row's top plus the tallest child plus that row's gap.
        setMeasuredDimension(getScreenWidth(), cur_top + maxHeight + gap)
    }

    /**
     * Only entries marked visible get a view, each built from its own MyContent.
     */
    fun addItemViews() {
        for (i in 0 until myContentList.size) {
            if (myContentList[i].visible)
                addView(SettingItemView(context, myContentList[i]))
        }
    }

    /**
     * Opens the FAQ page in FeedbackActivity with a localized title; the URL template is passed
     * through ApiUrls.resolveWalletUrl first.
     */
    fun openFeedback() {
        FeedbackActivity.open(
            context,
            WebRequest.createRequest(
                StringResources.getString2(R.string.my_helps_web_title),
                ApiUrls.resolveWalletUrl("https://\$\$/feedback/faq")
            )
        )
    }

    /**
     * Guests are sent to login, and the history red-dot preference is set one day ahead (now plus
     * 86,400,000 ms); signed-in users open HistoryActivity directly.
     */
    fun openHistory() {
        context?.let {
            if (Account.INSTANCE.isGuest()) {
                LoginActivity.open(it, false, false, "metab_history", 0)
                LongPrefCache.putLong2(
                    "pref_next_time_show_history_red_dot",
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
                )
            } else {
                val intent = Intent(context, HistoryActivity::class.java)
                context?.let {
                    it.startActivity(intent)
                }
            }
        }
    }

    /**
     * Same flow as openFeedback, but for the community rules page.
     */
    fun openRules() {
        FeedbackActivity.open(
            context,
            WebRequest.createRequest(
                StringResources.getString2(R.string.my_rules_web_title),
                ApiUrls.resolveWalletUrl("https://\$\$/active/communityRules")
            )
        )
    }

    fun openSettings() {
        SettingActivity.open(context)
    }

    /**
     * Opens the market page and then runs the config holder's update check; unlike the other
     * tiles, this sends no tracking event.
     */
    fun checkForUpdate() {
        ForceUpdateManager.openMarketPage()
        AppConfigHolder.getInstance().checkUpdate()
    }

}
