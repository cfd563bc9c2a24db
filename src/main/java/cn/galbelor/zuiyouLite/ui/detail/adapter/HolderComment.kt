/*
 * Binds one comment row of the detail list. bindData accepts only an item of type 3 holding a
 * CommentBean, stores it with the page tag, then fills the avatar and frame, badge and dividers,
 * the reply-count row and the survey area, and finally the shared content views through
 * CommentContentController. The stored comment and fromPage are shared state that click handlers,
 * the content callback and the survey checks read later, so bindData must run before those. For
 * the survey, the list owner passes the RecyclerView via setRecyclerView, asks
 * checkCommentLocation, then calls showCommentEvaluate, which marks the survey as shown so later
 * checks return false.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ui.widget.SingleClick
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentBinding
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentCallback
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentContentController
import cn.galbelor.zuiyouLite.ui.detail.controller.HolderCommentLikeController
import cn.galbelor.zuiyouLite.ui.detail.controller.SubReviewBinder
import cn.galbelor.zuiyouLite.ui.detail.widget.CommentEvaluate
import cn.galbelor.zuiyouLite.widget.StarRatingBar
import util.DensityUtils
import app.image.ImageLoadBuilder
import app.image3.ImageSources
import commentlist.CommentListItem
import app.resource.StringResources
import imagescale.ImageScaleType
import sg.selsavik.R
import util.AccountUtils

internal class HolderComment(binding: LayoutDetailHolderCommentBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bindData and refreshAppendShow; null until the first bind, and most methods return
     * early while it is null.
     */
    internal var comment: CommentBean? = null

    // 用于判断评论在列表中的可见位置
    private var recyclerView: RecyclerView? = null

    /**
     * Page tag compared against "postdetail" and "commentdetail" to choose the dividers, the reply
     * row and the survey display.
     */
    private var fromPage: String = "other"

    /**
     * Declared before the init block, so it is already assigned when init wires the avatar click
     * listener.
     */
    private var binding: LayoutDetailHolderCommentBinding? = binding

    init {
        dispatchBasicClick()
        // The getters read the holder's fields on each call, so the content controller sees the
        // comment, adapter position and page bound at the time of the event, not those at
        // construction.
        val callback = object : CommentCallback {
            override val comment: CommentBean? get() = this@HolderComment.comment
            override val position: Int get() = this@HolderComment.bindingAdapterPosition
            override val from: String get() = fromPage
            override fun onItemClick() {}
            override fun onReplyClick() {}
        }
        CommentContentController.bindListeners(binding.detailHolderCommentContent, callback)

        // Intercepts touches on the whole row to give a one-star hit area over the survey rating
        // bar; any other touch goes to the root's own onTouchEvent, and that result is returned.
        binding.root.setOnTouchListener { v, event ->
            val ratingLocation = IntArray(2)
            val containerLocation = IntArray(2)
            val childAt = binding.detailHolderCommentContent.commentEvaluate.getChildAt(0)
            if (childAt != null && childAt is CommentEvaluate) {
                val evaluate = childAt as CommentEvaluate
                val ratingBar = evaluate.binding?.commentEvaluateRating
                ratingBar?.getLocationOnScreen(ratingLocation)
                binding.root.getLocationOnScreen(containerLocation)
                // The hit box starts at the rating bar's screen position and spans 42dp across and
                // the bar's height down; e.g. a bar at (100, 800) that is 120px tall, with
                // dpToPx(42f) giving 126, yields x 100..226 and y 800..920.
                val end = intArrayOf(ratingLocation[0] + DensityUtils.dpToPx(42f), ratingLocation[1] + ratingBar?.height!!)

                // 点击第一颗星的区域时直接评为一星
                if (event.x >= ratingLocation[0] && event.x <= end[0] && event.y + containerLocation[1] >= ratingLocation[1] && event.y + containerLocation[1] <= end[1]) {
                    // Writes the rating into the bound comment's survey data as well as onto the
                    // visible bar, then returns false so the touch is not reported as consumed.
                    comment?.surveyInfoSt?.rate = 1
                    val content = StringResources.getString(R.string.too_bad)
                    evaluate.setExplain(content, null)
                    val ratingBar: StarRatingBar? = evaluate.binding?.commentEvaluateRating
                    ratingBar?.setRate(1)
                    return@setOnTouchListener false
                }
            }

            binding.root.onTouchEvent(event)
        }
    }

    /**
     * Rebuilds the survey area on each bind. It is redrawn only when the survey is already marked
     * shown, has non-empty content and the page is post detail; otherwise the container is cleared
     * and its height forced to 0, so a recycled row shows no stale survey.
     */
    private fun checkShowCommentEvaluate() {
        if (comment!!.surveyInfoSt != null && comment?.surveyInfoSt?.hasShowCommentEvaluate == true) {
            if (!AccountUtils.isEmpty(comment?.surveyInfoSt?.content) && "postdetail" == fromPage) {
                binding!!.detailHolderCommentContent.commentEvaluate.removeAllViews()
                CommentContentController.showSurveyEvaluate(binding!!.detailHolderCommentContent, comment!!, fromPage)
                return
            }
        }
        binding!!.detailHolderCommentContent.commentEvaluate.removeAllViews()
        val layoutParams = binding!!.detailHolderCommentContent.commentEvaluate.layoutParams
        layoutParams.height = 0
        binding!!.detailHolderCommentContent.commentEvaluate.layoutParams = layoutParams
    }

    /**
     * Sets the reply-count row in priority order. It is hidden on post detail under normal entry
     * and hidden for the top-level comment on comment detail. It is shown with the count and load
     * icon when replies exist and neither a preview nor a sending hint is showing; otherwise it is
     * hidden.
     */
    private fun dispatchAppendShow() {
        binding ?: return
        comment ?: return

        if (PostDetailNavigator.normalEntry && "postdetail" == fromPage) {
            binding!!.detailHolderCommentContent.detailCommentAppend.visibility = View.GONE
        } else if ("commentdetail" == fromPage && comment!!.parentCommentId == 0L) {
            binding!!.detailHolderCommentContent.detailCommentAppend.visibility = View.GONE
        } else if (comment!!.subReviewCount > 0 && !comment!!.isShowPreviewSubComment && !comment!!.isSendingSubHintComment) {
            binding!!.detailHolderCommentContent.detailCommentAppend.visibility = View.VISIBLE
            // E.g. a subReviewCount of 5 puts (5) in the label and hides the progress spinner.
            binding!!.detailHolderCommentContent.detailCommentAppendInfo.text = "Lihat balasan(${comment!!.subReviewCount})"
            binding!!.detailHolderCommentContent.detailCommentAppendLoad.visibility = View.VISIBLE
            binding!!.detailHolderCommentContent.detailCommentAppendProgress.visibility = View.GONE
        } else {
            binding!!.detailHolderCommentContent.detailCommentAppend.visibility = View.GONE
        }
    }

    /**
     * Chooses the avatar URL by falling back in order: the first low-aspect URL, the first
     * original URL, a source built from avatarId, then a fixed default. Each step runs only if the
     * previous result is null or empty.
     */
    private fun dispatchAvatarShow() {
        binding ?: return
        comment ?: return

        // initAvatar
        var url = comment?.avatarUrl?.aspectLow?.urlList?.get(0)
        if (TextUtils.isEmpty(url)) url = comment?.avatarUrl?.origin?.urlList?.get(0)
        if (TextUtils.isEmpty(url)) url = ImageSources.createAvatarSource(comment!!.avatarId).url()
        if (TextUtils.isEmpty(url)) url = "http://file.test.example/account/view/id/327253/sz/src"
        ImageLoadBuilder.with(binding!!.root.context)
                .setActualScaleType(ImageScaleType.AVATAR)
                .setBorder(0, 0)
                .setImageUri(Uri.parse(url))
                .into(binding!!.detailHolderCommentAvatar)
        // initFrame
        var frameUrl: String? = null
        // The frame is shown only when tiara exists, reports isValid and has a non-empty url;
        // otherwise it is hidden so a recycled row loses an old frame.
        if (comment?.tiara != null && comment?.tiara!!.isValid()) frameUrl = comment?.tiara!!.url
        if (!TextUtils.isEmpty(frameUrl)) {
            binding!!.detailHolderCommentFrame.visibility = View.VISIBLE
            ImageLoadBuilder.with(binding!!.root.context)
                    .setActualScaleType(ImageScaleType.AVATAR)
                    .setImageUri(Uri.parse(frameUrl))
                    .into(binding!!.detailHolderCommentFrame)
        } else {
            binding!!.detailHolderCommentFrame.visibility = View.GONE
        }
    }

    private fun dispatchBasicClick() {
        // Returns early when SingleClick.isSingleClick() is true; comment is read inside the
        // listener, so the profile opened is that of the comment bound at click time.
        val avatarClickListener = View.OnClickListener { v: View ->
            if (SingleClick.isSingleClick()) return@OnClickListener
            val id = v.id
            // 头像
            if (id == R.id.detail_holder_comment_avatar) {
                CommentActionHelper.openMemberProfile(binding?.root?.context, comment?.mid)
            }
        }
        binding ?: return
        binding?.detailHolderCommentAvatar?.setOnClickListener(avatarClickListener)
    }

    private fun dispatchViewShow() {
        binding ?: return
        comment ?: return
        if (comment!!.isGodComment) {
            binding!!.detailHolderCommentGod.visibility = View.VISIBLE
        } else {
            binding!!.detailHolderCommentGod.visibility = View.GONE
        }
        // The top-level comment on comment detail uses the parent divider; every other row uses
        // the normal one.
        if ("commentdetail" == fromPage && comment!!.parentCommentId == 0L) {
            binding!!.detailHolderParentDivide.visibility = View.VISIBLE
            binding!!.detailHolderCommentDivide.visibility = View.GONE
        } else {
            binding!!.detailHolderParentDivide.visibility = View.GONE
            binding!!.detailHolderCommentDivide.visibility = View.VISIBLE
        }

        // Changes the bean itself: a highly exposed comment gets hotReview 2, which selects the
        // first audit background below and stays on the shared object.
        if (CommentActionHelper.isHighExposed(comment!!)) {
            comment!!.hotReview = 2
        }

        // 审核模式背景色根据
        if (ConfigDataManager.getInstance().isAuditor()) {
            if ("audit" == PostDetailNavigator.fromSource) {
                val bgColor = when (comment!!.hotReview) {
                    2 -> {
                        ContextCompat.getColor(binding!!.root.context, R.color.color_fff5f5)
                    }
                    1 -> {
                        ContextCompat.getColor(binding!!.root.context, R.color.color_f2f7ff)
                    }
                    else -> {
                        ContextCompat.getColor(binding!!.root.context, R.color.empty)
                    }
                }
                binding!!.detailHolderCommentRoot.setBackgroundColor(bgColor)
            }
        }
    }

    fun bindData(itemData: CommentListItem, from: String) {
        // An item that is not type 3 with CommentBean data is ignored, leaving the previous
        // binding in place.
        if (itemData.type != 3 || itemData.data !is CommentBean) return
        comment = itemData.data as CommentBean?
        fromPage = from
        // These steps read comment and fromPage, so both are set first; content binding runs last.
        dispatchAvatarShow()
        dispatchViewShow()
        dispatchAppendShow()
        checkShowCommentEvaluate()

        CommentContentController.bind(binding?.detailHolderCommentContent, comment!!, fromPage)
    }

    fun checkCommentLocation(): Boolean {
        // Requires a bound comment with survey data, a RecyclerView from setRecyclerView and a
        // laid-out row; otherwise returns false.
        if (comment != null && comment?.surveyInfoSt != null && recyclerView != null && binding!!.root.height > 0) {
            //如果当前评论已经显示过,不再显示
            if (comment?.surveyInfoSt?.hasShowCommentEvaluate == true) return false

            val recyclerViewLocation = IntArray(2)
            recyclerView!!.getLocationOnScreen(recyclerViewLocation)

            val viewLocation = IntArray(2)
            binding?.root?.getLocationOnScreen(viewLocation)

            val location = IntArray(2)
            // location[0] is the screen y of the point 70% down the row, and location[1] is the
            // row top relative to the list top. E.g. with the row top at screen 600, row height
            // 200, list top 200 and list height 1800: 740 must exceed dpToPx(86f) and 400 must be
            // below 1800 - dpToPx(172f).
            location[0] = (viewLocation[1] + binding!!.root.height * 0.7).toInt()
            location[1] = viewLocation[1] - recyclerViewLocation[1]


            if (location[0] > DensityUtils.dpToPx(86f) && location[1] < recyclerView!!.height - DensityUtils.dpToPx(172f)) {
                return true
            }
        }

        return false
    }

    fun commentId(): Long? {
        return if (comment != null) comment!!.commentId else null
    }

    fun commentObj(): CommentBean? {
        return comment
    }

    /**
     * Partial refresh that swaps in the new bean and redraws only the reply row, the sub-reviews
     * and the like views, leaving the avatar and survey views untouched.
     */
    fun refreshAppendShow(comment: CommentBean) {
        if (binding == null) return
        this.comment = comment
        dispatchAppendShow()
        val detailCommentSubReview = binding!!.detailHolderCommentContent.detailCommentSubReview
        SubReviewBinder.bind(detailCommentSubReview, comment, fromPage)
        HolderCommentLikeController.updateLikeViews(binding!!.detailHolderCommentContent.detailHolderCommentLike, comment!!)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    /**
     * Skipped on comment detail. Elsewhere it draws the survey and marks it shown, so later
     * checkCommentLocation calls return false and checkShowCommentEvaluate redraws it on rebind.
     */
    fun showCommentEvaluate() {
        if (binding == null || comment == null) return
        if (comment?.surveyInfoSt != null) {
            if ("commentdetail" == fromPage) return

            CommentContentController.showSurveyEvaluate(binding!!.detailHolderCommentContent, comment!!, fromPage)
            comment?.surveyInfoSt?.hasShowCommentEvaluate = true
        }
    }

    /**
     * Reports whether CommentContentController finds a GIF/MP4 image in the bound comment's
     * content.
     */
    fun tryGifPlay(): Boolean {
        return CommentContentController.hasGifMp4Image(binding?.detailHolderCommentContent, comment)
    }
}
