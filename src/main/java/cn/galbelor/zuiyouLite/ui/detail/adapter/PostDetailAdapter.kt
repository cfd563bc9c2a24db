/*
 * Keeps the flat row list behind a post detail screen: an optional post row at position 0, then
 * loading, empty, comment, reply and footer rows, each tagged by an integer view type. Load
 * methods replace or extend the list as a whole. Insert, append, close and delete methods patch
 * single rows and change the shared CommentBean objects' reply counts and preview lists in place.
 * After each change the adapter either notifies RecyclerView or refreshes a visible holder
 * directly through checkCommentNotify, which needs cacheAdapterHolder to have stored the
 * RecyclerView. The last bound post holder is kept so the comment count and header refresh without
 * a rebind.
 */
package cn.galbelor.zuiyouLite.ui.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galbelor.zuiyouLite.common.PostPositionCache
import cn.galbelor.zuiyouLite.data.comment.CommentBean
import cn.galbelor.zuiyouLite.data.post.PostDataBean
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderChildBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderCommentBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderEmptyBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderFooterBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderLoadingBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderNothingBinding
import cn.galbelor.zuiyouLite.databinding.LayoutDetailHolderPostBinding
import cn.galbelor.zuiyouLite.ui.detail.ActivityPostDetail
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator
import commentlist.CommentListItem
import app.player3.VideoPlayer
import java.util.LinkedList

// 列表项类型：0 帖子，1 加载中，2 空，3 评论，4 子评论，5 底部
class PostDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * loadDetailSuccess sets this to true when the first page brought comment rows and to false
     * when it was empty; nothing else in this class changes it.
     */
    var showCommentSwitch = false
    /**
     * Backs every position: getItemCount and getItemViewType read it directly, so each change to
     * it must be followed by a matching notify call or holder refresh.
     */
    private val itemList = LinkedList<CommentListItem>()
    /**
     * Stays null until cacheAdapterHolder runs; while it is null, checkCommentNotify falls back to
     * notifyItemChanged.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Stored by loadDetailSuccess and passed back to the post holder on every header refresh.
     */
    private var sortType: String = "hot"
    /**
     * A value of -1 means no post row is present, which is what hasPost tests. It is also the key
     * used for PostPositionCache.
     */
    private var postId: Long = -1
    /**
     * Highest ordinal among top-level comments seen on attach; it only ever grows, so scrolling
     * back up never lowers the cached position.
     */
    private var currentShowCommentIndex = 0
    private var holderPost: HolderPost? = null

    /**
     * Only rows passing isComment are searched, so replies are never marked. The first match gets
     * hotReview 2 and a full rebind.
     */
    fun onHotComment(commentId: Long) {
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment) {
                val comment = item.data as CommentBean
                if (comment.commentId == commentId) {
                    comment.hotReview = 2
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * Copies the vote values onto the first top-level row with this id and stops. Replies are not
     * searched. The refresh goes through checkCommentNotify, so a visible holder updates in place.
     */
    fun syncCommentValue(commentId: Long, downCount: Int, upCount: Int, liked: Int) {
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment) {
                val comment = item.data as CommentBean
                if (comment.commentId == commentId) {
                    comment.downCount = downCount
                    comment.upCount = upCount
                    comment.liked = liked
                    checkCommentNotify(i, comment)
                    break
                }
            }
        }
    }

    /**
     * index must name an existing row that is not the last one. Example: with 5 rows, index 4
     * gives insertPosition 5, which is at least 5, so nothing is inserted.
     */
    fun insertChildList(index: Int, comment: CommentBean, list: List<CommentListItem>?) {
        if (list.isNullOrEmpty() || index < 0 || index >= itemList.size) {
            return
        }
        val insertPosition = index + 1
        if (insertPosition >= itemList.size) {
            return
        }
        // The parent row is refreshed before the insert, while its position is still index.
        itemList[index].let {
            (it.data as? CommentBean)?.apply {
                subReviewCount = comment.subReviewCount
                isShowPreviewSubComment = comment.isShowPreviewSubComment
                checkCommentNotify(index, this)
            }
        }
        // The new rows sit directly under the parent, so the parent's adapter position does not
        // change.
        itemList.addAll(insertPosition, list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    /**
     * The parent comment is updated by id before the checks, so its counts change even when list
     * is empty or index is out of range. The row at index then gives up its remaining count, and
     * appendList moves that count onto the new rows.
     */
    fun appendChildList(index: Int, comment: CommentBean, list: List<CommentListItem>?) {
        notifyParentComment(comment)
        if (list.isNullOrEmpty() || index !in 0 until itemCount) return
        val preSubReviewCount = notifyPreChild(index)
        appendList(index, list, preSubReviewCount)
    }

    /**
     * The new rows go in after the row at index. When the last new row is a child, the "more to
     * load" count moves onto it. For example, 10 remaining with 3 rows appended leaves 7 on that
     * last new row.
     */
    private fun appendList(index: Int, list: List<CommentListItem>?, preSubReviewCount: Int) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Unlike insertChildList, insertPosition equal to itemCount is allowed here, which appends
        // after the last row.
        val insertPosition = index + 1
        if (insertPosition < 0 || insertPosition > itemCount) {
            return
        }
        val last = list.last()
        if (last.isChild) {
            val parent = last.data as CommentBean
            // The cast relies on a child row's data being a CommentBean. A non-child last row
            // leaves every count untouched.
            parent.subReviewCount = preSubReviewCount - list.size
        }
        itemList.addAll(insertPosition, list)
        notifyItemRangeInserted(insertPosition, list.size)
    }

    /**
     * Only a reply row carries a remaining count. It is returned and replaced with -1, the same
     * value the insert paths give a reply that carries no pending count, and the row is refreshed.
     * Any other row returns 0.
     */
    private fun notifyPreChild(index: Int): Int {
        val count: Int
        if (itemList.isEmpty() || index < 0 || index >= itemList.size) {
            return 0
        }
        val item = itemList[index]
        if (!item.isChild) {
            return 0
        }
        val comment = item.data as CommentBean
        count = comment.subReviewCount
        comment.subReviewCount = -1
        checkCommentNotify(index, comment)
        return count
    }

    /**
     * Copies the reply list reference, count and preview flag onto the first top-level row with
     * the same id. After this, both beans share one subReviews list object.
     */
    private fun notifyParentComment(comment: CommentBean) {
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment) {
                val parent = item.data as CommentBean
                if (parent.commentId == comment.commentId) {
                    parent.subReviews = comment.subReviews
                    parent.subReviewCount = comment.subReviewCount
                    parent.isShowPreviewSubComment = comment.isShowPreviewSubComment
                    checkCommentNotify(i, parent)
                    break
                }
            }
        }
    }

    /**
     * Collects every reply row after index whose parentCommentId matches and stops any video
     * playing in those rows. The range notification starting at index + 1 assumes those rows sit
     * directly under the parent.
     */
    private fun removeChildList(index: Int, parentId: Long) {
        val removeList = LinkedList<CommentListItem>()
        val startPosition = index + 1
        for (i in startPosition until itemCount) {
            val item = itemList[i]
            if (item.isChild) {
                val comment = item.data as CommentBean
                if (comment.parentCommentId == parentId) {
                    checkVideoPlay(comment)
                    removeList.add(item)
                }
            }
        }
        if (removeList.isNotEmpty()) {
            itemList.removeAll(removeList)
            notifyItemRangeRemoved(startPosition, removeList.size)
        }
    }

    /**
     * Works only on the parent's preview list and removes no rows. It drops the child with
     * commentId plus any child whose parentSourceId is commentId. Example: preview [A, B with
     * parentSourceId A, C]; deleting A removes A and B and lowers the count by 2. The parent is
     * refreshed even when nothing matched.
     */
    fun deleteCommentDetailChild(parentId: Long?, commentId: Long?) {
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment) {
                val parent = item.data as CommentBean
                if (parent.commentId == parentId) {
                    val subList = parent.subReviews
                    if (subList.isNullOrEmpty()) {
                        break
                    }
                    val deleteSubList = ArrayList<CommentBean>()
                    for (j in 0 until subList.size) {
                        val child = subList[j] ?: continue
                        if (child.commentId == commentId || (commentId != null && child.parentSourceId == commentId)) {
                            deleteSubList.add(child)
                        }
                    }
                    if (deleteSubList.isNotEmpty()) {
                        subList.removeAll(deleteSubList)
                        parent.subReviewCount -= deleteSubList.size
                    }
                    checkCommentNotify(i, parent)
                    break
                }
            }
        }
    }

    /**
     * Finds the first comment or reply row with this id. A top-level comment loses its reply rows
     * and then its own row. A reply goes to the private overload. When no row matches, the id is
     * looked up in preview lists only.
     */
    fun deleteComment(commentId: Long?) {
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        // comment keeps the last scanned bean even when nothing matched, so dataIndex is what
        // decides a match.
        var comment: CommentBean? = null
        var dataIndex = -1
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment || item.isChild) {
                comment = item.data as CommentBean
                val cid = comment.commentId
                if (commentId != null && cid == commentId) {
                    dataIndex = i
                    break
                }
            }
        }
        if (dataIndex == -1 || comment == null) {
            // A reply sent from this page sits only in its comment's preview (insertCommentReview).
            val parent = itemList.firstOrNull { it.isComment && (it.data as CommentBean).subReviews?.any { c -> c?.commentId == commentId } == true }
            // No row is removed on this path, so deleteCommentByIndex does not run, and the post
            // count is lowered here directly. That happens only when row 0 is the post.
            if (parent != null && itemList[0].isPost) {
                deleteCommentDetailChild((parent.data as CommentBean).commentId, commentId)
                (itemList[0].data as PostDataBean).commentCount -= 1
                holderPost?.refreshStaticValue(itemList[0].data as PostDataBean)
                checkListHeadShow()
            }
            return
        }
        // Any video playing in the comment is stopped before its row goes away.
        checkVideoPlay(comment)
        // A parentCommentId of 0 marks a top-level comment; insertNewComment uses the same test.
        if (comment.parentCommentId == 0L) {
            val subList = comment.subReviews
            if (subList != null && subList.isNotEmpty()) {
                // Reply rows are removed first, while dataIndex still points at the parent, so the
                // range removed starts right under it.
                removeChildList(dataIndex, comment.commentId)
            }
            deleteCommentByIndex(dataIndex)
            checkListHeadShow()
        } else {
            deleteComment(comment, dataIndex)
        }
    }

    /**
     * Removes a reply row and fixes whichever row above it holds the counts. Example: rows [post,
     * C, R1, R2]; deleting R2 at index 3 finds R1 at 2, walks up to C, removes R2 from C's
     * preview, and gives R1 the pending count R2 had.
     */
    private fun deleteComment(comment: CommentBean, commentIndex: Int) {
        val preIndex = commentIndex - 1
        // When preIndex is 0 or less, no comment row sits above, so only the row itself is
        // removed.
        if (preIndex <= 0) {
            deleteCommentByIndex(commentIndex)
            return
        }
        val preItem = itemList[preIndex]
        if (preItem.isPost) {
            deleteCommentByIndex(commentIndex)
            return
        }
        // Here the row above is treated as a reply, whose data must be a CommentBean. The parent
        // is searched upward by parentCommentId.
        if (!preItem.isComment) {
            val data = preItem.data as CommentBean
            for (i in preIndex downTo 0) {
                val item = itemList[i]
                if (item.isComment) {
                    val oldParent = item.data as CommentBean
                    if (oldParent.commentId == comment.parentCommentId) {
                        deleteParentChild(oldParent, comment.commentId)
                        break
                    }
                }
            }
            data.subReviewCount = comment.subReviewCount
            checkCommentNotify(preIndex, data)
        } else {
            val oldParent = preItem.data as CommentBean
            deleteParentChild(oldParent, comment.commentId)
            // A count of 0 or more means the deleted reply still carried a pending count. Its
            // parent then gets its preview flag closed and is refreshed.
            if (comment.subReviewCount >= 0) {
                oldParent.isShowPreviewSubComment = false
                checkCommentNotify(preIndex, oldParent)
            }
        }
        deleteCommentByIndex(commentIndex)
    }

    /**
     * Removes only the first preview entry with childId. The count is floored at 0, so a stale
     * count can't go negative.
     */
    private fun deleteParentChild(parentData: CommentBean, childId: Long) {
        val subList = parentData.subReviews
        if (subList.isNullOrEmpty()) {
            return
        }
        for (i in 0 until subList.size) {
            val child = subList[i] ?: continue
            if (child.commentId == childId) {
                subList.removeAt(i)
                parentData.subReviewCount--
                if (parentData.subReviewCount < 0) {
                    parentData.subReviewCount = 0
                }
                break
            }
        }
    }

    /**
     * Removes one row and lowers the post's comment count. If the list ends up empty, an empty row
     * takes its place at the same position, so the item count stays the same and a change is
     * notified instead.
     */
    private fun deleteCommentByIndex(commentIndex: Int) {
        itemList.removeAt(commentIndex)
        if (itemList.isEmpty()) {
            itemList.add(CommentListItem(2, null))
            notifyItemChanged(commentIndex)
            return
        }

        if (itemList[0].isPost) {
            val post = itemList[0].data as PostDataBean
            post.commentCount -= 1
            holderPost?.refreshStaticValue(post)
            // When no comment or reply rows are left, the list is reduced to the post row plus an
            // empty row.
            var hasComment = false
            for (item in itemList) {
                if (item.isComment || item.isChild) {
                    hasComment = true
                    break
                }
            }
            if (!hasComment) {
                val cache = itemList[0]
                itemList.clear()
                itemList.add(cache)
                itemList.add(CommentListItem(2, null))
                notifyItemRangeChanged(0, itemCount)
                return
            }
        }
        // Plain removal is notified only when the list still holds comment rows.
        notifyItemRemoved(commentIndex)
    }

    /**
     * Index 0 is never refreshed here. A holder that is on screen is updated in place through
     * refreshAppendShow, without a full rebind. Without a RecyclerView, for a row that is not a
     * comment or reply, or when findViewHolderForAdapterPosition returns null because the row is
     * not laid out, notifyItemChanged is used.
     */
    private fun checkCommentNotify(commentIndex: Int, commentBean: CommentBean) {
        if (commentIndex <= 0) {
            return
        }
        if (recyclerView == null) {
            notifyItemChanged(commentIndex)
            return
        }
        val item = itemList[commentIndex]
        if (!item.isComment && !item.isChild) {
            notifyItemChanged(commentIndex)
            return
        }
        val holder = recyclerView!!.findViewHolderForAdapterPosition(commentIndex)
        if (holder == null) {
            notifyItemChanged(commentIndex)
            return
        }
        if (holder is HolderComment) {
            holder.refreshAppendShow(commentBean)
        }
        if (holder is HolderChild) {
            holder.refreshAppendShow(commentBean)
        }
    }

    /**
     * One pass both closes the parent and collects its reply rows, comparing the type numbers
     * directly. The parent's count is raised to at least its preview size. Example: 3 preview
     * entries and a count of 1 leave a count of 3.
     */
    fun closeChildList(commentId: Long) {
        if (itemList.isEmpty()) {
            return
        }
        var parentIndex = -1
        val removeList = LinkedList<CommentListItem>()
        for (i in 0 until itemList.size) {
            val item = itemList[i]
            val data = item.data as? CommentBean ?: continue
            if (item.type == 3) {
                if (data.commentId == commentId) {
                    data.isShowPreviewSubComment = false
                    val subList = data.subReviews
                    if (subList != null && subList.size > data.subReviewCount) {
                        data.subReviewCount = subList.size
                    }
                    parentIndex = i
                    checkCommentNotify(parentIndex, data)
                }
            }
            if (item.type == 4) {
                if (data.parentCommentId == commentId) {
                    checkVideoPlay(data)
                    removeList.add(item)
                }
            }
        }
        if (removeList.isNotEmpty()) {
            itemList.removeAll(removeList)
            // The removal is notified as one block under the parent, which matches the layout the
            // insert paths build.
            notifyItemRangeRemoved(parentIndex + 1, removeList.size)
        }
    }

    /**
     * Handles a reply to a reply. The new row goes right under the first reply row whose id is the
     * comment's sourceId or parentCommentId, takes over that row's pending count, and that row is
     * set to -1. If no such row is shown, insertCommentReview handles it instead.
     */
    private fun insertChildReview(comment: CommentBean) {
        val count = itemList.size
        var parentData: CommentBean? = null
        var oldParent: CommentBean? = null
        var oldParentIndex = -1
        var parentIndex = -1
        for (i in 0 until count) {
            val item = itemList[i]
            val data = item.data as? CommentBean ?: continue
            if (item.type == 3 && data.commentId == comment.parentCommentId) {
                oldParent = data
                oldParentIndex = i
                // The scan goes on past the parent, which is recorded only if it appears before
                // the matched reply row.
                continue
            }
            if (item.type == 4 && (data.commentId == comment.sourceId || data.commentId == comment.parentCommentId)) {
                parentData = data
                parentIndex = i
                break
            }
        }
        if (parentIndex == -1 || parentData == null) {
            insertCommentReview(comment)
            return
        }
        comment.subReviewCount = parentData.subReviewCount
        itemList.add(parentIndex + 1, CommentListItem(4, comment))
        notifyItemInserted(parentIndex + 1)
        if (parentData.subReviewCount >= 0) {
            parentData.subReviewCount = -1
            checkCommentNotify(parentIndex, parentData)
        }
        if (oldParent == null || oldParentIndex == -1) {
            return
        }
        oldParent.subReviewCount += 1
        // The row offset from the parent becomes the preview slot. Example: parent at 4 and
        // replied row at 6 give childIndex 2, so the new reply is placed third in subReviews. An
        // offset out of range puts it at the front.
        val childIndex = parentIndex - oldParentIndex
        if (oldParent.subReviews == null) {
            oldParent.subReviews = LinkedList()
        }
        if (childIndex < 0 || childIndex > oldParent.subReviews!!.size) {
            oldParent.subReviews!!.add(0, comment)
        } else {
            oldParent.subReviews!!.add(childIndex, comment)
        }
    }

    /**
     * 插入对顶层评论的回复
     */
    private fun insertCommentReview(comment: CommentBean) {
        // Handles a reply whose target is the top-level comment itself. If the parent is not in
        // the list, nothing changes.
        if (itemList.isEmpty()) {
            return
        }
        val count = itemList.size
        var oldParent: CommentBean? = null
        var parentIndex = 0
        for (i in 0 until count) {
            val item = itemList[i]
            if (item.isComment) {
                val data = item.data as CommentBean
                if (data.commentId == comment.parentCommentId) {
                    oldParent = data
                    parentIndex = i
                    break
                }
            }
        }
        if (oldParent == null) {
            return
        }
        // When normalEntry is set, only the parent's preview list and count change; no row is
        // inserted.
        if (PostDetailNavigator.normalEntry) {
            oldParent.subReviewCount += 1
            if (oldParent.subReviews == null) {
                oldParent.subReviews = LinkedList()
            }
            oldParent.subReviews!!.add(0, comment)
            checkCommentNotify(parentIndex, oldParent)
            return
        }
        // A count of 0 means the parent had no replies, so the first reply opens its preview.
        if (oldParent.subReviewCount == 0) {
            insertEmptyParent(comment, oldParent, parentIndex)
            return
        }
        if (oldParent.isShowPreviewSubComment) {
            insertParentShow(comment, oldParent, parentIndex)
            return
        }
        insertParentHide(comment, oldParent, parentIndex)
    }

    /**
     * The parent is refreshed first and the new row is inserted after, with count 0, so no pending
     * count is carried into it.
     */
    private fun insertEmptyParent(child: CommentBean, oldParent: CommentBean, parentIndex: Int) {
        oldParent.isShowPreviewSubComment = true
        oldParent.subReviewCount = 1
        if (oldParent.subReviews == null) {
            oldParent.subReviews = LinkedList()
        }
        oldParent.subReviews!!.add(child)
        checkCommentNotify(parentIndex, oldParent)
        child.subReviewCount = 0
        itemList.add(parentIndex + 1, CommentListItem(4, child))
        notifyItemInserted(parentIndex + 1)
    }

    /**
     * Example: a parent with 4 hidden replies gives the new row 4 and then goes to 5 with its
     * preview open. The new row is inserted before the parent is refreshed.
     */
    private fun insertParentHide(child: CommentBean, oldParent: CommentBean, parentIndex: Int) {
        child.subReviewCount = oldParent.subReviewCount //记录父位置被关闭时需要的子数量
        itemList.add(parentIndex + 1, CommentListItem(4, child))
        notifyItemInserted(parentIndex + 1)
        oldParent.isShowPreviewSubComment = true
        oldParent.subReviewCount += 1
        if (oldParent.subReviews == null) {
            oldParent.subReviews = LinkedList()
        }
        oldParent.subReviews!!.add(0, child)
        checkCommentNotify(parentIndex, oldParent)
    }

    /**
     * The preview is already open, so the new row carries -1 and the parent's counts change
     * without a row refresh.
     */
    private fun insertParentShow(child: CommentBean, oldParent: CommentBean, parentIndex: Int) {
        oldParent.subReviewCount += 1
        if (oldParent.subReviews == null) {
            oldParent.subReviews = LinkedList()
        }
        oldParent.subReviews!!.add(0, child)
        child.subReviewCount = -1
        itemList.add(parentIndex + 1, CommentListItem(4, child))
        notifyItemInserted(parentIndex + 1)
    }

    /**
     * Routes by the ids: parentCommentId 0 or an empty list goes to the top-level path. A
     * parentCommentId equal to sourceId means a reply to a comment; anything else is a reply to a
     * reply. The post count then rises by 1 whichever path ran, provided row 0 is the post.
     */
    fun insertNewComment(comment: CommentBean) {
        if (comment.parentCommentId == 0L || itemList.isEmpty()) {
            insertPostComment(comment)
        } else {
            if (comment.parentCommentId == comment.sourceId) {
                insertCommentReview(comment)
            } else {
                insertChildReview(comment)
            }
        }
        val data = itemList[0]
        if (data.isPost) {
            val post = data.data as PostDataBean
            post.commentCount += 1
            holderPost?.refreshStaticValue(post)
        }
        checkListHeadShow()
    }

    /**
     * A new top-level comment always goes to position 1, under the post row. Example: [post,
     * empty] loses the empty row, becomes [post, C], and at 2 rows gets a footer, so two rows are
     * inserted from position 1.
     */
    private fun insertPostComment(comment: CommentBean) {
        val insertItem = CommentListItem(3, comment)
        if (itemList.isEmpty()) {
            itemList.add(insertItem)
            notifyItemInserted(0)
            return
        }
        val removeList = LinkedList<CommentListItem>()
        for (item in itemList) {
            if (item.type == 2 || item.type == 1) {
                removeList.add(item)
            }
        }
        for (item in removeList) {
            // indexOf runs again for each row, so every notify uses its position after the earlier
            // removals.
            val index = itemList.indexOf(item)
            itemList.removeAt(index)
            notifyItemRemoved(index)
        }
        // If only loading or empty rows existed, the list becomes the comment plus a footer,
        // starting at position 0.
        if (itemList.isEmpty()) {
            itemList.add(0, insertItem)
            itemList.add(1, CommentListItem(5, null))
            notifyItemRangeInserted(0, itemCount)
            return
        }
        itemList.add(1, insertItem)
        if (itemCount <= 2) {
            itemList.add(CommentListItem(5, null))
            notifyItemRangeInserted(1, 2)
        } else {
            notifyItemInserted(1)
        }
    }

    /**
     * Returns the adapter position of the first comment or reply row with this id, or -1 when
     * there is none.
     */
    fun getPositionFromId(commentId: Long): Int {
        if (itemList.isEmpty()) {
            return -1
        }
        for (i in 0 until itemCount) {
            val item = itemList[i]
            if (!item.isComment && !item.isChild) {
                continue
            }
            val comment = item.data as CommentBean
            if (comment.commentId == commentId) {
                return i
            }
        }
        return -1
    }

    /**
     * Unlike getPositionFromId, any row whose data is a CommentBean is checked, whatever its type.
     */
    fun getCommentFromId(commentId: Long): CommentBean? {
        if (itemList.isEmpty()) {
            return null
        }
        for (item in itemList) {
            val comment = item.data as? CommentBean ?: continue
            if (comment.commentId == commentId) {
                return comment
            }
        }
        return null
    }

    /**
     * Resets the list to an optional post row plus a loading row. A null post sets postId to -1,
     * so the loading holder is bound with hasPost false.
     */
    fun initDetailShow(postData: PostDataBean?) {
        itemList.clear()
        if (postData != null) {
            itemList.add(CommentListItem(0, postData))
            postId = postData.postId
        } else {
            postId = -1
        }
        itemList.add(CommentListItem(1, null))
        notifyItemRangeInserted(0, itemCount)
    }

    /**
     * 详情页展示加载失败
     */
    fun loadDetailFailure() {
        // Keeps the post row if present and replaces everything after it with one empty row.
        // Example: [post, loading] gives start 1, one row removed at 1 and one inserted at 1.
        val oldCount = itemCount
        var start = 0
        if (hasPost()) {
            val postData = itemList.removeAt(0)
            itemList.clear()
            itemList.add(postData)
            start = 1
        } else {
            itemList.clear()
        }
        itemList.add(CommentListItem(2, null))
        notifyItemRangeRemoved(start, oldCount - start)
        notifyItemRangeInserted(start, itemCount - start)
    }

    /**
     * 详情页清空全部列表项
     */
    fun loadDetailFailurePostInvisible() {
        // Removes every row, the post included, and notifies one range removal over the old count.
        val count = itemCount
        itemList.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * 详情页加载成功
     */
    fun loadDetailSuccess(postData: PostDataBean, data: List<CommentListItem>?, hasMore: Boolean, sortType: String) {
        // start is 1 only when a post row was already shown, so that row is not notified as
        // changed. The list is always rebuilt with the new post at 0.
        this.sortType = sortType
        var start = 0
        if (hasPost()) {
            start = 1
        }
        itemList.clear()
        itemList.add(CommentListItem(0, postData))
        postId = postData.postId
        if (data.isNullOrEmpty()) {
            showCommentSwitch = false
            holderPost?.refreshListHeadShow(false, sortType)
            itemList.add(CommentListItem(2, null)) //请求成功，评论没有数据
        } else {
            showCommentSwitch = true
            holderPost?.refreshListHeadShow(true, sortType)
            itemList.addAll(data)
            // The footer is added only when there are no more pages. Otherwise the last row stays
            // a comment, and appendListShow extends from there.
            if (!hasMore) {
                itemList.add(CommentListItem(5, null))
            }
        }
        notifyItemRangeChanged(start, itemCount - start)
    }

    /**
     * The header switch is shown exactly when at least one comment or reply row remains.
     */
    private fun checkListHeadShow() {
        if (itemList.isEmpty()) {
            return
        }
        var isShowSwitch = false
        for (item in itemList) {
            if (item.isComment || item.isChild) {
                isShowSwitch = true
                break
            }
        }
        holderPost?.refreshListHeadShow(isShowSwitch, sortType)
    }

    /**
     * 追加列表的评论数据
     */
    fun appendListShow(data: List<CommentListItem>?, hasMore: Boolean) {
        val positionStart = itemCount - 1
        if (data != null) {
            itemList.addAll(data)
        }
        if (!hasMore) {
            itemList.add(CommentListItem(5, null))
        }
        notifyItemRangeChanged(positionStart, itemCount - positionStart)
    }

    private fun hasPost(): Boolean {
        return postId != -1L
    }

    /**
     * Stores the RecyclerView for direct holder refreshes and sizes the recycled pool per view
     * type: 8 comment holders, 6 reply holders, 1 each for the rest.
     */
    fun cacheAdapterHolder(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        this.recyclerView = recyclerView
        recyclerView.recycledViewPool.setMaxRecycledViews(0, 1)
        recyclerView.recycledViewPool.setMaxRecycledViews(1, 1)
        recyclerView.recycledViewPool.setMaxRecycledViews(2, 1)
        recyclerView.recycledViewPool.setMaxRecycledViews(3, 8)
        recyclerView.recycledViewPool.setMaxRecycledViews(4, 6)
        recyclerView.recycledViewPool.setMaxRecycledViews(5, 1)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    /**
     * The post layout is inflated without a parent, unlike the other rows. Any unknown view type
     * gets a HolderNothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            0 -> HolderPost(LayoutDetailHolderPostBinding.inflate(inflater))

            1 -> HolderLoading(LayoutDetailHolderLoadingBinding.inflate(inflater, parent, false))

            2 -> HolderEmpty(LayoutDetailHolderEmptyBinding.inflate(inflater, parent, false))

            3 -> HolderComment(LayoutDetailHolderCommentBinding.inflate(inflater, parent, false))

            4 -> HolderChild(LayoutDetailHolderChildBinding.inflate(inflater, parent, false))

            5 -> HolderFooter(LayoutDetailHolderFooterBinding.inflate(inflater, parent, false))

            else -> HolderNothing(LayoutDetailHolderNothingBinding.inflate(inflater, parent, false))
        }
        return view
    }

    /**
     * Footer rows and unknown types get no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holderPost = holder as HolderPost
                val item = itemList[position]
                holderPost.bindData(item)
                holderPost.setRecyclerView(recyclerView)
                // The most recently bound post holder is kept for header refreshes without
                // rebinding; a holder bound after the list arrived takes the header from it here.
                this.holderPost = holderPost
                checkListHeadShow()
            }

            // The loading and empty holders are told whether a post row is present.
            1 -> {
                (holder as HolderLoading).checkItemShow(hasPost())
            }

            2 -> {
                (holder as HolderEmpty).checkItemShow(hasPost())
            }

            3 -> {
                val holderComment = holder as HolderComment
                holderComment.setRecyclerView(recyclerView)
                val item = itemList[position]
                holderComment.bindData(item, "postdetail")
            }

            4 -> {
                val holderChild = holder as HolderChild
                val item = itemList[position]
                holderChild.bindData(item, "postdetail")
            }
        }
    }

    /**
     * For a comment holder, counts the top-level rows before it. Example: the third comment gives
     * 2, and an id not found gives the total number of comments. A new maximum is stored in
     * PostPositionCache under postId. The comment's exposure is then reported unless
     * isSendingSubHintComment is set.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is HolderComment && itemList.isNotEmpty()) {
            var currentPosition = 0
            for (item in itemList) {
                if (!item.isComment) {
                    continue
                }
                val comment = item.data as CommentBean
                val cid = comment.commentId
                if (cid == holder.commentId()) {
                    break
                }
                currentPosition++
            }
            if (currentShowCommentIndex < currentPosition) {
                currentShowCommentIndex = currentPosition
                PostPositionCache.instance.putPosition(postId, currentPosition)
            }
            if (holder.commentObj()?.isSendingSubHintComment == true) {
                return
            }
            val context = holder.itemView.context
            // Exposure is reported only when the holder's context is ActivityPostDetail.
            if (context is ActivityPostDetail) {
                context.getCommentExposeHelper().expose(holder.commentId())
            }
        }
    }

    /**
     * Acts only on a comment with exactly one image that is a video with an entry in
     * commentVideos, keyed by the image id as a string. If that video is the player's current
     * playKey, it is completed before the row leaves.
     */
    private fun checkVideoPlay(comment: CommentBean) {
        if (comment.serverImages.isNullOrEmpty() || comment.serverImages!!.size != 1) {
            return
        }
        val image = comment.serverImages!![0] ?: return
        if (comment.commentVideos.isNullOrEmpty()) {
            return
        }
        val mediaVideoBean = comment.commentVideos!![image.id.toString()]
        if (image.imageIsVideo() && mediaVideoBean != null) {
            if (VideoPlayer.getController().playKey == image.id) {
                VideoPlayer.getController().complete()
            }
        }
    }
}
