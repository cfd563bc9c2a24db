/*
 * RecyclerView adapter for the full-screen video feed, binding each PostDataBean to a
 * HolderFullScreenVideo. addListData replaces the list after calling the fragment's
 * handleDataNotifyPlay, appendListData adds to its end, and refreshLikeStatus and
 * refreshPostDeletedStatus update or remove a post by id. Each of these sets
 * afterNotifyDataChanged, which makes the next bind hand the holder to the fragment as its current
 * one if that bind is position 0; every bind clears the flag. Incoming list entries that are null
 * or not PostDataBean are dropped.
 */
package cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.log.XlogLogger
import app.postview.PostActions
import app.postview.PostEvent
import sg.selsavik.R
import app.data.callback.PostContent
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.ui.recommend.videotab_fullscreen.holder.HolderFullScreenVideo

class AdapterVideoFullScreen(var navigatorTag: NavigatorTag, var fragment: FragmentVideoFullScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable list; initDetailShow recreates it when it is null.
     */
    private var postList: MutableList<PostDataBean>? = mutableListOf()
    /**
     * Cache for postListFromType; empty means not yet computed.
     */
    private var fromType: String = ""

    // 是否是在数据变更后立即触发的holder#onBindViewHolder()
    private var afterNotifyDataChanged = false

    fun addListData(list: List<PostContent?>?) {
        list?.let {
            // A null or empty list is ignored and the current items stay.
            if (it.isNotEmpty()) {
                XlogLogger.logDebug("fuckvideo", "adpater addListData 调用------handleDataNotifyPlay")
                fragment?.handleDataNotifyPlay()
                this.postList?.clear()
                // filterIsInstance drops nulls and any PostContent that is not a PostDataBean.
                this.postList?.addAll(it.filterIsInstance<PostDataBean>())
                afterNotifyDataChanged = true
                notifyDataSetChanged()
            }
        }
    }

    fun appendListData(list: List<PostContent?>?) {
        list?.let {
            if (it.isNotEmpty()) {
                // Example: with 10 items, appending 5 entries of which 4 are PostDataBean notifies
                // an insert at position 10 with count 4.
                val start = itemCount
                this.postList?.addAll(it.filterIsInstance<PostDataBean>())
                // The first bind after this clears the flag whatever its position, so the hand-off
                // happens only if that bind is position 0.
                afterNotifyDataChanged = true
                notifyItemRangeInserted(start, itemCount - start)
            }
        }
    }

    override fun getItemCount(): Int = postList?.size ?: 0

    fun getPostItem(position: Int): PostDataBean? {
        // Out-of-range positions, including any position on an empty or null list, return null.
        if (position in 0 until itemCount) {
            return postList?.get(position)
        }
        return null
    }

    val postListFromType: String get() {
        if (fromType.isEmpty()) {
            fromType = if (navigatorTag.ename == "imgtxt") {
                "img"
            } else if (navigatorTag.ename == "all") {
                "index"
            } else {
                "index"
            }
            // The result is "index" when ename is null or empty and otherwise ename itself, for
            // example "imgtxt" stays "imgtxt"; once set, it is returned from the cache.
            fromType = if (TextUtils.isEmpty(navigatorTag.ename)) {
                "index"
            } else {
                navigatorTag.ename ?: ""
            }
            return fromType
        }
        return fromType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        postList!!.let {
            val item = it[position]
            XlogLogger.logDebug("fuckvideo", "onBindViewHolder----赋值holder----{${holder.hashCode()}}")
            (holder as HolderFullScreenVideo).bindItem(item, postListFromType, navigatorTag)

            // Right after a data change, binding position 0 hands the top holder to the fragment
            if (afterNotifyDataChanged && position == 0) {
                XlogLogger.logDebug("fuckvideo", "onBindViewHolder---setCurrentHolderAndPositionWhenRefresh-给第一个holder进行赋值更新----{${holder.hashCode()}}")
                fragment?.setCurrentHolderAndPositionWhenRefresh(position, holder as PostActions)
            }
            // Cleared on every bind, so only the first bind after a data change can pass a holder
            // to the fragment.
            afterNotifyDataChanged = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There is one view type, so every row inflates the same full-screen video layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_recommend_holder_full_screen_video, parent, false)
        val viewHolder = HolderFullScreenVideo(view)
        XlogLogger.logDebug("fuckvideo", "onCreateViewHolder----创建holder----{${viewHolder.hashCode()}}")
        return viewHolder
    }

    fun refreshLikeStatus(postId: Long, like: Int, upCount: Int) {
        postList?.let {
            if (it.isNotEmpty()) {
                // Linear scan that stops at the first post with a matching id, so duplicate ids
                // after it keep their old values.
                for (i in 0 until it.size) {
                    val item = it[i]
                    item?.let { post ->
                        if (post.postId == postId) {
                            post.isLiked = like
                            post.upCount = upCount
                            afterNotifyDataChanged = true
                            // The payload carries the type 1 and the new like state and count for
                            // the holder at that index.
                            notifyItemChanged(i, PostEvent(1, arrayOf(like, upCount)))
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a post with this id was found and removed; only the first match is
     * removed.
     */
    fun refreshPostDeletedStatus(postId: Long): Boolean {
        if (postList.isNullOrEmpty()) {
            return false
        }
        val iterator = postList?.iterator() ?: return false
        while (iterator.hasNext()) {
            val data = iterator.next()
            if (postId == data.postId) {
                // Removing through the iterator avoids changing the list while iterating over it.
                iterator.remove()
                afterNotifyDataChanged = true
                notifyDataSetChanged()
                return true
            }
        }
        return false
    }

    val postVisitableList: List<PostContent>? get() {
        // Returns the adapter's own list cast to the wider type, so callers see later changes to
        // it.
        return postList as List<PostContent>?
    }

    /**
     * Replaces everything with the single post and, unlike the other updates, leaves
     * afterNotifyDataChanged unset, so no holder is passed to the fragment.
     */
    fun initDetailShow(postItem: PostDataBean?) {
        if (postItem == null) {
            return
        }
        if (this.postList == null) {
            this.postList = ArrayList()
        }
        this.postList?.clear()
        postList?.add(postItem)
        notifyDataSetChanged()
    }
}
