/*
 * Loads a post's detail and its pages of top-level comments, expands reply lists under a comment,
 * saves new comments as drafts and sends evaluations. Every request maps its response on the io
 * scheduler and reports on AppScheduler's scheduler through a callback. setPostSource or
 * setCommentSource, plus an optional setSortType, must run before loadDetail. A detail load that
 * returns a comment list clears the seen-id set and sets page to 1, and appendList then pages
 * forward from there with page and nextCb. One loading flag stops loadDetail, appendList and
 * loadAuditDetail from overlapping, while the child-list and evaluate calls ignore it.
 */
package cn.galbelor.zuiyouLite.ui.detail.model

import audit.PostAuditApi
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.data.post.PostSurveyInfoSt
import cn.galbelor.zuiyouLite.draft.DraftManager
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper
import app.collections.CollectionUtils
import com.solvevio.network.ClientErrorException
import com.zhihu.matisse.ResultItem
import app.comment.api.CommentRequest
import commentlist.CommentListItem
import analytics.log.ErrorLogger
import app.task.scheduler.AppScheduler
import app.media3.MediaConverter
import app.post.request.PostDetailRequest
import rx.Observable
import app.resource.StringResources
import rx.schedulers.Schedulers
import sg.selsavik.R
import util.AccountUtils
import util.ToastUtils
import java.util.LinkedList

class PostDetailModel {
    private var post: PostDataBean? = null
    private var fromType: String? = null
    /**
     * Stays 0 until one of the source setters runs.
     */
    private var postId: Long = 0

    /**
     * commentId and commentParentId are read only while isCommentSource is true, where they pick
     * the reply-detail request.
     */
    private var commentId: Long = 0
    private var commentParentId: Long = 0
    private var isCommentSource: Boolean = false

    /**
     * Next page number for loadHotReviews. A detail load with comments sets it to 1, and each
     * appendList response with a comment list increments it.
     */
    private var page: Int = 0
    /**
     * Cursor from the latest response, sent back on the next append.
     */
    private var nextCb: String? = ""
    /**
     * A null sort type is reported to callbacks as "hot".
     */
    private var sortType: String? = "hot"
    private var hasMore = false
    private var showGuide = 0

    private val detailApi = PostDetailRequest()
    private val auditApi = PostAuditApi()
    private val commentApi = CommentRequest()
    /**
     * Set at the start of a guarded load and cleared in both the success and error handlers. A
     * call made while it is set returns at once and never invokes its callback.
     */
    private var loading = false
    /**
     * Ids of top-level comments already delivered. appendList skips these, so a comment returned
     * on two pages shows only once.
     */
    private val commentIds: HashSet<Long> = HashSet()

    fun setPostSource(postId: Long, fromType: String?) {
        this.fromType = fromType
        this.postId = postId
        // Clearing the flag makes loadDetail use the plain post request even if setCommentSource
        // ran earlier.
        this.isCommentSource = false
    }

    fun setCommentSource(postId: Long, fromType: String?, commentId: Long, commentParentId: Long) {
        this.fromType = fromType
        this.postId = postId

        this.commentId = commentId
        this.commentParentId = commentParentId
        this.isCommentSource = true
    }

    fun setSortType(sortType: String?) {
        this.sortType = sortType
    }

    fun loadDetail(callback: PostLoadCallback) {
        if (loading) {
            return
        }
        loading = true

        // A comment source asks for the post positioned around that comment and its parent.
        val source = if (isCommentSource) {
            detailApi.loadReplyPostDetail(postId, fromType, sortType, commentId, commentParentId)
        } else {
            detailApi.loadPostDetail(postId, fromType, sortType)
        }

        source.map { json ->
            if (json == null) {
                return@map null
            }
            post = json.post
            hasMore = json.hasMore()
            nextCb = json.nextCb
            showGuide = json.showGuide
            val list = LinkedList<CommentListItem>()
            // With no comment list the post is still delivered with an empty list, but page and
            // commentIds keep their old values.
            if (json.commentList == null) {
                return@map list
            }
            // Reset before filling, so a reload starts over. Page 1 is counted as the one that
            // came with the detail.
            commentIds.clear()
            page = 1
            for (bean in json.commentList) {
                if (bean == null || commentIds.contains(bean.commentId)) {
                    continue
                }
                // Each comment gets the post's topic id.
                post?.let {
                    bean.topicId = it.topicId
                }
                // item type 3 holds a top-level comment
                list.add(CommentListItem(3, bean))
                commentIds.add(bean.commentId)
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({ result ->
                val currPost = post
                // Success needs both a mapped list and a parsed post. A response with comments but
                // no post is reported as a failure.
                if (result != null && currPost != null) {
                    CollectionUtils.process(result)
                    callback.onPostLoaded(currPost, result, hasMore, sortType ?: "hot", showGuide)
                } else {
                    // A client error with code -1 and a generic message stands in for an unusable
                    // response.
                    callback.loadFailure(ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null))
                }
                loading = false
            }, { throwable ->
                callback.loadFailure(throwable!!)
                loading = false
            })
    }

    fun appendList(callback: PostListCallback) {
        if (loading) {
            return
        }
        loading = true
        // Uses page and nextCb left by the previous detail load or append.
        val commentSource = detailApi.loadHotReviews(postId, page, nextCb, sortType)

        commentSource.map { json ->
            if (null == json || null == json.commentList) {
                return@map null
            }
            hasMore = json.hasMore()
            nextCb = json.nextCB
            // Advances even when every returned comment was a duplicate, in which case an empty
            // list reaches onCommentsLoaded.
            page++
            if ("audit" == fromType) {
                CommentActionHelper.cacheCommentIds(postId, json.commentList)
            }
            val list = LinkedList<CommentListItem>()
            for (bean in json.commentList) {
                if (null != bean && !commentIds.contains(bean.commentId)) {
                    list.add(CommentListItem(3, bean))
                    commentIds.add(bean.commentId)
                }
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({ result ->
                if (null == result) {
                    callback.onEmpty()
                } else {
                    CollectionUtils.process(result)
                    callback.onCommentsLoaded(result, hasMore)
                }
                loading = false
            }, { throwable ->
                if (throwable is ClientErrorException) {
                    ToastUtils.show(throwable.errMessage())
                }
                callback.onEmpty()
                loading = false
            })
    }

    fun loadAuditDetail(source: String, callback: PostLoadCallback) {
        if (loading) {
            return
        }
        loading = true

        // Audit detail comes from the audit API for the given source. showGuide is not updated
        // here, and the callback gets 0.
        val commentSource = auditApi.getAuditDetail(postId, source)
        commentSource.map { json ->
            if (json == null) {
                return@map null
            }
            post = json.post
            hasMore = json.hasMore()
            nextCb = json.nextCb
            val list = LinkedList<CommentListItem>()
            if (json.commentList == null) {
                return@map list
            }
            commentIds.clear()
            page = 1
            // Caches the whole list before duplicates and nulls are dropped.
            CommentActionHelper.cacheCommentIds(postId, json.commentList)
            for (bean in json.commentList) {
                if (bean == null || commentIds.contains(bean.commentId)) {
                    continue
                }
                list.add(CommentListItem(3, bean))
                commentIds.add(bean.commentId)
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({ result ->
                val currPost = post
                if (result != null && currPost != null) {
                    CollectionUtils.process(result)
                    callback.onPostLoaded(currPost, result, hasMore, sortType ?: "hot", 0)
                } else {
                    callback.loadFailure(ClientErrorException(-1, StringResources.getString(R.string.common_str_1041), null))
                }
                loading = false
            }, { throwable ->
                callback.loadFailure(throwable!!)
                loading = false
            })
    }

    /**
     * A null or 0 replyId saves a draft against the post (post id set, reply id -1). Otherwise the
     * draft is a reply, with post id -1. Returns whatever the draft manager reports.
     */
    fun publishComment(replyId: Long?, content: String?, mediaList: List<ResultItem>?, atUserList: List<Map<Any?, Any?>>?): Boolean {
        val medias = MediaConverter.toLocalMedia(mediaList)
        if (replyId == null || replyId == 0L) {
            return DraftManager.getInstance().addPostDraft(
                "post_detail", fromType, content, -1, "", postId, -1L, medias, atUserList
            )
        }
        return DraftManager.getInstance().addPostDraft(
            "post_detail", fromType, content, -1, "", -1L, replyId, medias, atUserList
        )
    }

    /**
     * Builds the reply list from replies already held in comment.subReviews, with no network
     * request. An empty or missing list is logged and ends in onEmpty.
     */
    fun loadChildList(comment: CommentBean, callback: CommentLoadCallback) {
        Observable
            .create<LinkedList<CommentListItem>> { subscriber ->
                if (comment.subReviews == null || comment.subReviews.isEmpty()) {
                    subscriber.onError(Throwable("empty childList"))
                    subscriber.onCompleted()
                } else {
                    val result = LinkedList<CommentListItem>()
                    for (bean in comment.subReviews) {
                        if (bean == null) continue
                        // Intermediate replies carry -1. Only the last one carries the count still
                        // unloaded.
                        bean.subReviewCount = -1
                        // item type 4 holds a reply
                        result.add(CommentListItem(4, bean))
                    }
                    // Example: subReviewCount 10 with 3 loaded replies gives the last item 7.
                    result.last.data()?.let {
                        if (it is CommentBean) {
                            it.subReviewCount = comment.subReviewCount - comment.subReviews.size
                        }
                    }
                    // Marks the preview replies as expanded on the parent comment.
                    comment.isShowPreviewSubComment = true
                    subscriber.onNext(result)
                    subscriber.onCompleted()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({ result ->
                callback.onCommentLoaded(comment, result!!)
            }, { t ->
                ErrorLogger.log(t)
                callback.onEmpty()
            })
    }

    fun appendChildList(comment: CommentBean, nextCB: String, callback: CommentLoadCallback) {
        // Fetches the next page of replies for this comment, starting at the nextCB cursor.
        val commentSource = commentApi.getSubComments(comment.postId, comment.commentId, nextCB, "")
        commentSource.map { json ->
            if (json == null) {
                return@map null
            }
            val mainCommentsBean = json.mainCommentsBean
            // The server's total reply count replaces the local one before the remainder is worked
            // out.
            mainCommentsBean?.let {
                comment.subReviewCount = it.subReviewCount
            }
            val list = LinkedList<CommentListItem>()
            if (json.commentList.isNullOrEmpty()) {
                return@map list
            }
            // Replies already stored on the comment are skipped. New ones are appended to
            // comment.subReviews, so later pages dedupe against them too.
            if (comment.subReviews == null) {
                comment.subReviews = LinkedList()
            }
            val replySet = HashSet<Long>()
            for (item in comment.subReviews) {
                replySet.add(item.commentId)
            }
            for (item in json.commentList) {
                if (item == null || replySet.contains(item.commentId)) {
                    continue
                }
                item.subReviewCount = -1
                comment.subReviews.add(item)
                list.add(CommentListItem(4, item))
            }
            // Example: a total of 20 with 8 replies now stored leaves 12 on the last new item. No
            // new items means no update.
            list.lastOrNull()?.data()?.let {
                if (it is CommentBean) {
                    it.subReviewCount = comment.subReviewCount - comment.subReviews.size
                }
            }
            list
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({ result ->
                CollectionUtils.process(result)
                callback.onCommentLoaded(comment, result!!)
            }, { t -> callback.onEmpty() })
    }

    fun publishCommentEvaluate(comment: CommentBean, callback: DetailActionCallback) {
        // On success the view is hidden and a thank-you toast shows. On failure a non-empty server
        // message, or else a generic one, is shown and the view is shown again.
        commentApi.publishEvaluate(comment)
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({
                callback.onHide()
                ToastUtils.show(StringResources.getString(R.string.thank_your_evaluate))
            }, { t ->
                val errMsg = (t as? ClientErrorException)?.takeIf {
                    !AccountUtils.isEmpty(it.errMessage())
                }?.errMessage() ?: StringResources.getString(R.string.common_str_1037)
                ToastUtils.show(errMsg)
                callback.onShow()
            })
    }

    fun publishPostEvaluate(postSurveyInfoSt: PostSurveyInfoSt, callback: DetailActionCallback) {
        // On success the view is hidden. On failure only the error toast shows, and onShow is not
        // called.
        detailApi.publishEvaluate(postSurveyInfoSt)
            .subscribeOn(Schedulers.io())
            .observeOn(AppScheduler.getScheduler())
            .subscribe({
                callback.onHide()
            }, { t ->
                val errMsg = (t as? ClientErrorException)?.takeIf {
                    !AccountUtils.isEmpty(it.errMessage())
                }?.errMessage() ?: StringResources.getString(R.string.common_str_1037)
                ToastUtils.show(errMsg)
            })
    }
}
