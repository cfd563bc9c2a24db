/*
 * Shows a hint bubble above an anchor view, using one shared PopupWindow and SharedPreferences
 * bookkeeping. show creates the shared popup on first use. It then lets recordShown gate and log
 * the display: a per-user count, the last show time and a list of post ids. After that it measures
 * the content and positions it above the anchor. shouldShow reads the same preferences and applies
 * the five-show, 24-hour and per-post limits; show does not call it, so callers decide whether to
 * check it first. dismiss hides the popup and drops the shared instance, so the next show builds a
 * fresh one with the context passed at that time.
 */
package cn.galbelor.zuiyouLite.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import app.json.JsonHelper
import cn.galbelor.zuiyouLite.common.instance.AppStorage
import util.DensityUtils
import util.ParamsBuilder
import util.StringUtils
import sg.selsavik.R
import kotlin.math.abs

@SuppressLint("InflateParams")
class CommentHintPopup(ctx: Context) : PopupWindow(ctx) {

    /**
     * WRAP_CONTENT for both sizes is what makes toMeasureSpec choose UNSPECIFIED in show. The
     * transparent background leaves the inflated layout to draw its own shape.
     */
    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(ctx)
        contentView = inflater.inflate(R.layout.pop_more_comments_hint, null)
    }

    companion object {
        /**
         * Shared by all callers; holds the Context from the first ensurePopup call until dismiss
         * clears it.
         */
        var popup: CommentHintPopup? = null

        fun show(
            context: Context,
            anchorView: View,
            userId: Long,
            postId: Long,
            clickListener: View.OnClickListener
        ) {
            ensurePopup(context)

            // The display is recorded before it happens, and a false result (non-positive user or
            // post id) skips showing entirely.
            if (!recordShown(userId, postId))
                return

            popup?.let {
                // The content is measured by hand because the popup has not been laid out yet; the
                // measured size feeds the offsets below.
                it.contentView.measure(
                    toMeasureSpec(it.width),
                    toMeasureSpec(it.height)
                )
                it.contentView.setOnClickListener(clickListener)
                // Worked example: content 300px wide on a 1080px screen gives xoff = |150 − 540| =
                // 390. Content 120px tall, anchor 60px and 15dp = 45px give yoff = −(120 + 60) −
                // 45 = −225, which lifts the bubble from below the anchor to 45px above its top.
                PopupWindowCompat.showAsDropDown(
                    it,
                    anchorView,
                    abs(it.contentView.measuredWidth / 2 - DensityUtils.getScreenWidth() / 2),
                    -(it.contentView.measuredHeight + anchorView.height) - DensityUtils.dpToPx(15.0f),
                    Gravity.START
                )
            }
        }

        /**
         * Nulling the field forces ensurePopup to create a new popup next time, instead of reusing
         * a dismissed one bound to an old context.
         */
        fun dismiss(){
            popup?.dismiss()
            popup = null
        }

        fun ensurePopup(context: Context) {
            if (popup == null) {
                popup = CommentHintPopup(context)
            }
        }

        /**
         * True only when both ids are positive, this user has been shown fewer than 5 times, at
         * least 86,400,000 ms have passed since the last show, and postId is not in the stored
         * list. For example, count 4, last shown 25 hours ago and a new post gives true; count 5
         * gives false whatever else holds.
         */
        fun shouldShow(userId: Long, postId: Long): Boolean {
            val prefs = AppStorage.getShowMoreCommentsPrefs()
            val showCount = prefs.getInt(userId.toString(), 0)
            // last_show_time is one key shared by all users, so a show for any user restarts the
            // 24-hour wait.
            val lastShowTime = prefs.getLong("last_show_time", 0)
            val showPostList = mutableListOf<Long>()
            val postListVal = prefs.getString("show_post_list", "")

            // An empty or missing list leaves showPostList empty, so the post check passes.
            if (!StringUtils.isEmpty(postListVal)) {
                val storedJSON = JsonHelper.parseJsonObject(postListVal)
                val root = storedJSON.optJSONObject("object")
                val storedList = root?.optJSONArray("key_cache")

                if (storedList != null) {
                    val list = JsonHelper.parseList(storedList.toString(), Long::class.java)
                    list?.let {
                        showPostList.addAll(it)
                    }
                }
            }

            return userId > 0 && postId > 0
                    && showCount < 5 // 显示次数少于 5 次
                    && (System.currentTimeMillis() - lastShowTime >= 24 * 60 * 60 * 1000) // 距离上次展示至少 24 小时
                    && !showPostList.contains(postId) // 不在展示过的帖子中
        }

        /**
         * Increments this user's count, stamps the current time and appends postId to the stored
         * list, all in one apply(), which writes asynchronously. Returns true even when no editor
         * is available.
         */
        fun recordShown(userId: Long, postId: Long): Boolean {
            if (userId <= 0 || postId <= 0) {
                return false
            }

            val prefs = AppStorage.getShowMoreCommentsPrefs()
            val editor = prefs?.edit()
            editor?.let {
                it.putInt(
                    userId.toString(),
                    AppStorage.getShowMoreCommentsPrefs().getInt(userId.toString(), 0) + 1
                )
                it.putLong("last_show_time", System.currentTimeMillis())
                val showPostList = mutableListOf<Long>()
                val postListVal = prefs.getString("show_post_list", "")
                if (!StringUtils.isEmpty(postListVal)) {
                    val storedJSON = JsonHelper.parseJsonObject(postListVal)
                    val root = storedJSON?.optJSONObject("object")
                    val storedList = root?.optJSONArray("key_cache")
                    if (storedList != null) {
                        val list = JsonHelper.parseList(storedList.toString(), Long::class.java)
                        list?.let {
                            showPostList.addAll(it)
                        }
                    }
                }
                // The id is appended without a contains check, so a post can appear more than
                // once.
                showPostList.add(postId)
                it.putString(
                    "show_post_list", JsonHelper.toJsonString(
                        ParamsBuilder()
                            .put("key_cache", showPostList)
                    )
                )
                it.apply()
            }
            return true
        }

        /**
         * WRAP_CONTENT maps to UNSPECIFIED so the content takes its natural size; any other value
         * is treated as an exact pixel size.
         */
        fun toMeasureSpec(size: Int): Int {
            val mode = if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
                View.MeasureSpec.UNSPECIFIED
            } else {
                View.MeasureSpec.EXACTLY
            }
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode)
        }
    }
}
