/*
 * Fills a comment content layout from a CommentBean and wires its image clicks. bindComment checks
 * error state first: an error comment binds only the error view, and otherwise the single image,
 * text, video and multi-image sections each set their own visibility. A single video image goes to
 * the video view, and two or more images go to the multi-image view. bindImages reads the comment
 * from the callback at click time, so it can be wired once.
 */
package app.comment.binder

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import app.mention.MentionUtils
import app.resource.StringResources
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutHolderMyCommentContentBinding
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentCallback
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentErrorBinder
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentImageBinder
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType
import ui.widget.SingleClick
import util.ColorUtils
import util.DensityUtils
import sg.selsavik.R
import java.util.ArrayList
import java.util.HashMap

/**
 * 评论绑定
 */
object CommentBinder {

    /**
     * Both widths are the screen width less 30dp, and bindMultiImage picks replyImageWidth for
     * replies.
     */
    val maxImageWidth = DensityUtils.screenWidth() - DensityUtils.dp(30f)
    val replyImageWidth = DensityUtils.screenWidth() - DensityUtils.dp(30f)

    fun bindComment(binding: LayoutHolderMyCommentContentBinding?, comment: CommentBean?) {
        if (binding == null || comment == null) return
        // An error comment returns here, so the image, text, video and multi-image sections are
        // left untouched.
        if (bindErrorState(binding, comment)) return
        CommentImageBinder.bind(binding.detailCommentImage, comment)
        bindText(binding, comment)
        bindVideo(binding, comment)
        bindMultiImage(binding, comment)

    }

    fun bindImages(binding: LayoutHolderMyCommentContentBinding, callback: CommentCallback) {
        // 大图
        CommentImageBinder.bindClick(binding.detailCommentImage, callback)
        // 多图
        binding.detailCommentMulti.setMultiClickListener(object : ResizeMultiDrawViewSmart.ClickListener {
            override fun onImageClick(clickImage: ServerImageBean, viewInfoList: List<ImageViewInfo>?) {
                // Reads the current comment from the callback at click time, and opens no preview
                // when there is no comment or no view info.
                val data = callback.comment ?: return
                if (viewInfoList.isNullOrEmpty()) return
                var index: Int = 0
                // Finds the clicked image by id and stamps each info with owner type 1 and the
                // comment's post and comment ids. With no id match, the preview opens at index 0.
                viewInfoList.forEachIndexed() { i, imageViewInfo ->
                    if (imageViewInfo != null) {
                        if (imageViewInfo.serverImageBean?.id == clickImage.id) {
                            index = i
                        }
                        imageViewInfo.ownerType = 1
                        imageViewInfo.postId = data.postId
                        imageViewInfo.reviewId = data.commentId
                    }
                }
                // Requires the root view's context to be an AppCompatActivity, or the cast throws.
                // The tracked count is the size of the comment's full server image list.
                GPreviewBuilder.create((binding.root.context as AppCompatActivity))
                    .setImagePaths(viewInfoList)
                    .setCommentBean(data)
                    .setPosition(index)
                    .setSingleFling(true)
                    .setDrag(true)
                    .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                    .setCanShare(false).startAndTrack(
                        clickImage.id, data.postId, data.commentId, 0L, data.serverImages.size, callback.from, "review", clickImage.imageIsGif() || clickImage.imageIsGifMp4()
                    )
            }

            // Taps on empty space act as a reply tap, and long presses there act as an item click.
            override fun onEmptyClick() {
                callback.onReplyClick()
            }

            override fun onEmptyLongPress() {
                callback.onItemClick()
            }

        })
    }

    /**
     * True only when both arguments exist and CommentImageBinder finds a first image for the
     * comment.
     */
    fun hasDetailImage(binding: LayoutHolderMyCommentContentBinding?, comment: CommentBean?): Boolean {
        if (binding == null || comment == null) return false
        return CommentImageBinder.getFirstImage(comment) != null
    }

    /**
     * 评论错误的情况处理
     */
    fun bindErrorState(binding: LayoutHolderMyCommentContentBinding, comment: CommentBean): Boolean {
        // Both branches set both views, so a view reused from an error comment is reset for a
        // normal one.
        if (comment.isErrorStatus) {
            binding.detailCommentContentLayout.isVisible = false
            binding.detailCommentContentError.detailCommentErrorRoot.isVisible = true
            CommentErrorBinder.bind(binding.detailCommentContentError, comment)
            return true
        }
        binding.detailCommentContentLayout.isVisible = true
        binding.detailCommentContentError.detailCommentErrorRoot.isVisible = false
        return false
    }

    fun bindVideo(binding: LayoutHolderMyCommentContentBinding, comment: CommentBean) {

        // The video view shows only for exactly one server image that is a video and has an entry
        // in commentVideos.
        if (comment.serverImages.isNullOrEmpty()) {
            binding.detailCommentVideo.isVisible = false
            return
        }
        if (comment.serverImages.size != 1) {
            binding.detailCommentVideo.isVisible = false
            return
        }
        if (comment.commentVideos.isNullOrEmpty()) {
            binding.detailCommentVideo.isVisible = false
            return
        }

        val imageBean = comment.serverImages[0]
        if (imageBean?.imageIsVideo() == true) {
            // Looks up the video by the image id as a string, e.g. id 42 reads key "42", and
            // stores it on the image bean, which buildPostData then reads.
            imageBean.videoBean = comment.commentVideos[imageBean.id.toString()]
            if (imageBean.videoBean == null) {
                binding.detailCommentVideo.isVisible = false
                return
            }
            binding.detailCommentVideo.isVisible = true
            binding.detailCommentVideo.bind(imageBean, buildPostData(imageBean, comment))
        } else {
            binding.detailCommentVideo.isVisible = false
        }
    }


    fun bindText(binding: LayoutHolderMyCommentContentBinding, comment: CommentBean) {
        val atList = MentionUtils.buildMentionsFromMembers(comment.atFriends)
        var content: CharSequence? = comment.getReviewContent()
        // A reply to someone other than the parent gets the source name prepended and added to the
        // mention list, e.g. name N and text "hi" become "N hi", with a reply label in front.
        if (comment.sourceId != comment.parentCommentId && !TextUtils.isEmpty(comment.sourceName)) {
            val reply = comment.sourceName
            atList.add(reply)
            content = "$reply $content"
            binding.detailCommentContentText.setFrontExpendContent(StringResources.getString2(R.string.comment_reply) + " ")
            binding.detailCommentContentText.setFrontExpandTextColor(ColorUtils.getColor(R.color.ct_2))
        } else {
            binding.detailCommentContentText.setFrontExpendContent(null)
        }
        // Hidden only when the text is empty and there are no mentions.
        if (TextUtils.isEmpty(content) && atList != null && atList.size == 0) {
            binding.detailCommentContentText.isVisible = false
        } else {
            binding.detailCommentContentText.isVisible = true
            binding.detailCommentContentText.setContent(content.toString(), atList)
            binding.detailCommentContentText.setLinkClickListener { type, value, matchText ->
                onLinkClicked(binding, comment, type, value, matchText)
            }
        }
    }


    fun onLinkClicked(binding: LayoutHolderMyCommentContentBinding, data: CommentBean, type: LinkType?, value: String?, matchText: String?) {
        if (SingleClick.isSingleClick()) {
            return
        }
        MentionUtils.handleMentionClick(binding.root.context, type, value, matchText, data)
    }

    /**
     * Builds the post data the video view needs: the comment id becomes postId and the real post
     * id goes into fakeId.
     */
    fun buildPostData(imageBean: ServerImageBean, comment: CommentBean): PostDataBean {
        val data = PostDataBean()
        data.postId = comment.commentId
        data.fakeId = comment.postId
        // Empty review text falls back to the downloaded-from-comment string.
        data.content =
            if (TextUtils.isEmpty(comment.reviewContent)) StringResources.getString2(R.string.downloaded_img_from_comment) else comment.reviewContent
        // Images are copied into a new list, and videoJsons holds only this image's video, keyed
        // by its id string.
        comment.serverImages?.let {
            data.images = ArrayList()
            data.images.addAll(it)
        }
        imageBean.videoBean?.let {
            data.videoJsons = HashMap()
            data.videoJsons[imageBean.id.toString()] = imageBean.videoBean
        }

        return data
    }

    fun bindMultiImage(binding: LayoutHolderMyCommentContentBinding, comment: CommentBean) {
        var maxWidth = maxImageWidth
        if (comment.parentCommentId != 0L) {
            maxWidth = replyImageWidth
        }

        // Only two or more images use the multi-image view; a single image is left to the
        // large-image and video sections.
        if ((comment.serverImages != null) && (comment.serverImages.size > 1)) {
            binding.detailCommentMulti.layoutParams.width = maxWidth
            binding.detailCommentMulti.isVisible = true
            binding.detailCommentMulti.setImageList(comment.serverImages)
        } else {
            binding.detailCommentMulti.isVisible = false
        }
    }
}
