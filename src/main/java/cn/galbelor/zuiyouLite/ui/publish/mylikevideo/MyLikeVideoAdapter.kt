/*
 * Adapter for a grid of the user's video posts in which at most one post can be selected. Incoming
 * PostContent lists are filtered down to PostDataBean items whose isVideoPost() is true, either
 * replacing or extending mList, and every change ends in notifyDataSetChanged. Selection lives in
 * mSelectPost, and taps and setSelectPost change it and report through SelectListener. Each rebind
 * derives an item's check state and overlay by comparing it with mSelectPost.
 */
package cn.galbelor.zuiyouLite.ui.publish.mylikevideo

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.widget.image.WebImageView
import com.zhihu.matisse.internal.entity.SelectionSpec
import app.data.callback.PostContent
import sg.selsavik.R

class MyLikeVideoAdapter(activity: Activity) : RecyclerView.Adapter<MyLikeVideoAdapter.MediaItemHolder>() {

    public interface SelectListener {
        fun onSelectionChanged(post: PostDataBean, addOrRemove: Boolean)
    }

    /**
     * Only video posts are stored, and positions in this list are the adapter positions.
     */
    var mList: MutableList<PostDataBean>  = mutableListOf()
    var mPlaceholder: Drawable? = null
    var mSelectPost: PostDataBean? = null
    var mSelectListener: SelectListener? = null

    /**
     * Keeps the existing items and selection; a null list adds nothing but still refreshes all
     * rows.
     */
    public fun appendPostData(listData: List<PostContent>?) {
        listData?.let { post ->
            post.forEach { data ->
                val isVideoPost = (data as? PostDataBean)?.isVideoPost()
                isVideoPost?.let { flag ->
                    if (flag) {
                        mList.add(data as PostDataBean)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    public fun getPreviewVideoPost(): PostDataBean? = mList.takeIf {
        !mList.isEmpty()
    }?.let {
        mList.get(0)
    }

    override fun getItemCount(): Int = mList.size

    fun setPostData(listData: List<PostContent>?) {
        mList.clear()
        listData?.let { post ->
            /**
             * 此方法用来过滤视频类型的数据
             */
            post.forEach { data ->
                val isVideoPost = (data as? PostDataBean)?.isVideoPost()
                isVideoPost?.let {flag ->
                    if (flag) {
                        mList.add(data as PostDataBean)
                    }
                }
            }
        }

        // clear the selection if the selected post is no longer in the data set
        if (mSelectPost != null) {
            // indexOf matches by equals, so an equal post from the new data keeps the selection,
            // while a post absent from it clears the selection without calling the listener.
            if (mList.indexOf(mSelectPost!!) < 0) {
                // the previewing post has been removed from list
                mSelectPost = null
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when a post is already selected or postId is 0 or null. Otherwise each post
     * with that id becomes the selection in turn and the listener is told true for each, so the
     * last match wins.
     */
    fun setSelectPost(postId: Long?) {
        if (mSelectPost == null) {
            if (postId != 0L) {
                mList.forEach { post ->
                    if (postId == null || post.postId != postId) return@forEach
                    mSelectPost = post
                    notifyDataSetChanged()
                    mSelectListener?.onSelectionChanged(post, true)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: MediaItemHolder, position: Int) {
        with(holder) {
            // Null when nothing is selected, which binds the item as unselected.
            val isPostPreview = mSelectPost?.equals(mList[position])
            bind(mList[position], isPostPreview ?: false, mPlaceholder)
            itemView.setOnClickListener {
                // Uses the position captured at bind time; every change to mList is followed by
                // notifyDataSetChanged, which rebinds rows and replaces these listeners.
                val post = mList[position]

                // Tapping the selected post deselects it. Tapping another replaces the selection,
                // and the listener hears only true for the new post, with no false for the old
                // one.
                if (post == mSelectPost) {

                    mSelectListener?.onSelectionChanged(post, false)
                    changeImageSelectStyle(false)
                    mSelectPost = null

                } else {

                    mSelectPost = post
                    mSelectListener?.onSelectionChanged(post, true)
                    changeImageSelectStyle(true)
                }

                // The full refresh redraws the previously selected row as unselected and moves the
                // overlay.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemHolder =
        MediaItemHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_album_media,
                parent, false
            )
        )

    class MediaItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mCover: WebImageView = itemView.findViewById(R.id.cover)

        private val mSelection: AppCompatTextView =
            itemView.findViewById(R.id.selector_media)

        private val mDuration: AppCompatTextView =
            itemView.findViewById(R.id.video_item_duration)

        private val mOverlay: View = itemView.findViewById(R.id.media_overlay)

        private val mForbidden: AppCompatImageView =
            itemView.findViewById(R.id.forbidden)

        fun bind(item: PostDataBean, isSelect: Boolean, placeHolder: Drawable?) {
            val showUrl = item.getDisplayUrlInVideoPost()
            // Loads the cover from getDisplayUrlInVideoPost through the image engine configured in
            // matisse's SelectionSpec singleton.
            SelectionSpec.getInstance().imageEngine.loadImage(
                itemView.context, 240, placeHolder,
                mCover, Uri.parse(showUrl)
            )

            val videoPost = item.isVideoPost

            if (videoPost) {
                mDuration.visibility = View.VISIBLE
                mDuration.text = DateUtils.formatElapsedTime(item.getVideoDurMills())
            } else {
                mDuration.visibility = View.GONE
            }

            // The forbidden marker is hidden for every item.
            mForbidden.visibility = View.GONE

            if (item.isVideoPost) {
                mSelection.text = null
                mSelection.setBackgroundResource(R.drawable.selector_media_video)
                mSelection.isSelected = isSelect
            } else {
                mSelection.text = ""
                mSelection.setBackgroundResource(R.drawable.selector_media_image)
                mSelection.isSelected = isSelect
            }
            // The overlay is shown only on the selected item.
            mOverlay.visibility = if (isSelect) View.VISIBLE else View.GONE
        }

        // Restyles this row at once, before the notifyDataSetChanged in the click handler rebinds
        // it; both branches set the video background, and only the selected state differs.
        public fun changeImageSelectStyle(isSelect: Boolean) {
            if (isSelect) {
                mSelection.setBackgroundResource(R.drawable.selector_media_video)
                mSelection.isSelected = isSelect
            } else {
                mSelection.setBackgroundResource(R.drawable.selector_media_video)
                mSelection.isSelected = false
            }
        }
    }
}
