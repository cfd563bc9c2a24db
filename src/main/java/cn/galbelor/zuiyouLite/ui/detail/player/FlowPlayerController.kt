/*
 * Stops inline players in a scrolling list of comment rows from playing while off screen, and
 * tries to start a visible GIF when scrolling stops. Scroll state drives a Handler loop: dragging
 * starts a check every 60 ms, and idle stops the loop and calls playFirstVisible, which also sets
 * the running flag the loop needs. Each check pauses the JZ player through the position-0 holder
 * and the VideoPlayer controller through the row of currentCommentId. setup must be called first,
 * and pause or release ends the loop and stops playback.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melbezo.android.adapter.FlowAdapter
import cn.jzvd.JZMediaManager
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderPost
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentDataSource
import cn.galbelor.zuiyouLite.ui.me.review.MyCommentViewHolderNew
import sg.selsavik.R
import app.player3.VideoPlayer

class FlowPlayerController {

    companion object {

        /**
         * The companion shares this set across every instance. It is created lazily on the first
         * add and discarded whenever a controller is constructed or released.
         */
        private var imageIdSet: HashSet<Long>? = null
        /**
         * Id of the comment whose row checkVisibility watches. It is 0 until assigned and is never
         * written in this class.
         */
        var currentCommentId = 0L

        fun addImageId(imageId: Long) {
            if (imageIdSet == null) {
                imageIdSet = HashSet()
            }
            imageIdSet!!.add(imageId)
        }

        fun containsImageId(imageId: Long): Boolean {
            // A set that has not been created counts as containing nothing.
            return imageIdSet?.contains(imageId) ?: false
        }
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: FlowAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var handler: Handler? = null
    /**
     * Gates the Handler loop: only playFirstVisible sets it, and only pause clears it.
     */
    private var running = false

    init {

        initHandler()

        // Constructing a controller resets any shared id set left by an earlier one.
        imageIdSet?.clear()
        imageIdSet = null
    }

    fun setup(
        recyclerView: RecyclerView,
        adapter: FlowAdapter,
        layoutManager: LinearLayoutManager
    ) {
        this.layoutManager = layoutManager
        this.recyclerView = recyclerView
        this.adapter = adapter
    }

    fun playForHolder(holder: RecyclerView.ViewHolder?) {
        if (holder == null) {
            // A null holder, such as a comment row that is not currently laid out, pauses the
            // controller outright.
            VideoPlayer.getController().pause()
        } else {
            val videoPlayer = holder.itemView.findViewById<DetailVideoFlowPlayer>(R.id.detail_comment_video)
            // Either player view may be absent in a given row, and each one that is present is
            // checked on its own.
            videoPlayer?.let { pauseIfOffscreen(it) }
            val gifPlayer = holder.itemView.findViewById<DetailGifPlayer>(R.id.detail_holder_image_gif_container)
            gifPlayer?.let { pauseIfOffscreen(it) }
        }
    }

    fun checkHolder(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null && viewHolder is HolderPost) {
            // JZMediaManager.pause() runs when position 0 is not a bound HolderPost, or when its bottom has
            // reached holderBottomHeight or above.
            if (viewHolder.itemView.bottom <= viewHolder.holderBottomHeight()) {
                JZMediaManager.pause()
            }
        } else {
            JZMediaManager.pause()
        }
    }

    /**
     * 检查首个holder与当前评论holder中的播放器是否仍在列表可见区域内
     */
    fun checkVisibility() {
        recyclerView?.let { recyclerView ->
            layoutManager?.let { layoutManager ->
                if (JZMediaManager.isPlaying()) {
                    // The JZ player is checked only while it plays, against the holder at position
                    // 0.
                    checkHolder(recyclerView.findViewHolderForAdapterPosition(0))
                }
                adapter?.let {
                    playForHolder(
                        recyclerView.findViewHolderForAdapterPosition(
                            findCommentPosition(
                                currentCommentId
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * 播放器完全滑出列表可见区域时暂停播放
     */
    fun pauseIfOffscreen(view: View?) {
        // Nothing happens before setup or for a view with no height.
        recyclerView?.let { rv ->
            if (view != null && view.height > 0) {
                val rvPosition = IntArray(2)
                rv.getLocationOnScreen(rvPosition)
                val vPosition = IntArray(2)
                view.getLocationOnScreen(vPosition)
                // Index 1 becomes the view's top relative to the list and index 0 its bottom. With
                // the list at screen y 200 and a view at 90 with height 100, top is -110 and
                // bottom is -10, so playback is paused.
                vPosition[1] = vPosition[1] - rvPosition[1]
                vPosition[0] = vPosition[1] + view.height
                val recyclerHeight = rv.height
                // Playback pauses only when the view lies wholly above the list or starts at or
                // below its bottom edge. A partly visible view keeps playing.
                if (vPosition[0] <= 0 || vPosition[1] >= recyclerHeight) {
                    VideoPlayer.getController().pause()
                }
            }
        }
    }

    /**
     * 找到目标评论的位置
     */
    fun findCommentPosition(commentId: Long): Int {
        if (adapter != null && !adapter!!.isEmpty()) {
            val list: MutableList<Any?> = adapter!!.list
            val len = list.size
            for (i in 0 until len) {
                // Every adapter item is expected to be a MyCommentDataSource. Rows without comment
                // data are skipped, and the first id match wins.
                val dataSource = list[i] as MyCommentDataSource
                if (dataSource.commentData != null) {
                    val c = dataSource.commentData
                    if (commentId == c!!.reviewComment.commentId) {
                        return i
                    }
                }
            }
        }
        // Returns -1 when the adapter is missing, empty or holds no matching comment.
        return -1
    }

    private fun initHandler() {
        handler = Handler { msg ->
            if (!running) {
                handler?.removeMessages(0)
                return@Handler false
            }

            if (msg.what == 0) {
                checkVisibility()
                // Removing before re-sending keeps a single pending tick, so checks never pile up
                // faster than one every 60 ms.
                handler?.removeMessages(0)
                handler?.sendEmptyMessageDelayed(0, 60)
                return@Handler true
            }
            false
        }
    }

    fun release() {
        handler?.let {
            it.removeMessages(0)
            // Nulling the handler lets onScrollStateChanged build a new one on the next drag.
            handler = null
        }

        imageIdSet?.clear()
        imageIdSet = null
        VideoPlayer.getController().release()
    }

    fun pause() {
        VideoPlayer.getController().pause()
        running = false
        if (JZMediaManager.isPlaying()) {
            // The flag is raised only when JZ playback was running at the moment of pausing.
            JZVideoPlayerManager.playingWhenLeft = true
            JZVideoPlayerManager.completeAll()
        }
        handler?.removeMessages(0)
    }

    /**
     * 找到第一个可见且能播放gif的评论并播放
     */
    fun playFirstVisible() {
        // Set before the guards below, so the loop is enabled even when nothing can be played yet.
        running = true

        if (recyclerView == null || layoutManager == null) {
            return
        }

        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

        // Skips the scan when the visible range is inverted.
        if (firstVisible > lastVisible) {
            return
        }

        var viewHolder: RecyclerView.ViewHolder?
        for (i in firstVisible..lastVisible) {
            viewHolder = recyclerView?.findViewHolderForAdapterPosition(i)
            if (viewHolder != null && viewHolder is MyCommentViewHolderNew) {
                if ((viewHolder as MyCommentViewHolderNew).tryGifPlay()) {
                    // The scan stops at the first row whose tryGifPlay returns true, and the JZ
                    // player is paused alongside it.
                    JZMediaManager.pause()
                    return
                }
            }
        }
    }

    fun onScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (handler == null) {
                // release may have cleared the handler, so a drag rebuilds it.
                initHandler()
            }
            handler!!.removeMessages(0)
            // The first check runs at once. Later checks come from the loop, which continues only
            // while running is true.
            handler!!.sendEmptyMessage(0)
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler?.removeMessages(0)
            // Idle stops the loop before trying GIF playback, and playFirstVisible sets running
            // again.
            playFirstVisible()
        }
    }
}
