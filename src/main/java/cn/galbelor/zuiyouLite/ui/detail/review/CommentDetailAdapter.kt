/*
 * Backs a RecyclerView of comment rows for a comment detail screen. All rows live in one linked
 * list whose entries carry their own view type (1 loading, 2 empty, 3 parent, 4 child, 5 footer).
 * Row 0 is treated as the head and survives loads, while the load, append, insert, close and
 * delete calls rewrite the rows after it and send matching notify calls. Parent and child
 * CommentBean objects are also edited in place: a parent's subReviews, subReviewCount and preview
 * flag, and each child's subReviewCount, which the code sets to -1 on a child with more visible
 * children after it and to zero or more on the last visible child, where it holds the replies
 * still to load. Changed comment rows go through checkCommentNotify, which uses the RecyclerView
 * stored by cacheAdapterHolder when one is set.
 */
package cn.galbelor.zuiyouLite.ui.detail.review

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.player3.VideoPlayer
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderChildBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderEmptyBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderFooterBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderLoadingBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderNothingBinding
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderChild
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderComment
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderEmpty
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderFooter
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderLoading
import cn.galbelor.zuiyouLite.ui.detail.adapter.HolderNothing

import commentlist.CommentListItem

import java.util.LinkedList

class CommentDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by cacheAdapterHolder; while it is null, checkCommentNotify falls back to
     * notifyItemChanged instead of refreshing a visible holder in place.
     */
    private var recyclerView: RecyclerView? = null

    // 条目类型: 1 加载中, 2 空, 3 一级评论, 4 子评论, 5 底部
    private val itemList = LinkedList<CommentListItem>()

    /**
     * Each listed view type maps to one holder class; any other value gets a HolderNothing, so
     * creation does not fail on an unknown type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> HolderLoading(LayoutDetailHolderLoadingBinding.inflate(inflater, parent, false))
            2 -> HolderEmpty(LayoutDetailHolderEmptyBinding.inflate(inflater, parent, false))
            3 -> HolderComment(LayoutDetailHolderCommentBinding.inflate(inflater, parent, false))
            4 -> HolderChild(LayoutDetailHolderChildBinding.inflate(inflater, parent, false))
            5 -> HolderFooter(LayoutDetailHolderFooterBinding.inflate(inflater, parent, false))
            else -> HolderNothing(LayoutDetailHolderNothingBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * View types come from the stored items, so the casts in onBindViewHolder hold only while
     * onCreateViewHolder keeps the same number-to-holder mapping.
     */
    override fun getItemViewType(position: Int) = itemList[position].viewType

    override fun getItemCount() = itemList.size

    /**
     * Only parent, child, loading and empty rows are bound; footer rows and unknown types keep
     * whatever their layout shows. Both comment holders receive the same fixed tag string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            3 -> {
                val item = itemList[position]
                val commentHolder = holder as HolderComment
                commentHolder.bindData(item, "commentdetail")
            }

            4 -> {
                val item = itemList[position]
                val childHolder = holder as HolderChild
                childHolder.bindData(item, "commentdetail")
            }

            1 -> {
                val loadingHolder = holder as HolderLoading
                loadingHolder.checkItemShow(true)
            }

            2 -> {
                val emptyHolder = holder as HolderEmpty
                emptyHolder.checkItemShow(true)
            }
        }
    }

    /**
     * A null argument is ignored and leaves any earlier reference in place. The pool keeps up to 8
     * parent and 6 child holders for reuse, but only one loading, empty and footer holder each.
     */
    fun cacheAdapterHolder(recyclerView: RecyclerView?) {
        recyclerView ?: return
        this.recyclerView = recyclerView
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 1)
        recyclerView.recycledViewPool.setMaxRecycledViews(2, 1)
        recyclerView.recycledViewPool.setMaxRecycledViews(3, 8)
        recyclerView.recycledViewPool.setMaxRecycledViews(4, 6)
        recyclerView.recycledViewPool.setMaxRecycledViews(5, 1)
    }

    /**
     * Starts a fresh list: the comment, when given, becomes the head at row 0, followed by one
     * loading row, so the list ends with 2 rows, or 1 without a comment. The insert notification
     * covers the whole new list.
     */
    fun initDetailShow(comment: CommentBean?): Unit = itemList.run {
        clear()
        comment?.let { add(CommentListItem(3, it)) }
        add(CommentListItem(1, null))
        notifyItemRangeInserted(0, let { itemCount })
    }

    /**
     * Needs at least one row, since row 0 is read before clearing; row 0 survives even when it is
     * the loading row left by a null comment in initDetailShow. Null or empty results become a
     * single empty row; otherwise the results are appended, plus a footer when hasMore is false.
     */
    fun loadDetailSuccess(list: List<CommentListItem>?, hasMore: Boolean) {
        val postItem = itemList[0]
        itemList.clear()
        itemList.add(postItem)
        if (list.isNullOrEmpty()) {
            itemList.add(CommentListItem(2, null))
        } else {
            list.run {
                itemList.addAll(this)
                if (!hasMore) itemList.add(CommentListItem(5, null))
            }
        }
        // Example: head plus 3 results with hasMore false gives 5 rows, so positions 1 to 4 are
        // reported changed.
        notifyItemRangeChanged(1, itemCount - 1)
    }

    /**
     * Keeps row 0 and replaces everything after it with one empty row; like loadDetailSuccess it
     * needs a non-empty list.
     */
    fun loadDetailFailure() {
        val oldCount = itemCount
        val postItem = itemList[0]
        itemList.clear()
        itemList.add(postItem)
        itemList.add(CommentListItem(2, null))
        // Old tail rows are reported removed before the new one is reported inserted; from head
        // plus loading (oldCount 2) this is remove 1 at 1, then insert 1 at 1.
        notifyItemRangeRemoved(1, oldCount - 1)
        notifyItemRangeInserted(1, itemCount - 1)
    }

    /**
     * Linear scan returning the first row whose content is a CommentBean with this id, the head
     * included; null when none matches.
     */
    fun getCommentFromId(commentId: Long): CommentBean? {
        if (itemList.isNullOrEmpty()) return null
        itemList.forEach {
            val content = it.content
            if (content is CommentBean && content.commentId == commentId) return content
        }
        return null
    }

    /**
     * Only parent and child rows are searched, a null id matches nothing and the first match wins.
     * A comment whose parentCommentId equals its sourceId is removed as a parent together with its
     * child rows; any other goes through the child path.
     */
    fun deleteComment(commentId: Long?) {
        //遍历找到当前类型为一级评论或子评论的item
        if (itemList.isNullOrEmpty()) return
        var commentBean: CommentBean? = null
        var commentIndex = -1
        var idx = 0
        val size = itemList.size
        while (idx < size) {
            val item = itemList[idx]
            if (item.isParentItem() || item.isChildItem()) {
                val itemCommentBean = item.content as CommentBean
                val itemCommentId = itemCommentBean.commentId
                if (commentId != null && itemCommentId == commentId) {
                    commentIndex = idx
                    commentBean = itemCommentBean
                    break
                }
            }
            idx++
        }
        //找到了需要删除的评论
        if (commentIndex != -1 && commentBean != null) {
            // Any playing video attached to the deleted comment is completed before its row goes
            // away.
            checkVideoPlay(commentBean)
            when {
                //删除的是一级评论, 无论子评论展开还是关闭, 直接删除一级评论以及全部的子评论
                commentBean.parentCommentId == commentBean.sourceId -> {
                    // Children are removed before the parent, so commentIndex still points at the
                    // parent row when deleteCommentByIndex runs.
                    if (!commentBean.subReviews.isNullOrEmpty()) {
                        removeChildList(commentIndex, commentBean.commentId)
                    }
                    //删除一级评论本身
                    deleteCommentByIndex(commentIndex)
                }
                //子评论, 判断父评论是展开还是关闭, 是展开则只需要删除本身, 否则需要去判断是否删除需要更新评论数
                else -> deleteComment(commentBean, commentIndex)
            }
        }
    }

    //删除评论
    private fun deleteComment(deleteComment: CommentBean, position: Int) {
        // At position 1 the row sits right after the head, so there is no earlier comment row to
        // update and the row is just removed.
        val preCommentIndex = position - 1
        if (preCommentIndex <= 0) {
            deleteCommentByIndex(position)
            return
        }
        val preCommentItem = itemList[preCommentIndex]
        val preCommentBean = preCommentItem.content as CommentBean
        // A parent directly above means the deleted child was the first visible one under it. Only
        // when the child's subReviewCount is zero or more, marking it as the last visible child,
        // is the parent's preview collapsed and refreshed.
        if (preCommentItem.isParentItem()) {
            //父评论展开了
            deleteParentChild(preCommentBean, deleteComment.commentId)
            if (deleteComment.subReviewCount >= 0) {
                preCommentBean.isShowPreviewSubComment = false
                checkCommentNotify(preCommentIndex, preCommentBean)
            }
            deleteCommentByIndex(position)
        } else {
            //父评论关闭, 更新评论数;
            //向前查找父评论, 并从其子评论中移除
            var parentIndex = preCommentIndex
            // Walks back from the row above, row 0 included, to the first parent whose id equals
            // the deleted child's parentSourceId, and drops the child from that parent's
            // subReviews.
            while (parentIndex >= 0) {
                val parentItem = itemList[parentIndex]
                if (parentItem.isParentItem()) {
                    val parentBean = parentItem.content as CommentBean
                    if (parentBean.commentId == deleteComment.parentSourceId) {
                        deleteParentChild(parentBean, deleteComment.commentId)
                        break
                    }
                }
                parentIndex--
            }
            // The row above inherits the deleted child's marker: if the deleted row was the last
            // visible child holding 4 unloaded replies, the row above now holds 4; if it held -1,
            // so does the row above.
            preCommentBean.subReviewCount = deleteComment.subReviewCount
            checkCommentNotify(preCommentIndex, preCommentBean)
            deleteCommentByIndex(position)
        }
    }

    /**
     * Removes one row and keeps the list consistent. An emptied list gets a single empty row,
     * reported as a change at position 0.
     */
    private fun deleteCommentByIndex(index: Int) {
        itemList.removeAt(index)
        if (itemList.isEmpty()) {
            itemList.add(CommentListItem(2, null))
            notifyItemRangeChanged(0, 1)
            return
        }
        val postItem = itemList[0]
        // When the head is a comment, its subReviewCount drops by one on every removal that
        // reaches here, and if no parent or child row remains after it, the tail becomes one empty
        // row. Example: head, child, footer with the child deleted leaves head, footer; the footer
        // is replaced by an empty row and positions 0 to 1 are reported changed.
        if (postItem.isParentItem()) {
            val postBean = postItem.content as CommentBean
            postBean.subReviewCount--
            var otherComment = false
            val size = itemList.size
            var idx = 1
            while (idx < size) {
                val commentItem = itemList[idx]
                if (commentItem.isParentItem() || commentItem.isChildItem()) {
                    otherComment = true
                    break
                }
                idx++
            }
            when (otherComment) {
                true -> notifyItemRemoved(index)
                false -> {
                    itemList.clear()
                    itemList.add(postItem)
                    itemList.add(CommentListItem(2, null))
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        } else {
            // Without a comment head there is no count to update, so only the removal is reported.
            notifyItemRemoved(index)
        }
    }

    /**
     * Removes only the first sub-review with this id and skips null entries. The count is clamped
     * at 0, and if the loaded list empties while subReviewCount is still positive, the preview is
     * collapsed.
     */
    private fun deleteParentChild(parent: CommentBean, id: Long) {
        val subList = parent.subReviews
        if (subList.isNullOrEmpty()) return
        val size = subList.size
        for (index in 0 until size) {
            val commentBean = subList[index]
            if (commentBean != null && commentBean.commentId == id) {
                subList.removeAt(index)
                parent.run {
                    subReviewCount--
                    if (subReviewCount < 0) subReviewCount = 0
                    if (subList.isEmpty() && subReviewCount > 0) isShowPreviewSubComment = false
                }
                break
            }
        }
    }

    /**
     * Loads one more page of children below the row at index, moving the last-visible-child role
     * from that row to the page's final row.
     */
    fun appendChildList(index: Int, parentSourceComment: CommentBean, list: List<CommentListItem>?) {
        notifyParentSourceComment(parentSourceComment)
        // The row at index must exist; the children may go after the final row. The parent sync
        // above has already been applied by then.
        if (list.isNullOrEmpty() || index !in 0 until itemCount) return
        val childCount = notifyPreChild(index)
        list.last().takeIf { it.isChildItem() }?.let {
            val commentBean = it.content as CommentBean
            // The new tail takes the count handed over by notifyPreChild minus the page size,
            // clamped at 0: a tail child holding 10 with 3 new rows gives the new tail 7. Below a
            // parent row the handed-over count is 0, so the new tail gets 0.
            val appendSize = childCount - list.size
            commentBean.subReviewCount = if (appendSize < 0) 0 else appendSize
        }
        itemList.addAll(index + 1, list)
        notifyItemRangeInserted(index + 1, list.size)
    }

    /**
     * Unlike appendChildList, nothing is inserted after the final row. The row's bean takes the
     * given comment's subReviewCount and preview flag and is refreshed before the children go in
     * right below it.
     */
    fun insertChildList(currentIndex: Int, comment: CommentBean, list: List<CommentListItem>?) {
        if (list.isNullOrEmpty() || currentIndex !in 0 until itemCount || (currentIndex + 1) >= itemCount) return
        itemList.getOrNull(currentIndex)?.content?.takeIf { it is CommentBean }?.let {
            val commentBean = it as CommentBean
            commentBean.subReviewCount = comment.subReviewCount
            commentBean.isShowPreviewSubComment = comment.isShowPreviewSubComment
            //以上字段可能需要实时刷新
            checkCommentNotify(currentIndex, commentBean)
        }
        itemList.addAll(currentIndex + 1, list)
        notifyItemRangeInserted(currentIndex + 1, list.size)
    }

    /**
     * Appends a page of top-level rows, plus a footer when hasMore is false.
     */
    fun appendListShow(list: List<CommentListItem>?, hasMore: Boolean) {
        val lastShowIndex = itemCount - 1
        list?.let { itemList.addAll(it) }
        if (!hasMore) itemList.add(CommentListItem(5, null))
        // lastShowIndex is the row that was last before the append, so it is re-bound along with
        // the new rows. Example: 5 rows plus 3 results and hasMore false gives 9 rows, reported as
        // changed from position 4 with a count of 5.
        notifyItemRangeChanged(lastShowIndex, itemCount - lastShowIndex)
    }

    //关闭子列表展开, 移除该评论下的子评论
    fun closeChildList(commentId: Long) {
        // Collapses one parent: its preview flag is cleared, its subReviewCount is raised to at
        // least the loaded sub-review count, and it is refreshed. Every child row whose
        // parentSourceId is the id is removed, after its video is completed.
        if (itemList.isNullOrEmpty()) return
        var parentIndex = -1
        val deleteList = LinkedList<CommentListItem>()
        val size = itemList.size
        for (index in 0 until size) {
            val item = itemList[index]
            val commentBean = item.content
            if (commentBean is CommentBean) {
                if (item.viewType == 3 && commentBean.commentId == commentId) {
                    commentBean.isShowPreviewSubComment = false
                    val previewSubReviews = commentBean.subReviews
                    if (previewSubReviews != null
                        && previewSubReviews.size > commentBean.subReviewCount
                    ) {
                        commentBean.subReviewCount = previewSubReviews.size
                    }
                    parentIndex = index
                    checkCommentNotify(index, commentBean)
                } else if (item.viewType == 4 && commentBean.parentSourceId == commentId) {
                    checkVideoPlay(commentBean)
                    deleteList.add(item)
                }
            }
        }
        if (deleteList.isEmpty()) return
        itemList.removeAll(deleteList)
        // The removal is reported as one block starting right under the parent row, one position
        // per removed child.
        notifyItemRangeRemoved(parentIndex + 1, deleteList.size)
    }

    /**
     * The first parent or child row with the id wins; -1 when none matches.
     */
    fun getPositionFromId(commentId: Long): Int {
        if (itemList.isNullOrEmpty()) return -1
        val size = itemCount
        for (position in 0 until size) {
            val item = itemList[position]
            if (item.isParentItem() || item.isChildItem()) {
                val commentBean = item.content as CommentBean
                if (commentBean.commentId == commentId) return position
            }
        }
        return -1
    }

    /**
     * Routes a new comment: a new parent when parentCommentId equals sourceId or the list is
     * empty, a reply to a parent when parentSourceId equals sourceId, otherwise a reply to a
     * child. Afterwards a post head, if present, has its commentCount raised by one.
     */
    fun insertNewComment(comment: CommentBean): Unit = itemList.run {
        when {
            // 需要插入新的一级评论
            comment.parentCommentId == comment.sourceId || isNullOrEmpty() -> insertParentReview(
                comment
            )
            // 新评论是对一级评论的回复
            comment.parentSourceId == comment.sourceId -> insertCommentReview(comment)
            // 对子评论的回复
            else -> insertChildReview(comment)
        }

        // 更新评论数
        val firstItem = first()
        // first() is reached with at least one row, since insertParentReview always adds one and
        // the other branches run only on a non-empty list.
        when (firstItem.isPostItem()) {
            true -> (firstItem.content as PostDataBean).run { commentCount++ }
            false -> Unit
        }
    }

    /**
     * Removes every loading and empty row, then puts the new parent right after the head, adding a
     * footer when it is the only row after the head.
     */
    private fun insertParentReview(newParentComment: CommentBean) = itemList.run {
        val newParent = CommentListItem(3, newParentComment)
        when {
            isEmpty() -> { // 空的
                add(newParent)
                notifyItemInserted(0)
            }
            else -> {
                //移除空或加载中
                val removeList = LinkedList<CommentListItem>()
                forEach {
                    if (it.viewType == 2 || it.viewType == 1) {
                        removeList.add(it)
                    }
                }
                // Each index is looked up again because earlier removals shift the rows after
                // them.
                for (item in removeList) {
                    val index = indexOf(item)
                    removeAt(index)
                    notifyItemRemoved(index)
                }
                // If only placeholder rows were present, the new parent becomes row 0 with a
                // footer after it.
                when (isEmpty()) { // 移除后是否为空
                    true -> {
                        add(0, newParent)
                        add(1, CommentListItem(5, null))
                        notifyItemRangeInserted(0, itemCount)
                    }
                    false -> {// 直接插入到第二条
                        add(1, newParent)
                        // Example: head plus loading becomes just the head after the removal, then
                        // head, new parent, footer, reported as 2 rows inserted at 1.
                        when (itemCount <= 2) { // 加上底部
                            true -> {
                                add(CommentListItem(5, null))
                                notifyItemRangeInserted(1, 2)
                            }
                            false -> notifyItemInserted(1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the first parent row whose commentId equals the new comment's sourceId; with no such
     * row the reply is dropped and the rows stay unchanged.
     */
    private fun insertCommentReview(newComment: CommentBean): Unit = itemList.run {
        var targetId: Long
        var firstCommentIndex = 0
        var firstComment: CommentBean? = null
        for (index in 0 until itemCount) {
            val item = get(index)
            if (item.isParentItem()) {
                val itemComment = item.content as CommentBean
                targetId = itemComment.commentId
                if (targetId == newComment.sourceId) {
                    firstCommentIndex = index
                    firstComment = itemComment
                    break
                }
            }
        }
        if (firstComment == null) return
        // A parent with no replies, one whose preview is open and one whose preview is closed each
        // get their own row and count updates.
        when {
            firstComment.subReviewCount == 0 -> insertEmptyParent(
                newComment,
                firstComment,
                firstCommentIndex
            )
            firstComment.isShowPreviewSubComment -> insertParentShow(
                newComment,
                firstComment,
                firstCommentIndex
            )
            else -> insertParentHide(newComment, firstComment, firstCommentIndex)
        }
    }

    // 父评论的子评论收起时, 插入到父评论下方并展开
    private fun insertParentHide(
        newComment: CommentBean,
        firstComment: CommentBean,
        firstCommentIndex: Int
    ) = itemList.run {
        // The new child becomes the only visible child, so it carries the parent's existing count
        // as the replies still to load. Example: a closed parent with 5 replies gives the new row
        // 5 and the parent 6.
        val subReviewCount = firstComment.subReviewCount
        newComment.subReviewCount = subReviewCount
        add(firstCommentIndex + 1, CommentListItem(4, newComment))
        notifyItemInserted(firstCommentIndex + 1)
        firstComment.isShowPreviewSubComment = true
        firstComment.subReviewCount++
        val previewSubReviews = firstComment.subReviews ?: LinkedList<CommentBean>().apply {
            firstComment.subReviews = this
        }
        previewSubReviews.add(0, newComment)
        checkCommentNotify(firstCommentIndex, firstComment)
    }

    // 父评论的子评论已展开时, 插入到父评论下方
    private fun insertParentShow(
        newComment: CommentBean,
        firstComment: CommentBean,
        firstCommentIndex: Int
    ) = itemList.run {
        // Visible children already follow the parent, so the new first child is marked -1, and the
        // parent row itself is not refreshed here.
        firstComment.subReviewCount++
        val previewSubReviews =
            firstComment.subReviews ?: LinkedList<CommentBean>().apply {
                firstComment.subReviews = this
            }
        previewSubReviews.add(0, newComment)
        newComment.subReviewCount = -1
        add(firstCommentIndex + 1, CommentListItem(4, newComment))
        notifyItemInserted(firstCommentIndex + 1)
    }

    // 父评论没有子评论时, 插入第一条子评论
    private fun insertEmptyParent(
        newComment: CommentBean,
        firstComment: CommentBean,
        firstCommentIndex: Int
    ) = itemList.run {
        // The first reply opens the preview with a count of 1; the new child gets 0, as the last
        // visible child with nothing left to load.
        firstComment.isShowPreviewSubComment = true
        firstComment.subReviewCount = 1
        val previewSubReviews =
            firstComment.subReviews ?: LinkedList<CommentBean>().apply {
                firstComment.subReviews = this
            }
        previewSubReviews.add(newComment)
        checkCommentNotify(firstCommentIndex, firstComment)
        newComment.subReviewCount = 0
        add(firstCommentIndex + 1, CommentListItem(4, newComment))
        notifyItemInserted(firstCommentIndex + 1)
    }

    /**
     * One pass looks for the parent row by parentSourceId and for the first child row whose id is
     * the new comment's sourceId or parentCommentId, stopping at that child, so a parent is found
     * only if it comes before the target.
     */
    private fun insertChildReview(newComment: CommentBean) = itemList.run {
        var parentIndex = -1
        var firstCommentIndex = -1
        var targetId: Long
        var parentComment: CommentBean? = null
        var firstComment: CommentBean? = null
        for (index in 0 until itemCount) {
            val item = get(index)
            val content = item.content as? CommentBean ?: continue
            if (item.viewType == 3 && content.commentId == newComment.parentSourceId) {
                parentComment = content
                parentIndex = index
            } else if (item.viewType == 4) {
                targetId = content.commentId
                //回复是父评论或子评论
                if (targetId == newComment.sourceId || targetId == newComment.parentCommentId) {
                    firstComment = content
                    firstCommentIndex = index
                    break
                }
            }
        }
        // Without a target child row, the reply is placed as if it answered the parent.
        if (firstCommentIndex == -1 || firstComment == null) {
            insertCommentReview(newComment)
            return@run
        }
        // 插入到被回复的评论下方
        newComment.subReviewCount = firstComment.subReviewCount
        add(firstCommentIndex + 1, CommentListItem(4, newComment))
        notifyItemInserted(firstCommentIndex + 1)
        if (firstComment.subReviewCount >= 0) {
            firstComment.subReviewCount = -1
            checkCommentNotify(firstCommentIndex, firstComment)
        }
        if (parentComment == null || parentIndex == -1) return@run
        parentComment.subReviewCount++
        (parentComment.subReviews ?: LinkedList<CommentBean>().apply {
            parentComment.subReviews = this
        }).run {
            // Maps the row offset to a sub-review index, taking the child rows as mirroring
            // subReviews: parent at row 4 and target at row 6 gives index 2, just after the
            // target's entry at 1. Out-of-range offsets prepend instead.
            val insertIndex = firstCommentIndex - parentIndex
            if (insertIndex in 0..size) add(insertIndex, newComment)
            else add(0, newComment)
        }
    }

    /**
     * Row 0 is never refreshed here. A comment row that has a holder on screen is updated in place
     * through refreshAppendShow without a rebind; rows without a holder, non-comment rows and any
     * row with no stored RecyclerView get notifyItemChanged.
     */
    private fun checkCommentNotify(index: Int, commentBean: CommentBean) {
        if (index <= 0) return
        when (recyclerView) {
            null -> notifyItemChanged(index)
            else -> {
                val item = itemList[index]
                if (!item.isParentItem() && !item.isChildItem()) {
                    notifyItemChanged(index)
                } else {
                    val holder = recyclerView?.findViewHolderForAdapterPosition(index)
                    if (holder == null) {
                        notifyItemChanged(index)
                        return
                    }
                    (holder as? HolderComment)?.refreshAppendShow(commentBean)
                    (holder as? HolderChild)?.refreshAppendShow(commentBean)
                }
            }
        }
    }

    /**
     * Copies subReviews, subReviewCount and the preview flag from the given comment onto the first
     * parent row with the same id, then refreshes that row.
     */
    private fun notifyParentSourceComment(parentSourceComment: CommentBean): Unit = itemList.run {
        if (isEmpty()) return
        for (index in 0 until itemCount) {
            val item = get(index)
            if (!item.isParentItem()) continue
            val commentBean = item.content as CommentBean //更新当前父评论的回复数和是否展开
            if (commentBean.commentId == parentSourceComment.commentId) {
                commentBean.subReviews = parentSourceComment.subReviews
                commentBean.subReviewCount = parentSourceComment.subReviewCount
                commentBean.isShowPreviewSubComment = parentSourceComment.isShowPreviewSubComment
                checkCommentNotify(index, commentBean)
                break
            }
        }
    }

    /**
     * Returns the remaining-reply count of a child row at currentIndex and marks that row -1,
     * since new children will follow it; any other row or an out-of-range index returns 0 and
     * changes nothing.
     */
    private fun notifyPreChild(currentIndex: Int): Int {
        if (itemList.isNullOrEmpty() || currentIndex < 0 || currentIndex >= itemList.size) {
            return 0
        }
        var childCount = 0
        val item = itemList[currentIndex]
        if (item.isChildItem()) {
            val commentBean = item.content as CommentBean
            childCount = commentBean.subReviewCount
            commentBean.subReviewCount = -1
            checkCommentNotify(currentIndex, commentBean)
        }
        return childCount
    }

    /**
     * Completes the shared player only for a comment with exactly one non-null server image that
     * is a video, has an entry in commentVideos under the image id as a string, and whose id is
     * the player's current playKey.
     */
    private fun checkVideoPlay(commentBean: CommentBean) {
        val imageBeans = commentBean.serverImages
        if (imageBeans.isNullOrEmpty() || imageBeans.size != 1) return
        val imageBean = imageBeans.first() ?: return
        val videoBeans = commentBean.commentVideos
        if (!videoBeans.isNullOrEmpty()) {
            val videoBean = videoBeans[imageBean.id.toString()]
            if (imageBean.imageIsVideo() && videoBean != null && VideoPlayer.getController().playKey == imageBean.id) {
                VideoPlayer.getController().complete()
            }
        }
    }

    //删除子评论
    private fun removeChildList(currentIndex: Int, id: Long) {
        // Scans every row after currentIndex for child rows of this parent, completing their
        // videos before removal; the notification treats them as one block right below the parent.
        val deleteList = LinkedList<CommentListItem>()
        val size = itemCount
        for (index in currentIndex + 1 until size) {
            val item = itemList[index]
            if (!item.isChildItem()) continue
            val commentBean = item.content as CommentBean
            if (commentBean.parentSourceId == id) {
                checkVideoPlay(commentBean)
                deleteList.add(item)
            }
        }
        if (deleteList.isEmpty()) return
        itemList.removeAll(deleteList)
        notifyItemRangeRemoved(currentIndex + 1, deleteList.size)
    }
}
