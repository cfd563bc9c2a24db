/*
 * Keeps video and gif autoplay in a post detail list in step with scrolling and the screen
 * lifecycle. bind hands over the list, adapter and layout manager. A drag starts a handler loop
 * that runs checkPlayback every 60 ms while active. checkPlayback pauses the post video once the
 * post holder scrolls past its threshold, and pauses the comment players of the holder for
 * currentId once they leave the list. Idle and onResume start the first playable visible holder.
 * onPause stops the loop, and the companion's currentId and shownIds are shared by every instance
 * and by CommentDetailAutoPlayHelper.
 */
package cn.galbelor.zuiyouLite.ui.detail.player

import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sg.selsavik.R
import app.player3.VideoPlayer
import cn.jzvd.JZMediaManager
import cn.jzvd.JZVideoPlayerManager
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderChild
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderComment
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderPost
import cn.galbelor.zuiyouLite.ui.detail.adapter.PostDetailAdapter

class PostDetailAutoPlayHelper {

    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: PostDetailAdapter? = null
    /**
     * Gates the check loop: onResume sets it true and onPause sets it false, and a loop message
     * that arrives while it is false removes pending checks instead of rescheduling.
     */
    private var active = false
    /**
     * Built with the no-looper constructor, so it binds to the looper of the thread that creates
     * or re-creates the helper.
     */
    private var handler: Handler? = null

    init {
        initHandler()
        // shownIds lives in the companion, so a new helper drops ids recorded by an earlier one.
        shownIds?.run {
            clear()
            shownIds = null
        }
    }

    fun bind(recyclerView: RecyclerView?, adapter: PostDetailAdapter?, layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
        this.recyclerView = recyclerView
        this.adapter = adapter
    }

    private fun checkPlayback() {
        if (recyclerView == null || layoutManager == null) {
            return
        }
        // The post holder is taken to sit at adapter position 0, and it is only checked while the
        // JZ player is actually playing.
        if (JZMediaManager.isPlaying()) {
            pauseHolderPost(recyclerView!!.findViewHolderForAdapterPosition(0))
        }
        if (adapter != null) {
            // If currentId maps to a position with no laid-out holder, the null holder makes
            // pauseHolderPlayers pause VideoPlayer outright.
            pauseHolderPlayers(
                recyclerView!!.findViewHolderForAdapterPosition(adapter!!.getPositionFromId(currentId)))
        }
    }

    fun pauseHolderPlayers(vh: RecyclerView.ViewHolder?) {
        // No holder means the current item is not laid out in the list, so its player is treated
        // as off screen.
        if (vh == null) {
            VideoPlayer.getController().pause()
            return
        }
        vh.itemView.findViewById<DetailVideoPlayer>(R.id.detail_comment_video)?.let { v ->
            pauseIfOffscreen(v)
        }

        // The found view is cast to DetailGifPlayer, so whatever carries this id must be one or
        // the cast throws.
        vh.itemView.findViewById<View>(R.id.detail_holder_image_gif_container)?.let { v ->
            pauseIfOffscreen(v as DetailGifPlayer)
        }
    }

    fun pauseHolderPost(vh: RecyclerView.ViewHolder?) {
        // Any other holder, null included, pauses the JZ player without a position check.
        if (vh is HolderPost) {
            //如果player露出的高度小于某个限度则暂停
            if (vh.itemView.bottom <= vh.holderBottomHeight()) {
                JZMediaManager.pause()
            }
        } else {
            JZMediaManager.pause()
        }
    }

    /**
     * Pauses only when the view lies wholly outside the list. Example: list top at screen y 200
     * with height 1000, and a view 40 tall at y 150, gives top -50 and bottom -10, so it pauses. A
     * view at y 1190 gives top 990 < 1000 and stays playing.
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
        // vLoc[0] is reused to hold the view's bottom relative to the list top.
        vLoc[0] = vLoc[1] + v.height

        val height = recyclerView!!.height
        if (vLoc[0] <= 0 || vLoc[1] >= height) {
            VideoPlayer.getController().pause()
        }
    }

    private fun initHandler() {
        // Each handled check removes any queued check and posts the next one 60 ms later, so only
        // one check is pending at a time.
        handler = Handler(Handler.Callback { msg ->
            if (!active) {
                handler?.removeMessages(MSG_CHECK_LIFE)
                return@Callback false
            }
            if (msg.what == MSG_CHECK_LIFE) {
                checkPlayback()
                handler?.removeMessages(MSG_CHECK_LIFE)
                handler?.sendEmptyMessageDelayed(MSG_CHECK_LIFE,
                    MSG_CHECK_LIFE_INTERVAL.toLong())
                return@Callback true
            }
            return@Callback false
        })
    }

    fun release() {
        handler?.removeMessages(MSG_CHECK_LIFE)
        // Clearing the handler ends the loop, and the next drag in onScrollStateChanged builds a
        // new one.
        handler = null
        shownIds?.run {
            clear()
            shownIds = null
        }
        VideoPlayer.getController().release()
    }

    fun onPause() {
        VideoPlayer.getController().pause()
        active = false
        if (JZMediaManager.isPlaying()) {
            // Records that playback was running when the screen left, then stops all JZ players.
            JZVideoPlayerManager.playingWhenLeft = true
            JZVideoPlayerManager.completeAll()
        }
        handler?.removeMessages(MSG_CHECK_LIFE)
    }

    fun onResume() {
        active = true
        recyclerView?.let {
            if (layoutManager != null) {
                val firstPos = layoutManager!!.findFirstVisibleItemPosition()
                val lastPos = layoutManager!!.findLastVisibleItemPosition()
                if (firstPos > lastPos) return
                for (pos in firstPos..lastPos) {
                    val vh = it.findViewHolderForAdapterPosition(pos) ?: continue
                    // Only the first playable visible holder starts. Starting a post video pauses
                    // VideoPlayer, and starting a gif calls JZMediaManager.pause(), so the other kind stops.
                    if (vh is HolderPost && tryPlayPost(vh)) {
                        VideoPlayer.getController().pause()
                        break
                    }
                    if (vh is HolderComment && vh.tryGifPlay()) {
                        JZMediaManager.pause()
                        break
                    }
                    if (vh is HolderChild && vh.tryGifPlay()) {
                        JZMediaManager.pause()
                        break
                    }
                }
            }
        }
    }

    /**
     * Only DRAGGING and IDLE are handled, so a check loop started by a drag keeps running through
     * SETTLING until the list goes idle.
     */
    fun onScrollStateChanged(newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            if (handler == null) {
                initHandler()
            }
            handler!!.removeMessages(MSG_CHECK_LIFE)
            handler!!.sendEmptyMessage(MSG_CHECK_LIFE)
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handler?.removeMessages(MSG_CHECK_LIFE)
            onResume()
        }
    }

    private fun tryPlayPost(holderPost: HolderPost): Boolean {
        // Uses the same bottom threshold as pauseHolderPost, so a post that would be paused is
        // never started.
        if (holderPost.itemView.bottom <= holderPost.holderBottomHeight()) return false
        return holderPost.tryPlayVideo()
    }

    companion object {
        private const val MSG_CHECK_LIFE = 0
        private const val MSG_CHECK_LIFE_INTERVAL = 60

        /**
         * The id whose holder both helpers look up through their adapter's getPositionFromId when
         * checking playback.
         */
        var currentId: Long = 0
        /**
         * Created lazily by addShownId and reset to null by init and release.
         */
        var shownIds: HashSet<Long>? = null

        fun addShownId(imageId: Long) {
            if (shownIds == null) {
                shownIds = HashSet()
            }
            shownIds!!.add(imageId)
        }

        fun containsShownId(imageId: Long): Boolean {
            return shownIds != null && shownIds!!.contains(imageId)
        }
    }
}
