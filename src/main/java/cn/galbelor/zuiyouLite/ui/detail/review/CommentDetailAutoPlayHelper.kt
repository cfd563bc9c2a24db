/*
 * Applies the same autoplay scheme to a comment detail list that has only VideoPlayer and gif
 * players. A drag starts a 60 ms loop on the main looper that calls playCurrentHolder, which
 * pauses VideoPlayer when the holder for PostDetailAutoPlayHelper.currentId is missing or wholly
 * outside the list. When scrolling goes idle, tryPlayVisibleItem marks the helper active and
 * starts the gif of the first visible comment or child holder. onPause clears active and stops the
 * loop, and release drops the handler until the next drag.
 */
package cn.galbelor.zuiyouLite.ui.detail.review

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sg.selsavik.R
import app.player3.VideoPlayer
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderChild
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderComment
import cn.galbelor.zuiyouLite.ui.detail.player.DetailGifPlayer
import cn.galbelor.zuiyouLite.ui.detail.player.DetailVideoPlayer
import cn.galbelor.zuiyouLite.ui.detail.player.PostDetailAutoPlayHelper

class CommentDetailAutoPlayHelper {

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: CommentDetailAdapter? = null
    /**
     * Set true only by tryPlayVisibleItem, so the loop stays inactive until the list has gone idle
     * at least once.
     */
    private var active = false
    private var handler: Handler? = null

    init {
        initHandler()
    }

    fun bind(
        recyclerView: RecyclerView?,
        adapter: CommentDetailAdapter?,
        layoutManager: LinearLayoutManager?
    ) {
        this.layoutManager = layoutManager
        this.recyclerView = recyclerView
        this.adapter = adapter
    }

    fun pauseHolderPlayers(holder: RecyclerView.ViewHolder?) {
        // A null holder means the current item is not laid out, so playback is paused directly.
        if (holder == null) {
            VideoPlayer.getController().pause()
            return
        }
        holder.itemView.findViewById<DetailVideoPlayer>(R.id.detail_comment_video)?.let {
            pauseIfOffscreen(it)
        }

        holder.itemView.findViewById<DetailGifPlayer>(R.id.detail_holder_image_gif_container)?.let {
            pauseIfOffscreen(it)
        }
    }

    /**
     * Looks up the holder for the id shared with the post helper and hands it to
     * pauseHolderPlayers. It only ever pauses; starting playback is left to tryPlayVisibleItem.
     */
    fun playCurrentHolder() {
        val recyclerView = recyclerView ?: return
        val layoutManager = layoutManager ?: return
        val adapter = adapter ?: return
        pauseHolderPlayers(
            recyclerView.findViewHolderForAdapterPosition(
                adapter.getPositionFromId(PostDetailAutoPlayHelper.currentId)
            )
        )
    }

    /**
     * Pauses only when the view is fully above or below the list. Example: list top at y 300 with
     * height 800, and a view 100 tall at y 1100, gives top 800 >= 800, so it pauses.
     */
    fun pauseIfOffscreen(v: View?) {
        if (recyclerView == null) return
        //尺寸还没稳定的时候不触发 未测量
        if (v == null || v.height <= 0) return
        val rvLoc = IntArray(2)
        recyclerView!!.getLocationOnScreen(rvLoc)

        val vLoc = IntArray(2)
        v.getLocationOnScreen(vLoc)
        vLoc[1] -= rvLoc[1]
        vLoc[0] = vLoc[1] + v.height

        val height = recyclerView!!.height
        if (vLoc[0] <= 0 || vLoc[1] >= height) {
            VideoPlayer.getController().pause()
        }
    }

    private fun initHandler() {
        // The main looper is named explicitly, so the loop always runs on the UI thread whichever
        // thread builds it.
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (!active) {
                handler?.removeMessages(MSG_CHECK_LIFE)
                return@Callback false
            }
            if (msg.what == MSG_CHECK_LIFE) {
                playCurrentHolder()
                handler?.removeMessages(MSG_CHECK_LIFE)
                // Removing before posting keeps at most one check queued.
                handler?.sendEmptyMessageDelayed(MSG_CHECK_LIFE,
                    MSG_CHECK_LIFE_INTERVAL.toLong())
                return@Callback true
            }
            return@Callback false
        })
    }

    fun release() {
        handler?.removeMessages(MSG_CHECK_LIFE)
        handler = null
        // Releases the shared VideoPlayer controller; later playback relies on its state after
        // release.
        VideoPlayer.getController().release()
    }

    fun onPause() {
        VideoPlayer.getController().pause()
        active = false
        handler?.removeMessages(MSG_CHECK_LIFE)
    }

    /**
     * Stops at the first comment or child holder found even when its gif does not start, so later
     * visible holders are never tried.
     */
    fun tryPlayVisibleItem() {
        active = true
        recyclerView?.let {
            if (layoutManager != null) {
                val firstPos = layoutManager!!.findFirstVisibleItemPosition()
                val lastPos = layoutManager!!.findLastVisibleItemPosition()
                if (firstPos > lastPos) return
                for (pos in firstPos..lastPos) {
                    val vh = it.findViewHolderForAdapterPosition(pos) ?: continue
                    if (vh is HolderComment) {
                        vh.tryGifPlay()
                        break
                    }
                    if (vh is HolderChild) {
                        vh.tryGifPlay()
                        break
                    }
                }
            }
        }
    }

    fun onScrollStateChanged(newState: Int) {
        // A drag starts an immediate check and, while active, a repeating one, rebuilding the
        // handler if release cleared it.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (handler == null) {
                initHandler()
            }
            handler!!.removeMessages(MSG_CHECK_LIFE)
            handler!!.sendEmptyMessage(MSG_CHECK_LIFE)
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler?.removeMessages(MSG_CHECK_LIFE)
            tryPlayVisibleItem()
        }
    }

    companion object {
        private const val MSG_CHECK_LIFE = 0
        private const val MSG_CHECK_LIFE_INTERVAL = 60
    }
}
