/*
 * Binds one comment into a content-holder view binding and wires that holder's clicks, previews,
 * double-tap like and survey panel. The entry point, bind, runs error state first; when the
 * comment is in error it stops there. Otherwise it fills the single images, likes, sub-replies,
 * text, video, multi-image grid and local sending media, in that order. The listeners from
 * bindListeners read callback.comment each time they fire, so they act on whatever comment the
 * callback exposes at that moment. The survey panel is added by showSurveyEvaluate and grows from
 * 0 to 180dp; sending or closing clears surveyInfoSt and shrinks it away through animateEvaluate.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller


import livebus.LiveDataBus
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentContentBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.detail.model.DetailActionCallback
import cn.galbelor.zuiyouLite.ui.detail.model.PostDetailModel
import cn.galbelor.zuiyouLite.ui.detail.player.DetailVideoPlayer
import cn.galbelor.zuiyouLite.ui.detail.review.ActivityCommentDetail
import cn.galbelor.zuiyouLite.ui.detail.widget.CommentEvaluate
import cn.galbelor.zuiyouLite.ui.dialog.CommentHintPopup
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment
import cn.galbelor.zuiyouLite.ui.postlist.widget.ResizeMultiDrawViewSmart
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo
import cn.galbelor.zuiyouLite.widget.expandable.app.LinkType
import app.collections.TimeFormatter
import app.comment.model.CommentSource
import app.comment2.CommentLikeManager
import app.analytics3.StatusAnalytics
import app.mention.MentionUtils
import app.resource.StringResources
import comment.holder.CommentHolder
import util.AccountUtils
import util.ColorUtils
import util.DensityUtils
import scheme.SchemeUtil
import sg.selsavik.R
import ui.widget.SingleClick

/**
 * A singleton with no mutable state; its two widths are computed once, from the screen width at
 * the time the object is first used.
 */
object CommentContentController {
    /**
     * Grid width for top-level comments is the screen width minus DensityUtils.dp(72f); if that
     * returns 216, a 1080-wide screen gives 864.
     */
    private val normalWidth = DensityUtils.getScreenWidth() - DensityUtils.dp(60f + 12f)
    /**
     * Narrower grid width used for child replies, chosen by the isChild rule in the image binders.
     */
    private val childWidth = DensityUtils.getScreenWidth() - DensityUtils.dp(109f)

    @JvmStatic
    fun hasGifMp4Image(binding: LayoutDetailHolderCommentContentBinding?, comment: CommentBean?) : Boolean {
        if (binding == null || comment == null) {
            return false
        }
        return CommentImageBinder.bindGifMp4(binding.detailCommentImage, comment)
    }

    /**
     * 绑定所有的点击监听器到UI组件
     * 包括：图片、点赞、二级评论、根布局长按 及 各种操作（回复、删除、更多、追评）
     */
    @JvmStatic
    fun bindListeners(binding: LayoutDetailHolderCommentContentBinding, callback: CommentCallback) {
        // 绑定图片点击
        CommentImageBinder.bindClick(binding.detailCommentImage, callback)
        // 绑定点赞区域监听
        HolderCommentLikeController.dispatchClick(binding.detailHolderCommentLike, callback)
        // 绑定二级评论区域监听
        SubReviewBinder.bindClicks(binding.detailCommentSubReview, callback)
        // 绑定整体长按
        binding.root.setOnLongClickListener { this.onRootLongClick(callback, it) }

        // 点击事件（回复、删除、更多、追评）
        val actionClickListener = View.OnClickListener { this.onActionClick(callback, binding, it) }

        // The four action buttons share one listener, and onActionClick dispatches on view id, so
        // a new button must be added both here and to that when block.
        binding.detailCommentReply.setOnClickListener(actionClickListener)
        binding.detailCommentDelete.setOnClickListener(actionClickListener)
        binding.detailCommentMore.setOnClickListener(actionClickListener)
        binding.detailCommentAppend.setOnClickListener(actionClickListener)

        // 多图/多视频组件监听
        binding.detailCommentMulti.setMultiClickListener(object : ResizeMultiDrawViewSmart.ClickListener {
            // Opens the full-screen preview at the tapped image and first tags every entry with
            // owner type, post id and comment id.
            override fun onImageClick(clickImage: ServerImageBean, viewInfoList: List<ImageViewInfo>?) {
                val comment = callback.comment ?: return
                // isNullOrEmpty already covers null; either way an empty list opens nothing.
                if (viewInfoList == null || viewInfoList.isNullOrEmpty()) {
                    return
                }

                //保存评论ID和PostID
                var index = 0
                // Index is found by matching image ids: with ids 5, 7, 9 and a tap on 7, index
                // becomes 1. If no id matches, index stays 0, and with repeated ids the last match
                // wins.
                viewInfoList.forEachIndexed { i, viewInfo ->
                    // 找到被点击的图片索引
                    if (viewInfo?.serverImageBean?.id == clickImage.id) {
                        index = i
                    }
                    viewInfo?.ownerType = 1    //标识从评论
                    viewInfo?.postId = comment.postId
                    viewInfo?.reviewId = comment.commentId
                }

                // Counts as GIF for tracking when the image is either a real GIF or a GIF served
                // as mp4.
                val isGif = clickImage.imageIsGif() || clickImage.imageIsGifMp4()
                // The cast needs the holder to live in an AppCompatActivity; any other context
                // throws ClassCastException here.
                val context = binding.root.context as AppCompatActivity
                // The tracked image count is comment.serverImages.size, not the size of
                // viewInfoList.
                GPreviewBuilder.create(context)
                        .setImagePaths(viewInfoList)
                        .setCommentBean(comment)
                        .setPosition(index)
                        .setSingleFling(true)
                        .setDrag(true)
                        .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
                        .setCanShare(false)
                        .startAndTrack(
                            clickImage.id, comment.postId, comment.commentId, 0,
                            comment.serverImages.size, callback.from, "review", isGif
                        )
            }

            // Taps and long presses on empty grid space are deliberately ignored.
            override fun onEmptyClick() = Unit
            override fun onEmptyLongPress() = Unit
        })

        // 视频双击点赞
        binding.detailCommentVideo.setOnDoubleClickVideo(object : DetailVideoPlayer.DoubleClickListener {
            // Double-tap only ever likes: when liked is already 1 nothing happens, so it never
            // toggles a like off.
            override fun onDoubleClick() {
                val comment = callback.comment
                if (comment != null && comment.liked != 1) {
                    CommentLikeManager.getInstance().toggleVote(
                        comment,
                        callback.from,
                        PostDetailNavigator.fromSource,
                        object : CommentLikeManager.LikeCallback {
                            // Both callbacks react the same way, opening the login dialog only
                            // when needLogin is true.
                            override fun onLoginRequired(needLogin: Boolean) {
                                if (needLogin) {
                                    LikeLoginDialogFragment.showLoginDialog(binding.root.context)
                                }
                            }

                            override fun onLikeResult(needLogin: Boolean) {
                                if (needLogin) {
                                    LikeLoginDialogFragment.showLoginDialog(binding.root.context)
                                }
                            }
                        })
                    // Like views are refreshed right after toggleVote returns, not from its
                    // callbacks.
                    HolderCommentLikeController.updateLikeViews(binding.detailHolderCommentLike, comment)
                }
            }
        })
    }

    /**
     * 根布局长按事件
     * 显示评论操作菜单
     */
    private fun onRootLongClick(callback: CommentCallback, view: View): Boolean {
        // Returning false leaves the long press unconsumed when no comment is bound.
        val comment = callback.comment ?: return false

        // Long press shows the same menu as the More button.
        CommentActionHelper.showCommentMenu(view, comment, callback.from)
        return true
    }

    /**
     * 操作按钮点击事件（回复、删除、更多、追评）
     */
    private fun onActionClick(
        callback: CommentCallback,
        binding: LayoutDetailHolderCommentContentBinding,
        view: View
    ) {
        // 防抖处理
        if (SingleClick.isSingleClick()) {
            // Debounce: a true result from isSingleClick drops this click.
            return
        }

        val comment = callback.comment ?: return
        // Any open hint popup is dismissed before any of the four actions runs.
        CommentHintPopup.dismiss()

        when (view.id) {
            // Reply does no UI work here; it posts a CommentHolder on the "event_replay" bus
            // channel for whoever observes it.
            R.id.detail_comment_reply -> {
                // 回复按钮：触发回复事件
                LiveDataBus.getDefault().with("event_replay").value = CommentHolder(comment)
            }
            R.id.detail_comment_delete -> {
                // 删除按钮：显示删除确认对话框
                CommentActionHelper.showDeleteConfirm(binding.root.context, comment)
            }
            R.id.detail_comment_more -> {
                // 更多按钮：显示更多操作菜单
                CommentActionHelper.showCommentMenu(view, comment, callback.from)
            }
            // Append flips progress on and the load label off before posting, so feedback appears
            // immediately. Nothing in this object flips them back.
            R.id.detail_comment_append -> {
                // 追评按钮：显示加载状态并触发追评事件
                binding.detailCommentAppendProgress.visibility = View.VISIBLE
                binding.detailCommentAppendLoad.visibility = View.GONE
                LiveDataBus.getDefault().with("event_append_comment_child")
                    .setValue(CommentSource(comment, callback.position, callback.from))
            }
        }
    }

    /**
     * 绑定错误状态显示
     * 如果评论状态为错误，显示错误UI并隐藏正常内容
     */
    private fun bindErrorState(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean): Boolean {
        // Returns true when the error layout is shown. bind then stops, leaving every other view
        // in the holder as it was last bound.
        return if (comment.isErrorStatus) {
            // 隐藏正常内容，显示错误布局
            binding.detailCommentContentLayout.visibility = View.GONE
            binding.detailCommentContentError.detailCommentErrorRoot.visibility = View.VISIBLE
            // 绑定错误状态数据
            CommentErrorBinder.bind(binding.detailCommentContentError, comment)
            true
        } else {
            // 显示正常内容，隐藏错误布局
            binding.detailCommentContentLayout.visibility = View.VISIBLE
            // The normal branch must re-show the content layout, because a previous error bind may
            // have hidden it.
            binding.detailCommentContentError.detailCommentErrorRoot.visibility = View.GONE
            false
        }
    }

    /**
     * 绑定本地图片
     * 显示图片网格和发送状态
     */
    private fun bindLocalImages(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean) {
        // 根据评论类型确定图片宽度
        val isChild = comment.parentCommentId != 0L &&
            (binding.root.context !is ActivityCommentDetail || comment.parentCommentId != comment.sourceId)
        // A comment is a child when parentCommentId is non-zero. On ActivityCommentDetail, a reply
        // whose parent is its own source counts as top-level. Example: parent 10 and source 10
        // gets normalWidth there but childWidth on any other screen.
        val imgWidth = if (isChild) childWidth else normalWidth

        // 绑定本地多图显示
        val localMedia = comment.listMedia
        // Null and empty local media both hide the local grid.
        if (!localMedia.isNullOrEmpty()) {
            // Width is set on the existing layout params before the view is shown and filled.
            binding.detailCommentMultiLocal.layoutParams.width = imgWidth
            binding.detailCommentMultiLocal.visibility = View.VISIBLE
            binding.detailCommentMultiLocal.setImageList(comment.listMedia)
        } else {
            // 没有本地图片
            binding.detailCommentMultiLocal.visibility = View.GONE
        }

        // 显示发送状态（正在发送中 or 发送完成后的操作区域）
        if (comment.isSendingSubHintComment) {
            // While a sub-reply is still sending, the sending indicator replaces the operate row;
            // otherwise the operate row is shown.
            binding.detailCommentSending.visibility = View.VISIBLE
            binding.detailCommentOperate.visibility = View.GONE
        } else {
            binding.detailCommentSending.visibility = View.GONE
            binding.detailCommentOperate.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定服务器图片（已上传到服务器的图片）
     * 显示多图网格（至少2张图片才显示）
     */
    private fun bindServerImages(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean) {
        // 根据评论类型确定图片宽度
        val isChild = comment.parentCommentId != 0L &&
            (binding.root.context !is ActivityCommentDetail || comment.parentCommentId != comment.sourceId)
        // Same isChild rule as bindLocalImages; the two copies must stay identical or local and
        // server grids would differ in width.
        val imgWidth = if (isChild) childWidth else normalWidth

        // 绑定服务器图片列表（只有2张及以上图片才显示网格）
        if (comment.serverImages == null || comment.serverImages.size <= 1) {
            binding.detailCommentMulti.visibility = View.GONE
        } else {
            binding.detailCommentMulti.layoutParams.width = imgWidth
            binding.detailCommentMulti.visibility = View.VISIBLE
            binding.detailCommentMulti.setImageList(comment.serverImages)
        }
    }

    /**
     * 主要数据绑定方法
     * 绑定评论的所有内容到UI组件
     */
    @JvmStatic
    fun bind(binding: LayoutDetailHolderCommentContentBinding?, comment: CommentBean?, from: String) {
        // Null input returns without touching any view.
        if (binding == null || comment == null) {
            return
        }

        // 1. 错误状态处理（如果有错误则直接返回）
        if (bindErrorState(binding, comment)) return

        // 2. 绑定本地单图
        LocalImageBinder.bind(binding.detailCommentImageLocal, comment)

        // 3. 绑定单图
        CommentImageBinder.bind(binding.detailCommentImage, comment)

        // 4. 绑定点赞数据
        HolderCommentLikeController.updateLikeViews(binding.detailHolderCommentLike, comment)

        // 5. 绑定二级评论（子评论）
        SubReviewBinder.bind(binding.detailCommentSubReview, comment, from)

        // 6. 绑定评论文本内容
        bindText(binding, comment, from)

        // 7. 绑定视频内容
        bindVideo(binding, comment, from)

        // 8. 绑定服务器图片（多图网格）
        bindServerImages(binding, comment)

        // 9. 绑定本地图片（发送中）
        bindLocalImages(binding, comment)
    }

    /**
     * 绑定视频内容
     * 显示视频播放器并设置播放数据
     */
    private fun bindVideo(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean, fromPage: String) {
        // 检查是否包含单个视频
        if (comment.serverImages == null ||
            comment.serverImages.size != 1 ||
            comment.commentVideos == null || comment.commentVideos.isEmpty()) {
            // Video is shown only for exactly one server image plus a non-empty video map;
            // anything else hides the player.
            binding.detailCommentVideo.visibility = View.GONE
            return
        }

        val imageBean = comment.serverImages[0]
        // The single image must also be flagged as video.
        if (imageBean == null || !imageBean.imageIsVideo()) {
            binding.detailCommentVideo.visibility = View.GONE
            return
        }

        // 获取视频数据
        val videoBean = comment.commentVideos[imageBean.id.toString()]
        // The lookup key is the image id as a string, so id 123 reads entry "123". The assignment
        // happens before the null check, so a missing entry also clears any videoBean left on the
        // image. buildPostData later reads this field.
        imageBean.videoBean = videoBean
        if (videoBean == null) {
            binding.detailCommentVideo.visibility = View.GONE
            return
        }

        // 显示视频并绑定数据到视频播放器
        binding.detailCommentVideo.visibility = View.VISIBLE
        // The final flag is true for any reply, meaning any non-zero parentCommentId.
        binding.detailCommentVideo.bind(
            imageBean, buildPostData(imageBean, comment), fromPage,
            comment.parentCommentId != 0L
        )
    }

    /**
     * 绑定评论文本相关内容
     */
    private fun bindText(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean, from: String) {
        // 设置用户昵称
        binding.detailCommentContentName.setNick(comment.owner)

        // 获取@提及Mentions列表
        val mentionList = MentionUtils.buildMentionsFromMembers(comment.atFriends)

        // 绑定评论文本内容
        var content = comment.getReviewContent()

        // 处理"回复"前缀显示
        // 回复对象不是父评论（或来源评论）时，显示"回复"前缀
        if ((PostDetailNavigator.normalEntry &&
                (comment.sourceId == comment.parentCommentId || comment.sourceId == comment.parentSourceId))
                || (!PostDetailNavigator.normalEntry && comment.sourceId == comment.parentCommentId)) {
            // No "reply" prefix when the comment answers its parent directly. Normal entry also
            // accepts the parent's source. Example: sourceId 5, parentCommentId 3, parentSourceId
            // 5 gives no prefix under normal entry but reaches the prefix branch otherwise.
            binding.detailCommentContentText.setFrontExpendContent(null)
        } else {
            // With sourceName "Ann" and content "hi", the text becomes "Ann hi". "Ann" is added to
            // the mentions so it renders as a mention, behind the reply string plus a space in
            // color ct_2.
            if (!TextUtils.isEmpty(comment.sourceName)) {
                // 将源评论者名称添加到Mentions列表
                mentionList.add(comment.sourceName)
                // 在内容前拼接被回复者名称
                content = "${comment.sourceName} $content"
                binding.detailCommentContentText.setFrontExpendContent("${StringResources.getString(R.string.comment_reply)} ")
                binding.detailCommentContentText.setFrontExpandTextColor(ColorUtils.getColor(R.color.ct_2))
            } else {
                // Without a source name, the prefix is cleared so a recycled view cannot keep an
                // old one.
                binding.detailCommentContentText.setFrontExpendContent(null)
            }
        }

        // 绑定评论文本到UI
        if (TextUtils.isEmpty(content) && mentionList != null && mentionList.size == 0) {
            // The text view hides only when the content is empty and the mention list exists and
            // is empty.
            binding.detailCommentContentText.visibility = View.GONE
        } else {
            binding.detailCommentContentText.visibility = View.VISIBLE
            // The link listener is replaced on every bind, so it always captures the comment bound
            // here.
            binding.detailCommentContentText.setContent(content.toString(), mentionList)
            // 设置链接点击监听
            binding.detailCommentContentText.setLinkClickListener { type, originLink, internalContent ->
                onLinkClick(
                    binding,
                    comment,
                    type,
                    originLink,
                    internalContent
                )
            }
        }

        // 处理视频描述/标题显示
        if (comment.sourceEntry != null && !comment.sourceEntry.isEmptyEntry()) {
            // The description gets 6dp top padding only when the text view above it is hidden;
            // otherwise it gets none.
            binding.detailCommentVideoDesc.visibility = View.VISIBLE
            val paddingTop = if (binding.detailCommentContentText.visibility == View.VISIBLE) 0 else DensityUtils.dp(6f)
            binding.detailCommentVideoDesc.setPadding(0, paddingTop, 0, 0)
            binding.detailCommentVideoDesc.setText(comment.sourceEntry.desc)
            // Tapping the description goes through onSourceClick, which may do nothing.
            binding.detailCommentVideoDesc.setOnClickListener { view -> onSourceClick(comment, binding, from, view) }
        } else {
            binding.detailCommentVideoDesc.visibility = View.GONE
        }

        // 设置评论时间
        if (comment.createTime <= 0) {
            // A createTime of zero or less hides the time. Otherwise seconds are scaled to
            // milliseconds for the formatter, so 90 becomes 90000.
            binding.detailCommentTime.visibility = View.GONE
        } else {
            binding.detailCommentTime.visibility = View.VISIBLE
            binding.detailCommentTime.text = TimeFormatter.format(comment.createTime * 1000)
        }

        // 设置删除按钮（只有自己的评论才能删除）
        if (comment.parentCommentId == 0L && "commentdetail" == from) {
            // A top-level comment on the "commentdetail" page never shows delete, even your own;
            // everywhere else delete shows only for your own comments.
            binding.detailCommentDelete.visibility = View.GONE
        } else {
            if (comment.isMyComment) {
                binding.detailCommentDelete.visibility = View.VISIBLE
            } else {
                binding.detailCommentDelete.visibility = View.GONE
            }
        }

        // 处理评论引导入口（如果有）
        if (comment.revPromptEntry != null) {
            // The guide entry is filled and shown only when revPromptEntry exists; its click opens
            // that entry's scheme.
            binding.commentGuideEntry.setCommentGuideEntryText(comment.revPromptEntry.desc)
            binding.commentGuideEntry.setAvatarUrls(comment.revPromptEntry.avatarList)
            binding.commentGuideEntry.setCommentGuideEntryClickListener { v -> onRevPromptClick(binding, comment, v) }
            binding.commentGuideEntry.visibility = View.VISIBLE
        } else {
            binding.commentGuideEntry.visibility = View.GONE
        }
    }

    /**
     * 处理链接点击事件（如@用户点击）
     */
    private fun onLinkClick(
        binding: LayoutDetailHolderCommentContentBinding,
        comment: CommentBean,
        type: LinkType,
        originLink: String?,
        internalContent: String?
    ) {
        if (SingleClick.isSingleClick()) {
            // Link taps use the same debounce as the action buttons before going to MentionUtils.
            return
        }

        MentionUtils.handleMentionClick(binding.root.context, type, originLink, internalContent, comment)
    }

    /**
     * 处理评论来源/链接点击事件
     */
    private fun onSourceClick(
        comment: CommentBean,
        binding: LayoutDetailHolderCommentContentBinding,
        from: String,
        view: View
    ) {
        // Dispatches only when SchemeUtil accepts the scheme's host and the context is an
        // Activity; otherwise the tap does nothing.
        if (SchemeUtil.isSupportedHost(comment.sourceEntry.scheme) && binding.root.context is Activity) {
            SchemeUtil.dispatchFrom(
                binding.root.context as Activity,
                comment.sourceEntry.scheme,
                from
            )
        }
    }

    /**
     * 处理评论引导提示点击事件
     */
    private fun onRevPromptClick(
        binding: LayoutDetailHolderCommentContentBinding,
        comment: CommentBean,
        view: View
    ) {
        // Unlike onSourceClick, this has no host check and casts the context straight to Activity.
        // It always passes "post_detail" as the source, whatever page the holder is on.
        SchemeUtil.dispatchFrom(
            binding.root.context as Activity,
            comment.revPromptEntry.scheme,
            "post_detail"
        )
    }

    /**
     * 根据评论构建视频播放所用的PostData
     */
    @JvmStatic
    fun buildPostData(imageBean: ServerImageBean, comment: CommentBean): PostDataBean {
        // Builds a post-shaped object for the video player: the comment's topic and post ids go to
        // the fake fields, and its commentId becomes postId.
        val postData = PostDataBean()
        postData.fakeTopicId = comment.topicId
        postData.fakeId = comment.postId
        postData.postId = comment.commentId
        postData.mid = comment.mid
        if (TextUtils.isEmpty(comment.reviewContent)) {
            // An empty review text is replaced with a fixed string resource, so content is never
            // empty.
            postData.content = StringResources.getString(R.string.downloaded_img_from_comment)
        } else {
            postData.content = comment.reviewContent
        }
        if (comment.serverImages != null) {
            // The images go into a new ArrayList, so changes to postData.images leave the
            // comment's own list untouched.
            postData.images = ArrayList()
            postData.images.addAll(comment.serverImages)
        }
        if (imageBean.videoBean != null) {
            // Only the given image's video goes into videoJsons, under the same id-string key used
            // for the lookup in bindVideo.
            postData.videoJsons = HashMap()
            postData.videoJsons[imageBean.id.toString()] = imageBean.videoBean
        }
        return postData
    }

    /**
     * 评价动画更新器
     */
    private fun onEvaluateAnimationUpdate(
        binding: LayoutDetailHolderCommentContentBinding,
        from: Float,
        to: Float,
        animation: ValueAnimator
    ) {
        // The animated value is already in pixels, because animateEvaluate converts both dp
        // endpoints.
        val value = animation.animatedValue as Int
        val layoutParams = binding.commentEvaluate.layoutParams
        layoutParams.height = value
        binding.commentEvaluate.layoutParams = layoutParams
        // When collapsing reaches 0, the panel's children are removed, which lets
        // showSurveyEvaluate's child-count guard allow a later re-show.
        if (from > to && value <= 0) {
            binding.commentEvaluate.removeAllViews()
        }
        // When expanding reaches the target, the height switches to WRAP_CONTENT, so the panel
        // then sizes to its content instead of a fixed 180dp.
        if (to > from && DensityUtils.dp(to) <= value) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.commentEvaluate.layoutParams = layoutParams
        }
    }

    /**
     * 显示评价调查
     * 添加评价视图并播放展开动画
     */
    @JvmStatic
    fun showSurveyEvaluate(binding: LayoutDetailHolderCommentContentBinding, comment: CommentBean, fromPage: String) {
        // At most one survey view exists at a time, including while a collapse is still running.
        if (binding.commentEvaluate.childCount >= 1) {
            return
        }
        // Never shown on the comment-detail page.
        if ("commentdetail" == fromPage) {
            return
        }
        val commentEvaluate = CommentEvaluate(binding.root.context)
        val surveyInfo = comment.surveyInfoSt
        // Without surveyInfoSt, the panel is still added, just with no title, rate or text
        // restored.
        if (surveyInfo != null) {
            if (!AccountUtils.isEmpty(surveyInfo.content)) {
                // The non-empty check above is what makes the !! here hold.
                commentEvaluate.setTitle(surveyInfo.content!!)
            }
            commentEvaluate.initView(object : CommentEvaluate.EvaluateListener {
                override fun onRateChanged(rate: Int) {
                    // Edits are written back to the comment, so a later re-show restores them
                    // through setRate and setEvaluateText.
                    comment.surveyInfoSt.rate = rate
                }

                override fun onEvaluateTextChanged(evaluateText: String) {
                    comment.surveyInfoSt.evaluateText = evaluateText
                }
            })
            // A rate of 0 means not yet rated and is not restored.
            if (surveyInfo.rate != 0) {
                commentEvaluate.setRate(surveyInfo.rate)
            }
            if (!AccountUtils.isEmpty(surveyInfo.evaluateText)) {
                commentEvaluate.setEvaluateText(surveyInfo.evaluateText)
            }
        }
        commentEvaluate.setSendClick { v -> onSurveySend(comment, binding, v) }
        commentEvaluate.setCloseClick { v -> onSurveyClose(binding, comment, v) }
        // An exposure event is tracked every time the panel is actually added.
        StatusAnalytics.trackCommentSurvey(binding.root.context, "expose", "comment", "surveydialog", comment)
        binding.commentEvaluate.visibility = View.VISIBLE
        binding.commentEvaluate.addView(commentEvaluate)
        // Expands from 0 to 180dp over 240ms, together with a fade-in.
        animateEvaluate(binding, 0f, 180f, 240L)
    }

    /**
     * 发送评价
     */
    private fun onSurveySend(comment: CommentBean, binding: LayoutDetailHolderCommentContentBinding, view: View) {
        // Sending needs a positive rate; a missing survey counts as 0 and is ignored.
        if ((comment.surveyInfoSt?.rate ?: 0) <= 0) {
            return
        }
        val detailModel = PostDetailModel()
        // Both outcomes clear surveyInfoSt so the survey will not be restored; only onShow also
        // runs the collapse animation.
        detailModel.publishCommentEvaluate(comment, object : DetailActionCallback {
            override fun onShow() {
                comment.surveyInfoSt = null
                animateEvaluate(binding, 180f, 0f, 240L)
            }

            override fun onHide() {
                comment.surveyInfoSt = null
            }
        })
        StatusAnalytics.trackCommentSurvey(binding.root.context, "click", "comment", "surveydialog", comment)
        // The panel is hidden and emptied right after the request starts, without waiting for
        // either callback.
        binding.commentEvaluate.visibility = View.GONE
        binding.commentEvaluate.removeAllViews()
    }

    /**
     * 关闭评价
     */
    private fun onSurveyClose(
        binding: LayoutDetailHolderCommentContentBinding,
        comment: CommentBean,
        view: View
    ) {
        // Closing tracks the event, drops the survey from the comment, and collapses; children are
        // removed when the height reaches 0.
        StatusAnalytics.trackCommentSurvey(binding.root.context, "close", "comment", "surveydialog", comment)
        comment.surveyInfoSt = null
        animateEvaluate(binding, 180f, 0f, 240L)
    }

    /**
     * 播放评价动画
     */
    fun animateEvaluate(
        binding: LayoutDetailHolderCommentContentBinding,
        from: Float,
        to: Float,
        dur: Long
    ) {
        // Both dp endpoints are converted to pixels. Height and alpha run together for the same
        // duration, and the fade direction follows whether from is greater than to.
        val animator = ValueAnimator.ofInt(DensityUtils.dp(from), DensityUtils.dp(to))
        animator.addUpdateListener { animation -> onEvaluateAnimationUpdate(binding, from, to, animation) }
        animator.duration = dur
        val animatorAlpha: ObjectAnimator =
            if (from > to) ObjectAnimator.ofFloat(binding.commentEvaluate, "alpha", 1f, 0f) else ObjectAnimator.ofFloat(
                binding.commentEvaluate, "alpha", 0f, 1f
            )
        animatorAlpha.duration = dur
        val animatorSet = AnimatorSet()
        // playTogether keeps the fade and the height change in sync; the update listener handles
        // child removal and the WRAP_CONTENT switch.
        animatorSet.playTogether(animator, animatorAlpha)
        animatorSet.start()
    }
}
