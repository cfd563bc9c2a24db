/*
 * Binds one child (sub-)comment row in the detail list. The constructor stores the binding,
 * attaches the avatar click handler, indents the content and error areas by 36dp, and registers a
 * CommentCallback with CommentContentController. That callback's getters read the holder's live
 * `comment`, adapter position and `fromPage`, so they always reflect the item bound most recently
 * rather than values captured at construction. bindData accepts only type-4 items whose payload is
 * a CommentBean. It then fills the avatar and frame, the reply-count ("append") row and the
 * comment content. refreshAppendShow swaps in a new comment but redraws only the append row.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderChildBinding
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentCallback
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentContentController
import commentlist.CommentListItem
import app.image.ImageLoadBuilder
import imagescale.ImageScaleType
import app.image3.ImageSources
import app.resource.StringResources
import sg.selsavik.R
import util.DensityUtils
import ui.widget.SingleClick

/**
 * 详情页子评论
 */
class HolderChild(binding: LayoutDetailHolderChildBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned once in init. The methods still guard against null and then use `!!` after the
     * check.
     */
    private var binding: LayoutDetailHolderChildBinding? = null

    /**
     * Null until the first accepted bindData, and every dispatch method returns early while it is
     * null.
     */
    private var comment: CommentBean? = null
    /**
     * Stays "other" until bindData supplies the page name. The callback's `from` getter reads it.
     */
    private var fromPage = "other"

    init {
        this.binding = binding
        // Must run after `binding` is assigned, because it reads `binding?.`; called earlier, no
        // listener would be attached.
        dispatchBasicClick()
        val callback: CommentCallback = object : CommentCallback {
            override val comment: CommentBean?
                get() = this@HolderChild.comment

            // Read at call time. It is RecyclerView.NO_POSITION (-1) while the holder is not bound
            // to an adapter position.
            override val position: Int
                get() = bindingAdapterPosition

            override val from: String
                get() = fromPage

            override fun onItemClick() {

            }

            override fun onReplyClick() {

            }
        }
        CommentContentController.bindListeners(binding.detailHolderChildContent, callback)
        // The left padding is set to 36dp and the other three sides to 0, replacing any padding
        // from the layout. The error view receives the same indent.
        binding.detailHolderChildContent.detailCommentContentLayout.setPadding(
            DensityUtils.dpToPx(36f),
            0,
            0,
            0
        )
        binding.detailHolderChildContent.detailCommentContentError.detailCommentErrorRoot.setPadding(
            DensityUtils.dpToPx(36f),
            0,
            0,
            0
        )
    }

    /**
     * Three cases. A negative subReviewCount, or a comment still sending, hides the row. A count
     * of 0 shows the hide-reply text with the close icon. A positive count, for example 5, shows a
     * label ending in "(5)" with the more icon. The progress view is hidden whenever the row is
     * shown.
     */
    private fun dispatchAppendShow() {
        binding ?: return
        comment ?: return
        if (comment!!.subReviewCount < 0 || comment!!.isSendingSubHintComment) {
            binding!!.detailHolderChildContent.detailCommentAppend.visibility = View.GONE
        } else if (comment!!.subReviewCount == 0) {
            binding!!.detailHolderChildContent.detailCommentAppend.visibility = View.VISIBLE
            binding!!.detailHolderChildContent.detailCommentAppendInfo.setText(StringResources.getString(R.string.subcomments_hide_reply))
            binding!!.detailHolderChildContent.detailCommentAppendLoad.visibility = View.VISIBLE
            binding!!.detailHolderChildContent.detailCommentAppendLoad.setImageResource(R.mipmap.ic_comment_reply_close)
            binding!!.detailHolderChildContent.detailCommentAppendProgress.visibility = View.GONE
        } else {
            binding!!.detailHolderChildContent.detailCommentAppend.visibility = View.VISIBLE
                binding!!.detailHolderChildContent.detailCommentAppendInfo.text =
                    "Lihat balasan(" + comment!!.subReviewCount + ")"
            binding!!.detailHolderChildContent.detailCommentAppendLoad.visibility = View.VISIBLE
            binding!!.detailHolderChildContent.detailCommentAppendLoad.setImageResource(R.drawable.ic_comment_secondcomment_more)
            binding!!.detailHolderChildContent.detailCommentAppendProgress.visibility = View.GONE
        }
    }

    private fun dispatchAvatarShow() {
        binding ?: return
        comment ?: return
        // The avatar URL falls back in order: the first aspectLow URL, then the first origin URL,
        // then a source built from avatarId.
        var headerUrl = comment!!.avatarUrl?.aspectLow?.urlList?.get(0)
        if (TextUtils.isEmpty(headerUrl)) {
            headerUrl = comment!!.avatarUrl?.origin?.urlList?.get(0)
        }
        if (TextUtils.isEmpty(headerUrl)) {
            headerUrl = ImageSources.createAvatarSource(comment!!.avatarId).url
        }
        if (!TextUtils.isEmpty(headerUrl)) {
            ImageLoadBuilder.with(binding!!.root.context)
                .setActualScaleType(ImageScaleType.DEFAULT)
                .setBorder(0, 0)
                .setImageUri(Uri.parse(headerUrl))
                .into(binding!!.detailHolderChildAvatar)
        }

        // The frame is shown only when tiara is non-null, valid and has a non-empty URL. Otherwise
        // it is hidden, so a recycled row drops a frame left from a previous comment.
        var imageUrl =
            if (comment!!.tiara != null && comment!!.tiara.isValid) comment!!.tiara.url else null
        if (!TextUtils.isEmpty(imageUrl)) {
            binding!!.detailHolderChildFrame.visibility = View.VISIBLE
            ImageLoadBuilder.with(binding!!.root.context)
                .setActualScaleType(ImageScaleType.DEFAULT)
                .setImageUri(Uri.parse(imageUrl))
                .into(binding!!.detailHolderChildFrame)
        } else {
            binding!!.detailHolderChildFrame.visibility = View.GONE
        }
    }

    /**
     * 点击头像打开用户详情
     */
    private fun dispatchBasicClick() {
        // When SingleClick.isSingleClick() returns true, the click is ignored.
        val clickListener = View.OnClickListener { v ->
            if (SingleClick.isSingleClick()) {
                return@OnClickListener
            }
            when (v.id) {
                R.id.detail_holder_child_avatar_container -> {
                    // `comment` is read at click time, so this uses the latest bound comment;
                    // before any bind, a null mid is passed.
                    CommentActionHelper.openMemberProfile(binding?.root?.context, comment?.mid)
                }
            }
        }
        binding?.detailHolderChildAvatarContainer?.setOnClickListener(clickListener)
    }

    /**
     * Items of any other type, or with another payload, leave the holder's state and views
     * unchanged.
     */
    fun bindData(itemData: CommentListItem, from: String) {
        if (itemData.type == 4
            && itemData.getData() is CommentBean
        ) {
            comment = itemData.getData() as CommentBean
            fromPage = from
            dispatchAvatarShow()
            dispatchAppendShow()
            // The content is bound last, after fromPage is updated, so the controller receives the
            // current page name.
            CommentContentController.bind(binding?.detailHolderChildContent, comment, fromPage)
        }
    }

    /**
     * Replaces the comment without rebinding the avatar or content. Later clicks and callback
     * reads still use this new comment.
     */
    fun refreshAppendShow(comment: CommentBean) {
        binding ?: return
        this.comment = comment

        dispatchAppendShow()
    }


    /**
     * Delegates the check to the controller using the currently bound comment and content views.
     */
    fun tryGifPlay(): Boolean =
        CommentContentController.hasGifMp4Image(binding?.detailHolderChildContent, comment)

}
