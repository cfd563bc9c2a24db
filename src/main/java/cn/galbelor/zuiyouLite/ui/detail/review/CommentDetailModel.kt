/*
 * Holds the paging state of a comment detail screen. bindData records the parent comment and post
 * and seeds its cursor. appendCommentList fetches replies of type 1 for a parent, and
 * appendChildList fetches type 2 replies of one comment. Each fetch saves the returned nextCb
 * under its parent id so the next call continues from there. Results are flattened into
 * CommentListItem rows: 3 for a comment, and 4 for a sub-reply, each followed by its preview
 * replies. idSet skips comments already shown or newly added, and publishComment queues replies as
 * drafts.
 */
package cn.galbelor.zuiyouLite.ui.detail.review

import android.text.TextUtils
import android.util.LongSparseArray
import androidx.lifecycle.ViewModel
import analytics.log.ErrorLogger
import app.comment.api.CommentRequest
import app.media3.MediaConverter
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.draft.DraftManager
import cn.galbelor.zuiyouLite.json.comment.SubCommentsJsonV2
import cn.galbelor.zuiyouLite.ui.detail.model.CommentLoadCallback
import com.zhihu.matisse.ResultItem
import commentlist.CommentListItem
import rx.Observable
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedList
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class CommentDetailModel : ViewModel() {
    /**
     * An empty or missing cursor is sent as "" and stands for the first page.
     */
    private val nextCBMap = LongSparseArray<String>() // 子评论分页 游标
    private val commentApi = CommentRequest()
    private var postId: Long = 0    //帖子id
    private var parentCommentId: Long = 0
    /**
     * Ids of comments already turned into rows or added locally; appendCommentList skips any it
     * contains.
     */
    private val idSet: MutableSet<Long> = HashSet()

    fun publishComment(
        replyId: Long?,
        content: String?,
        mediaList: List<ResultItem>?,
        atUserList: List<Map<Any?, Any?>?>?,
    ): Boolean {
        val localMedia = MediaConverter.toLocalMedia(mediaList)
        // A null or zero replyId targets the post, passing postId with reply -1; otherwise postId
        // is -1 and replyId is the target.
        return if (replyId == null || replyId == 0L) {
            //回复 post
            DraftManager.getInstance().addPostDraft(
                "comment_detail",
                "post_detail",
                content,
                -1,
                "",
                postId,
                -1,
                localMedia,
                atUserList
            )
        } else {
            //回复评论/子评论
            DraftManager.getInstance().addPostDraft(
                "comment_detail",
                "post_detail",
                content,
                -1,
                "",
                -1,
                replyId,
                localMedia,
                atUserList
            )
        }
    }

    /**
     * Recording the id makes a later page that contains the same comment drop it.
     */
    fun onAddNewComment(comment: CommentBean) {
        if (!idSet.contains(comment.commentId))
            idSet.add(comment.commentId)
    }

    fun bindData(parentCommentId: Long, postId: Long) {
        this.parentCommentId = parentCommentId
        this.postId = postId
        // Seeds the cursor for the parent comment so its first fetch starts from the beginning.
        nextCBMap.append(parentCommentId, "")
    }

    /**
     * No network is used: preview replies already in the bean are turned into rows on the io
     * thread and delivered on the main thread. An empty list takes the error path, which logs it
     * and calls onEmpty.
     */
    fun loadChildList(comment: CommentBean, callback: CommentLoadCallback) {
        val observable = Observable.create<LinkedList<CommentListItem>> {
            if (comment.subReviews.isNullOrEmpty()) {
                it.onError(Throwable("empty childList"))
                it.onCompleted()
            } else {
                val items = LinkedList<CommentListItem>()
                fillChildList(items, comment)
                it.onNext(items)
                it.onCompleted()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe({
            callback.onCommentLoaded(comment, it!!)
        }, {
            ErrorLogger.log(it)
            callback.onEmpty()
        })
    }

    /**
     * Adds one row of type 4 per non-null reply, with its count set to -1. The last row then
     * carries the remaining count; for example, 10 replies with 3 previews leave 7 on the last
     * row.
     */
    private fun fillChildList(items: LinkedList<CommentListItem>, comment: CommentBean) {
        if (comment.subReviews != null && comment.subReviews.isNotEmpty()) {
            for (sub in comment.subReviews) {
                if (sub == null) continue
                sub.subReviewCount = -1
                items.add(CommentListItem(4, sub))
            }
            val old = items.last().data
            if (old is CommentBean) {
                old.subReviewCount = comment.subReviewCount - comment.subReviews.size
            }
            comment.isShowPreviewSubComment = true
        }
    }

    /**
     * Fetches the next page of type 1 replies under parentId.
     */
    fun appendCommentList(parentId: Long): Observable<SubCommentsJsonV2> {
        var key = nextCBMap.get(parentId)
        if (TextUtils.isEmpty(key)) key = ""

        var observable =
            commentApi.getSubCommentsV2(parentCommentId, postId, parentId, 1, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Runs on the main thread because it follows observeOn. The cursor is saved even when the
        // list is null, and an already-known comment is dropped along with its preview rows.
        observable = observable.map x@{
            if (it == null) return@x null
            nextCBMap.put(parentId, it.nextCb)
            val items = LinkedList<CommentListItem>()
            if (it.list == null) return@x it
            it.list!!.map { comment ->
                if (idSet.contains(comment.commentId)) return@map
                items.add(CommentListItem(3, comment))
                fillChildList(items, comment)
                idSet.add(comment.commentId)
            }
            it.itemList = items
            return@x it
        }
        return observable
    }

    fun appendChildList(comment: CommentBean): Observable<SubCommentsJsonV2> {
        var key = nextCBMap.get(comment.commentId)
        if (TextUtils.isEmpty(key)) key = ""

        var observable =
            commentApi.getSubCommentsV2(
                parentCommentId,
                postId,
                comment.commentId,
                2,
                key
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // New replies not yet in comment.subReviews are appended to it and emitted as type 4 rows
        // with count -1, so the bean keeps every loaded reply. idSet is not consulted here.
        observable = observable.map x@{
            if (it == null) return@x null
            nextCBMap.put(comment.commentId, it.nextCb)
            val items = ArrayList<CommentListItem>()
            if (it.list == null) return@x it
            if (comment.subReviews == null) {
                comment.subReviews = LinkedList()
            }
            // 去重
            val tmp: MutableSet<Long> = HashSet()
            comment.subReviews.map { ot ->
                tmp.add(ot.commentId)
            }
            it.list!!.map { newReview ->
                if (tmp.contains(newReview.commentId)) return@map
                newReview.subReviewCount = -1
                comment.subReviews.add(newReview)
                items.add(CommentListItem(4, newReview))
            }

            // Marks the comment so it shows previews once it holds any replies.
            if (comment.subReviews.size > 0) {
                comment.isShowPreviewSubComment = true
            }
            it.itemList = items
            return@x it
        }
        return observable
    }
}
