/*
 * Keeps shared caches of posts, per-post comment ids and audited comment ids, and drives the
 * comment long-press menu, deletion, copying, reporting, auditing and image previews. Lists enter
 * the caches through cachePostList and cacheCommentIds. showCommentMenu offers an audit item only
 * for a comment already cached under its post, and picking it records the comment in
 * highExposeComments through markCommentExposed. submitReviews sends all three caches to
 * PostAuditApi in the background and then calls clearCaches, so the next cache call starts from
 * empty. All state lives in this object's mutable fields and is shared by every caller.
 */
package cn.galbelor.zuiyouLite.ui.detail.controller


import livebus.LiveDataBus
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.collection.LongSparseArray

import app.data.callback.PostContent
import sg.selsavik.R
import app.resource.StringResources
import app.task.scheduler.AppScheduler
import audit.PostAuditApi
import app.collections.ReportHelper
import app.comment.model.IdParam
import cn.galbelor.base.BaseApplication
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.media.ServerImageBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.json.EmptyJson
import cn.galbelor.zuiyouLite.ui.commentlistofpost.SubCommentsModel
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog
import cn.galbelor.zuiyouLite.ui.preview.GPreviewBuilder
import cn.galbelor.zuiyouLite.ui.preview.enitity.ImageViewInfo
import cn.galbelor.zuiyouLite.ui.user.member.MemberProfileActivity
import cn.galbelor.zuiyouLite.widget.AnchoredMenuDialog
import cn.galbelor.zuiyouLite.widget.publisher.emoji.EmojiTextReplacer

import com.solvevio.network.ClientErrorException

import rx.schedulers.Schedulers

import util.ToastUtils

import rx.Subscriber

object CommentActionHelper {
    /**
     * Created lazily by submitReviews and dropped again by clearCaches.
     */
    @JvmField
    var submitModel: PostAuditApi? = null

    /**
     * 帖子与评论缓存
     */
    @JvmField
    var postListCache: ArrayList<PostDataBean>? = null
    /**
     * Maps a post id to the ids of its comments that have been cached; isCommentListed reads it to
     * decide whether audit items appear.
     */
    @JvmField
    var postCommentIds: LongSparseArray<ArrayList<Long>>? = null
    /**
     * Maps an audited comment id to its review kind: 1 for "high_expose", 2 for "video_review".
     */
    @JvmField
    var highExposeComments: LongSparseArray<Int>? = null
    /**
     * 高曝 上报
     */
    @JvmStatic
    fun markCommentExposed(comment: CommentBean?, reviewType: String?) {
        // The map is created on first use, and clearCaches sets it back to null. The comment must
        // be non-null, because it is dereferenced without a check.
        if (null == highExposeComments) {
            highExposeComments = LongSparseArray()
        }
        // Any other reviewType records nothing, but the event and the toast below still fire.
        if ("high_expose" == reviewType) {
            highExposeComments!!.put(comment!!.commentId, 1)
        } else if ("video_review" == reviewType) {
            highExposeComments!!.put(comment!!.commentId, 2)
        }
        // Posts the comment id on the "event_on_hot_comment" channel so observers can react to the
        // audit.
        LiveDataBus.getInstance().channel("event_on_hot_comment", IdParam::class.java).setValue(IdParam(comment!!.commentId))
        ToastUtils.show("Thank you")
    }

    @JvmStatic
    fun clearCaches() {
        // Each collection is emptied in place and then set to null, so later cache calls recreate
        // it lazily.
        submitModel = null
        if (postListCache != null) {
            postListCache!!.clear()
            postListCache = null
        }
        if (postCommentIds != null) {
            postCommentIds!!.clear()
            postCommentIds = null
        }
        if (highExposeComments != null) {
            highExposeComments!!.clear()
            highExposeComments = null
        }
    }

    /**
     * 删除评论
     */
    @JvmStatic
    fun showDeleteConfirm(context: Context, comment: CommentBean) {
        // Only the author's own comments can be deleted, so no dialog appears for anyone else's
        // comment.
        if (!comment.isMyComment()) {
            return
        }
        // Cancel dismisses the dialog through addDismissId. Confirm starts deleteComment on a
        // fresh SubCommentsModel.
        CommonDialog.Builder(context)
            .setView(R.layout.dialog_verify)
            .putText(R.id.dialog_title, StringResources.getString(R.string.common_str_1002))
            .putText(R.id.dialog_msg, StringResources.getString(R.string.commentoperator_1002))
            .putText(R.id.dialog_confirm, StringResources.getString(R.string.common_str_1065))
            .putText(R.id.dialog_cancel, StringResources.getString(R.string.common_str_1089))
            .addDismissId(R.id.dialog_cancel)
            .setClickListener(R.id.dialog_confirm) { view ->
                SubCommentsModel.newInstance().deleteComment(comment)
            }
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .create()
            .show()
    }

    /**
     * 删除评论
     */
    @JvmStatic
    fun onDeleteConfirmed(comment: CommentBean, view: View?) {
        // Deletes without any confirmation or ownership check, unlike showDeleteConfirm.
        SubCommentsModel.newInstance().deleteComment(comment)
    }

    /**
     * Only the keys are compared, so a comment counts whether it was stored with kind 1 or 2.
     */
    @JvmStatic
    fun isHighExposed(comment: CommentBean): Boolean {
        if (highExposeComments == null || highExposeComments!!.isEmpty) {
            return false
        }
        val size = highExposeComments!!.size()
        for (i in 0 until size) {
            // Linear scan over the keys. The cost grows with the number of audited comments.
            if (highExposeComments!!.keyAt(i) == comment.commentId) {
                return true
            }
        }
        return false
    }

    /**
     * 评论收集
     */
    @JvmStatic
    fun isCommentListed(comment: CommentBean?): Boolean {
        // An empty or missing cache means nothing is listed. In that case a null comment returns
        // false before it is dereferenced.
        if (postCommentIds == null || postCommentIds!!.isEmpty) {
            return false
        }

        // The lookup is by the comment's postId, so a comment id cached under a different post
        // does not match.
        val commentIds = postCommentIds!![comment!!.postId] ?: return false
        if (commentIds.isEmpty()) {
            return false
        }

        for (highExposeId in commentIds) {
            if (highExposeId != null && highExposeId == comment.commentId) {
                return true
            }
        }
        return false
    }


    /**
     * Builds the view's on-screen bounds. A 200x50 view at screen position (100, 300) gives
     * Rect(100, 300, 300, 350).
     */
    @JvmStatic
    fun getViewScreenRect(view: View): Rect {
        val rect = Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        rect.left = location[0]
        rect.top = location[1]
        rect.right = rect.left + view.width
        rect.bottom = rect.top + view.height
        return rect
    }

    /**
     * A null or empty list leaves the existing cache untouched. Any other list replaces the cache
     * contents.
     */
    @JvmStatic
    fun cachePostList(postList: List<PostContent>?) {
        if (postList == null || postList.isEmpty()) return
        if (postListCache == null) postListCache = ArrayList()
        postListCache!!.clear()
        for (d in postList) {
            // Entries that are not PostDataBean, for example other PostContent kinds, are dropped.
            if (d is PostDataBean) {
                postListCache!!.add(d)
            }
        }
    }

    /**
     * 缓存评论
     */
    @JvmStatic
    fun cacheCommentIds(postId: Long, commentList: List<CommentBean?>?) {
        // Merges into any list already stored for the post. With [5, 7] stored and comments 7 and
        // 9 arriving, the result is [5, 7, 9].
        if (commentList == null || commentList.isEmpty()) return
        if (postCommentIds == null) postCommentIds = LongSparseArray()
        var ids = postCommentIds!![postId]
        if (ids == null) {
            ids = ArrayList()
        }
        for (cmt in commentList) {
            // Null entries and ids already present are skipped, so each id appears once.
            if (cmt != null && !ids.contains(cmt.commentId)) {
                ids.add(cmt.commentId)
            }
        }
        // Stores the list under the post id. This matters when the list is new; an existing list
        // is the same object put back.
        postCommentIds!!.remove(postId)
        postCommentIds!!.put(postId, ids)
    }

    @JvmStatic
    fun showCommentMenu(itemView: View, comment: CommentBean, fromPage: String) {
        // Copy is always offered. Delete and report depend on authorship, and audit depends on the
        // caches and the configured auditor role.
        val menuBuilder = AnchoredMenuDialog.AnchoredMenuBuilder(itemView.context)
            .addIconItem(R.drawable.ic_comment_long_press_copy, StringResources.getString(R.string.comment_operation_copy)) { view ->
                //复制
                copyComment(comment, view)
            }
        if (comment.isMyComment()) {
            // Own replies can always be deleted. An own top-level comment (parentCommentId 0) is
            // deletable everywhere except on the "commentdetail" page.
            if (comment.parentCommentId != 0L || fromPage != "commentdetail") {
                menuBuilder.addIconItem(R.drawable.ic_post_operation_delete, StringResources.getString(R.string.comment_operation_delete
                )) { view ->
                    onDeleteClicked(itemView, comment, view)
                }
            }
        } else {
            menuBuilder.addIconItem(R.drawable.ic_post_operation_report, StringResources.getString(R.string.comment_operation_report)) { view ->
                reportComment(itemView, comment, view)
            }
        }
        // The audit item needs the comment cached for its post, and an auditor role source of
        // "high_expose" or "video_review". Any other role adds nothing.
        if (isCommentListed(comment)) {
            if (ConfigDataManager.getInstance().getAuditorRoleSource() == "high_expose") {
                menuBuilder.addIconItem(R.drawable.ic_my_auditor,
                            StringResources.getString(R.string.comment_operation_audit_comment)) { view ->
                    auditHighExpose(comment, view)
                }
            } else if (ConfigDataManager.getInstance().getAuditorRoleSource() == "video_review") {
                menuBuilder.addIconItem(R.drawable.ic_my_auditor,
                            StringResources.getString(R.string.comment_operation_audit_video)) { view ->
                    auditVideoReview(comment, view)
                }
            }
        }

        menuBuilder.create().showAt(itemView)
    }

    @JvmStatic
    fun copyComment(comment: CommentBean, view: View?) {
        val clipboardManager = BaseApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Emoji markup in reviewContent is converted first. If the result is empty, nothing is
        // copied and no toast appears.
        val content = EmojiTextReplacer.replaceEmojis(comment.reviewContent)
        if (!TextUtils.isEmpty(content)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, content))
            ToastUtils.show(StringResources.getString(R.string.copied))
        }
    }

    @JvmStatic
    fun onDeleteClicked(itemView: View, comment: CommentBean, view: View?) {
        // Routes to showDeleteConfirm, which repeats the ownership check.
        showDeleteConfirm(itemView.context, comment)
    }

    @JvmStatic
    fun reportComment(itemView: View, comment: CommentBean, view: View?) {
        ReportHelper.showCommentReportDialog(itemView.context, comment, itemView)
    }

    @JvmStatic
    fun auditHighExpose(comment: CommentBean, view: View?) {
        markCommentExposed(comment, "high_expose")
    }

    @JvmStatic
    fun auditVideoReview(comment: CommentBean, view: View?) {
        markCommentExposed(comment, "video_review")
    }

    @JvmStatic
    fun submitReviews() {
        // Nothing is sent unless at least one cache exists.
        if (postListCache == null && postCommentIds == null && highExposeComments == null) return
        if (submitModel == null) submitModel = PostAuditApi()
        submitModel!!.submitAudit(postListCache, postCommentIds, highExposeComments)
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe(object : Subscriber<EmptyJson>() {
                // The request runs on an IO thread and its callbacks run on AppScheduler's
                // scheduler, where the toasts are shown.
                public override fun onNext(emptyJson: EmptyJson) {
                    ToastUtils.show("SubmitFinish")
                }

                // A ClientErrorException shows the server's own message. Every other failure shows
                // a generic network message.
                public override fun onError(e: Throwable) {
                    if (e is ClientErrorException) {
                        ToastUtils.show((e as ClientErrorException).errMessage())
                    } else {
                        ToastUtils.show("Net Error")
                    }
                }

                public override fun onCompleted() {}
            })

        // Runs right after subscribing, without waiting for the result, so the caches are emptied
        // whether the submit succeeds or fails.
        clearCaches()
    }

    @JvmStatic
    fun openMemberProfile(context: Context?, memberId: Long?) {
        // Either argument being null makes this a no-op.
        if (context == null || memberId == null) {
            return
        }
        MemberProfileActivity.open(context, memberId)
    }

    @JvmStatic
    fun previewCommentImage(itemView: View?, comment: CommentBean?, imageBean: ServerImageBean?, moduleFrom: String) {
        if (itemView == null || comment == null || imageBean == null) {
            return
        }
        // The entry carries the tapped view's screen rectangle, the post and comment ids, and
        // owner type 2. previewPostImage uses 1 for post images.
        val viewInfo = ImageViewInfo(imageBean, getViewScreenRect(itemView), "review")
        viewInfo.setPostId(comment.postId)
        viewInfo.setReviewId(comment.commentId)
        viewInfo.setOwnerType(2)
        val imageViewInfoList = ArrayList<ImageViewInfo>()
        imageViewInfoList.add(viewInfo)

        // GIFs and GIFs delivered as MP4 are both flagged as animated for tracking.
        val isGif = imageBean.imageIsGif() || imageBean.imageIsGifMp4()

        // The view's context must be an Activity, or the cast throws. A single image opens at
        // position 0 with sharing disabled.
        GPreviewBuilder
            .create((itemView.context as Activity))
            .setImagePaths(imageViewInfoList)
            .setCommentBean(comment)
            .setPosition(0)
            .setDrag(true).setSingleFling(true).setCanShare(false)
            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
            .startAndTrack(imageBean.id, comment.postId, comment.commentId, 0L, 1, moduleFrom, "post", isGif)
    }

    @JvmStatic
    fun previewPostImage(itemView: View?, postData: PostDataBean?, imageBean: ServerImageBean?) {
        if (itemView == null || postData == null || imageBean == null) {
            return
        }
        val viewInfo = ImageViewInfo(imageBean, getViewScreenRect(itemView), "post")
        viewInfo.setPostId(postData.getId())
        viewInfo.setTopicId(postData.getTopicId())
        viewInfo.setOwnerType(1)
        val imageViewInfoList = ArrayList<ImageViewInfo>()
        imageViewInfoList.add(viewInfo)

        val isGif = imageBean.imageIsGif() || imageBean.imageIsGifMp4()

        // Unlike the comment preview, sharing is left at the builder's default and the tracked
        // comment id is 0. The tracked topic id comes from the topic object when present,
        // otherwise from getTopicId.
        GPreviewBuilder
            .create((itemView.context as Activity))
            .setImagePaths(imageViewInfoList)
            .setPost(postData)
            .setPostId(postData.postId).setPosition(0)
            .setDrag(true).setSingleFling(true)
            .setIndicatorType(GPreviewBuilder.IndicatorType.Number)
            .startAndTrack(imageBean.id, postData.getId(), 0L,
                if (postData.topic == null) postData.getTopicId() else postData.topic!!.topicID, 1, "postdetail", "post", isGif)
    }
}
