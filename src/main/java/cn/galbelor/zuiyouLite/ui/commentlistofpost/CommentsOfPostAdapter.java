/*
 * Feeds a RecyclerView with one flat row list built from a post and its comments. mOrgDataList
 * keeps the raw top-level comments, and mDataList holds the rows made from them by
 * CommentItemModel.buildItems. addPostContentData puts post rows in front, and checkDataList may
 * append an empty-comment row. Most mutating methods call checkListEmpty first so both lists
 * exist, then change mOrgDataList or the comment objects in it, rebuild or patch mDataList, and
 * notify the view. Each row's view type picks a holder in onCreateViewHolder, and onBindViewHolder
 * fills it by holder class. When a main comment row is attached, its index in mOrgDataList is
 * reported as an exposure, only when it exceeds every index reported before.
 */
package cn.galbelor.zuiyouLite.ui.commentlistofpost;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.BaseCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.MainCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.NoCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.widget.CommentListSwitch;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderJustContent;

import app.collections.CollectionUtils;
import app.common.core.stats.CommentStatsTracker;
import app.common.core.event.CommentContractEvent;
import app.common.core.comment.list.CommentItemModel;
import app.common.core.comment.list.CommentViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderListener;
import app.common.core.ui.reply.ReplyDisplayConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;


public class CommentsOfPostAdapter extends RecyclerView.Adapter {

    /**
     * Set from outside. When true, addPostContentData adds a 1003 row above the post row for posts
     * with content or a topic name.
     */
    public boolean isFromInteractive;   //是否是从互动过来的
    /**
     * Passed to buildItems on every rebuild. addNoMoreDataToList sets it after adding its end row
     * and returns early while it stays true.
     */
    private boolean mIsNoMore;
    /**
     * checkDataList appends the empty-comment row (type 2) only when this is true.
     */
    private boolean needEmptyCommentHolder;
    public PostDataBean mPostBean;    //贴子数据
    /**
     * Raw top-level comments, with new ones inserted at index 0. Replies, deletions and updates
     * rebuild mDataList from this list.
     */
    private List<CommentBean> mOrgDataList;
    /**
     * The rows the RecyclerView shows; getItemCount, getItemViewType and binding all read
     * positions from it.
     */
    private List<CommentItemModel> mDataList;
    private Activity activity;
    /**
     * Where the first comment row goes, and the size at which checkDataList sees a post-only list.
     * addPostContentData raises it to 2 when it adds the 1003 row, and nothing here lowers it
     * again.
     */
    private int NO_COMMENT_POSITION = 1;    //无评论时的位置，有帖子动态的则占用一席位
    /**
     * View type given to the post row. For example, 1002 makes onCreateViewHolder use
     * createPostNoCoverHolder instead of the default header.
     */
    private int mPostShowType = 1001;   //帖子项的展示类型
    private String detailFrom;

    /**
     * Highest mOrgDataList index reported by checkCommentShow so far. Starting at -1 lets index 0
     * be reported first.
     */
    private int curShowedMainCommentIndex = -1;// 当前显示过评论的坐标，避免重复上传同一个位置
    public CommentsOfPostAdapter(Activity act, boolean needEmptyCommentHolder, String from) {
        this.needEmptyCommentHolder = needEmptyCommentHolder;
        this.activity = act;
        this.detailFrom = from;
        // Creates both lists before any add method touches them.
        checkListEmpty();
        // sortType is static, so every new adapter resets it for all users of CommentListSwitch.
        CommentListSwitch.sortType = 0;
    }

    /**
     * detailFrom stays null with this constructor, and holders receive that null as their refer
     * value when bound.
     */
    public CommentsOfPostAdapter(Activity act, int mPostShowType, boolean needEmptyCommentHolder) {
        this.needEmptyCommentHolder = needEmptyCommentHolder;
        this.activity = act;
        this.mPostShowType = mPostShowType;
        checkListEmpty();
        CommentListSwitch.sortType = 0;
    }

    /**
     * Affects only rows built later; rows already in mDataList keep what they were built with.
     */
    public void setmIsNoMore(boolean isNoMore) {
        this.mIsNoMore = isNoMore;
    }

    /**
     * 添加评论列表数据
     *
     * @param isRefresh true：下拉加载 false：上拉加载更多
     */
    public void addInfoBeanList(final List<CommentBean> beanList, boolean isRefresh) {
        // isPost is false here, so removeDuplicatesComment does not reset the first comment's
        // reply counters.
        addInfoBeanList(beanList, isRefresh, false);
    }

    /**
     * @param isRefresh    true表示是下拉刷新
     */
    public void addInfoBeanList(final List<CommentBean> beanList, boolean isRefresh, boolean isPost) {
        // An empty or null page changes nothing and triggers no redraw.
        if (CollectionUtils.isEmpty(beanList)) {
            return;
        }
        checkListEmpty();
        // On refresh the old list is cleared first, so the incoming list is not compared with the
        // first comment of the list it replaces.
        if (isRefresh) {
            mOrgDataList.clear();
        }
        // Edits the caller's list in place, so beanList may lose an item or have its first item
        // moved before it is stored.
        removeDuplicatesComment(beanList, isPost);

        if (isRefresh) {
            mOrgDataList.addAll(beanList);
            mDataList.clear();
            mDataList.addAll(CommentItemModel.buildItems(beanList, mIsNoMore));
            if (mPostBean != null) {
                addPostContentData();
            }
        } else {
            // Loading more appends rows built from the new page alone, after the rows already
            // present, without touching the post rows.
            mDataList.addAll(CommentItemModel.buildItems(beanList, mIsNoMore));
            mOrgDataList.addAll(beanList);
        }

        // Adds the empty row only if the list holds nothing but the post rows.
        checkDataList();

        notifyDataSetChanged();
    }

    /**
     * 添加评论列表数据和贴子数据
     *
     * @param isRefresh true表示是下拉刷新
     */
    public void addInfoBeanList(final PostDataBean postBean, final List<CommentBean> beanList, boolean isRefresh) {
        // Both isPost and isForce are false here.
        addInfoBeanList(postBean, beanList, isRefresh, false, false);
    }

    public void addInfoBeanList(final PostDataBean postBean, final List<CommentBean> beanList, boolean isRefresh,
                                boolean isPost) {
        addInfoBeanList(postBean, beanList, isRefresh, isPost, false);
    }

    /**
     * 添加评论列表数据和贴子数据
     *
     * @param isRefresh true表示是下拉刷新
     * @param isForce   传给空评论项的标记
     */
    public void addInfoBeanList(final PostDataBean postBean, final List<CommentBean> beanList, boolean isRefresh, boolean isPost, boolean isForce) {
        // Returns only when both are missing; a post with a null comment list still goes on to
        // rebuild the post rows.
        if (CollectionUtils.isEmpty(beanList) && postBean == null) {
            return;
        }

        // Row count before any change, compared below to choose a partial or full redraw.
        int oldCount = getItemCount();
        boolean isRebuild = false;
        if (this.mPostBean == null) {         //当前无贴子数据，需要重新刷新列表
            isRebuild = true;
        }
        // A null postBean keeps the post already held, so the list can be refreshed with comments
        // alone.
        if (postBean != null) {
            this.mPostBean = postBean;    //若传入的贴子信息为空，则不需要重置贴子信息
        }

        checkListEmpty();

        if (isRefresh) {
            //下拉刷新时需要先清空数据列表
            mOrgDataList.clear();
            mDataList.clear();
        }

        // beanList can be null here, since the check above lets a post through without comments.
        if (beanList != null) {
            removeDuplicatesComment(beanList, isPost);
            mDataList.addAll(CommentItemModel.buildItems(beanList, mIsNoMore));
            mOrgDataList.addAll(beanList);
        }

        // Loading more keeps the post rows already at the top; they are added only on a refresh or
        // when no post was held.
        if (this.mPostBean != null && (isRefresh || isRebuild)) {
            addPostContentData();
        }
        // isForce ends up as fromInit on the empty row, if one is added.
        checkDataList(isForce);

        // With a post already shown and as many rows as before, a refresh keeps row 0 and redraws
        // only rows 1 to the end. For example, 6 rows give notifyItemRangeChanged(1, 5). A refresh
        // that changes the row count redraws the whole list.
        if (!isRebuild && isRefresh && mDataList.size() > 1 && mDataList.size() == oldCount) {
            //刷新加载新的评论列表，可以直接更新最新的列表
            if (mDataList.size() > 1)//不需要刷新头部
                notifyItemRangeChanged(1, mDataList.size() - 1);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 添加单条评论列表
     */
    public void addOneInfoBean(CommentBean beanInfo) {
        // A null comment is ignored.
        if (beanInfo == null) {
            return;
        }

        checkListEmpty();

        // Inserted at the front of mOrgDataList too, so a later rebuild keeps it first as its row
        // is now.
        mOrgDataList.add(0, beanInfo);

        CommentItemModel itemModel;
        // Multi-image type 2013 when there is more than one server image or more than one media
        // item, otherwise 2001. For example, 3 serverImages give 2013, while one image and no
        // listMedia give 2001.
        if (beanInfo.serverImages != null && beanInfo.serverImages.size() > 1 || (beanInfo.listMedia != null && beanInfo.listMedia.size() > 1)) {
            itemModel = new CommentItemModel(2013, beanInfo);
        } else {
            itemModel = new CommentItemModel(2001, beanInfo);
        }

        //列表第一条是帖子信息
        if (mDataList.size() > 0 && mDataList.get(0).getPost() != null) {
            // Goes right under the post rows: index 1, or 2 when the 1003 row leads the list.
            mDataList.add(NO_COMMENT_POSITION, itemModel);
            // Re-marks the first two 2001 rows, since the new comment may now be first.
            checkLabelShow();
            notifyDataSetChanged();
        } else {
            // With no post row on top, the comment becomes row 0.
            mDataList.add(0, itemModel);
            checkDataList();
            checkLabelShow();
            notifyDataSetChanged();
        }
    }

    //处理评论id相同时新评论数据在新、老列表中都添加的情况
    private void removeDuplicatesComment(List<CommentBean> list, boolean isPost) {
        // When no comments are held yet, the first incoming comment is lifted out, the first later
        // item with its commentId is dropped, and it is put back at index 0; for example ids
        // [7,3,7,5] become [7,3,5]. When comments are held, only the first incoming item matching
        // the held first comment's id is dropped; held first id 7 and page [4,7,7] give [4,7].
        if (CollectionUtils.isNotEmpty(list)) {
            CommentBean oldBean = null;
            if (CollectionUtils.isNotEmpty(mOrgDataList)) {
                oldBean = mOrgDataList.get(0);
            }
            if (oldBean == null) {
                CommentBean bean = list.get(0);
                if (bean != null) {
                    // bean is the item at index 0, so this takes the front item out before the
                    // scan for its duplicate.
                    list.remove(bean);
                    Iterator<CommentBean> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        CommentBean item = iterator.next();
                        if (item != null && item.commentId == bean.commentId) {
                            iterator.remove();
                            break;
                        }
                    }
                    // Applies only to posts (isPost) whose first comment carries exactly one sub
                    // reply.
                    if (CollectionUtils.isNotEmpty(bean.subReviews) && bean.subReviews.size() == 1 && isPost) {
                        bean.previousReviewsCount = 0;
                        bean.moreReviewsCB = "";
                        // Counts the replies not yet shown; for example subReviewCount 5 with the
                        // one shown gives 4.
                        bean.moreReviewsCount = bean.subReviewCount - bean.subReviews.size();
                        bean.isNotifyComment = true;
                        bean.subReviews.get(0).isNotifyComment = true;
                    }
                    list.add(0, bean);
                }
            } else {
                // Only the first match is removed, so a page holding the id twice keeps the second
                // copy.
                Iterator<CommentBean> it = list.iterator();
                while (it.hasNext()) {
                    CommentBean bean = it.next();
                    if (bean != null && bean.commentId == oldBean.commentId) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Attaches an unsent reply to a 2001 or 2002 row whose comment is the reply's parent or shares
     * that parent, then rebuilds if one was found. Exceptions are printed and not passed on.
     */
    public void addSendingSubReviewInfoBean(CommentBean subreviewInfoBean) {
        if (subreviewInfoBean == null)
            return;
        try {
            checkListEmpty();
            boolean found = false;
            if (mDataList.size() > 0) {
                for (CommentItemModel item : mDataList) {
                    CommentBean beanInfo = item.getComment();
                    if (beanInfo != null && ((item.getViewType() == 2001 || item.getViewType() == 2002))) {
                        if (beanInfo.commentId == subreviewInfoBean.parentCommentId || beanInfo.parentCommentId == subreviewInfoBean.parentCommentId) {//找到父评论
                            CommentBean parent = null;
                            // When the matched row is itself a reply with a parent among the rows,
                            // the unsent reply goes to that parent instead.
                            if (beanInfo.parentCommentId > 0 && ((parent = getParentComment(beanInfo)) != null)) {
                                if (CollectionUtils.isEmpty(parent.myNowReplyComments)) {
                                    parent.myNowReplyComments = new LinkedList<>();
                                }
                                // Re-points the reply to the comment whose list now holds it.
                                subreviewInfoBean.parentCommentId = parent.commentId;
                                parent.myNowReplyComments.add(subreviewInfoBean);
                            } else {
                                if (CollectionUtils.isEmpty(beanInfo.myNowReplyComments)) {
                                    beanInfo.myNowReplyComments = new LinkedList<>();
                                }
                                beanInfo.myNowReplyComments.add(subreviewInfoBean);
                            }
                            found = true;
                            break;
                        }
                    }
                }
            }
            // Nothing is redrawn when no parent row was found.
            createSubComment(found);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row comment whose commentId equals the given comment's parentCommentId.
     * Returns null for null input, an empty list or no match.
     */
    private CommentBean getParentComment(CommentBean commentBean) {
        if (commentBean != null && !CollectionUtils.isEmpty(mDataList)) {
            for (CommentItemModel tempItem : mDataList) {
                CommentBean tempBean = tempItem.getComment();
                if (tempBean != null && commentBean.parentCommentId == tempBean.commentId) {
                    return tempBean;
                }
            }
        }
        return null;
    }

    /**
     * Unlike addSendingSubReviewInfoBean, this matches only 2001 rows whose commentId equals the
     * reply's parentCommentId.
     */
    public void addOneSubReviewInfoBean(CommentBean subreviewInfoBean) {
        if (subreviewInfoBean == null)
            return;
        checkListEmpty();
        boolean find = false;
        if (mDataList.size() > 0) {
            for (CommentItemModel item : mDataList) {
                CommentBean beanInfo = item.getComment();
                if (beanInfo != null && (item.getViewType() == 2001) && beanInfo.commentId == subreviewInfoBean.parentCommentId) {//找到父评论
                    // A nonzero display mode puts the reply first in subReviews and counts it;
                    // mode 0 appends it to myNowReplyComments instead.
                    if (ReplyDisplayConfig.displayMode != 0) {
                        if (beanInfo.subReviews == null) {
                            beanInfo.subReviews = new ArrayList<CommentBean>();
                        }
                        beanInfo.subReviews.add(0, subreviewInfoBean);
                        beanInfo.subReviewCount += 1;
                        find = true;
                        break;
                    } else {
                        if (CollectionUtils.isEmpty(beanInfo.myNowReplyComments)) {
                            beanInfo.myNowReplyComments = new LinkedList<>();
                        }
                        beanInfo.myNowReplyComments.add(subreviewInfoBean);
                        find = true;
                        break;
                    }
                }
            }

        }
        createSubComment(find);
    }

    /**
     * Shared rebuild: rows from mOrgDataList, then post rows, then the empty-row check, then a
     * full redraw. Only runs when justRefresh is true.
     */
    private void createSubComment(boolean justRefresh) {
        if (justRefresh) {
            mDataList.clear();
            mDataList.addAll(CommentItemModel.buildItems(mOrgDataList, mIsNoMore));
            if (mPostBean != null) {
                addPostContentData();
            }
            checkDataList();
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a row for a comment still being sent, placed like addOneInfoBean but always with type
     * 2005 and without relabelling.
     */
    public void addOneInfoSendingBean(CommentBean beanSending) {
        if (beanSending == null) {
            return;
        }

        checkListEmpty();
        mOrgDataList.add(0, beanSending);
        if (mDataList.size() > 0 && mDataList.get(0).getPost() != null) {
            CommentItemModel model = new CommentItemModel(2005, beanSending);
            mDataList.add(NO_COMMENT_POSITION, model);
            notifyDataSetChanged();
        } else {
            CommentItemModel model = new CommentItemModel(2005, beanSending);
            mDataList.add(0, model);
            checkDataList();
            notifyDataSetChanged();
        }
    }

    // 删除一条评论或回复
    public void deleteOneReviewInfoBean(long commentId, Long parentCommentId) {
        // Id 0 is ignored. parentCommentId must be non-null, because it is unboxed into a long
        // below.
        if (commentId == 0L) {
            return;
        }
        checkListEmpty();
        boolean deleted = false;
        if (CollectionUtils.isNotEmpty(mOrgDataList)) {
            long parentId = parentCommentId;
            List<CommentBean> subList = null;
            List<CommentBean> replyList = null;
            // A nonzero parent id means a reply, searched in that parent's subReviews and
            // myNowReplyComments. Id 0 means a top-level comment in mOrgDataList.
            if (parentId != 0L) {
                for (CommentBean bean : mOrgDataList) {
                    if (parentCommentId.longValue() == bean.commentId) {
                        subList = bean.subReviews;
                        replyList = bean.myNowReplyComments;
                        break;
                    }
                }
            } else {
                subList = mOrgDataList;
            }
            // Also drops the reply from the parent's tempReviews. That removal alone does not set
            // deleted, so it causes no redraw.
            deleteFromTemp(commentId, parentCommentId);
            if (CollectionUtils.isNotEmpty(subList)) {
                Iterator<CommentBean> iterator = subList.iterator();
                while (iterator.hasNext()) {
                    CommentBean bean = iterator.next();
                    if (bean != null && bean.commentId == commentId) {
                        iterator.remove();
                        // 被删评论带标签时，把标签交给下一条
                        if ((bean.isShowNewTitleLabel() || bean.isShowHotTitleLabel()) && iterator.hasNext()) {
                            CommentBean nextBean = iterator.next();
                            // The label passes to the next comment unless it already shows the hot
                            // label. For example, a deleted comment with the new label and a next
                            // comment with none leaves the next one with the new label.
                            if (nextBean != null && !nextBean.isShowHotTitleLabel()) {
                                nextBean.setTitleLabelType(bean.getTitleLabelType());
                            }
                        }
                        deleted = true;
                        // Stops at the first match, so only one comment with the id is removed.
                        break;
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(replyList)) {
                Iterator<CommentBean> iterator = replyList.iterator();
                while (iterator.hasNext()) {
                    CommentBean bean = iterator.next();
                    if (bean != null && bean.commentId == commentId) {
                        iterator.remove();
                        deleted = true;
                        break;
                    }
                }
            }
        }
        // Rows are rebuilt and relabelled only when an item left subList or replyList.
        if (deleted) {
            mDataList.clear();
            mDataList.addAll(CommentItemModel.buildItems(mOrgDataList, mIsNoMore));
            if (mPostBean != null) {
                addPostContentData();
            }
            checkDataList();
            checkLabelShow();
            notifyDataSetChanged();
        }
    }

    /**
     * Checks every top-level comment with the parent id, removing the first temp review with the
     * given id from each. Exceptions are printed and not passed on.
     */
    private void deleteFromTemp(long commentId, long parentCommentId) {
        try {
            if (CollectionUtils.isNotEmpty(mOrgDataList)) {
                for (CommentBean bean : mOrgDataList) {
                    if (parentCommentId == bean.commentId && CollectionUtils.isNotEmpty(bean.tempReviews)) {
                        Iterator<CommentBean> iterator = bean.tempReviews.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().commentId == commentId) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新帖子信息
    public void addPostInfoBean(PostDataBean postBean) {
        // Keeps the post and drops every comment, leaving the post rows plus, if enabled, an empty
        // row with fromInit true.
        if (postBean == null) {
            return;
        }
        if (postBean != null) {
            this.mPostBean = postBean;    // 若传入的贴子信息为空，则不需要重置贴子信息
        }
        checkListEmpty();

        //更新帖子信息
        mOrgDataList.clear();
        mDataList.clear();
        if (this.mPostBean != null) {
            addPostContentData();
        }
        checkDataList(true);
        notifyDataSetChanged();
    }

    //更新数据列表
    public void updateCurrentDatas(RecyclerView recyclerView, boolean justRefresh, boolean needScrollY, CommentBean commentBean, LinearLayoutManager manager) {
        // When justRefresh is false, only the empty-row check and a full redraw happen.
        if (justRefresh) {
            if (needScrollY) {
                // Scrolls using positions in the rows as they are before the rebuild below.
                checkIndexHistoryPosition(recyclerView, commentBean, manager);
            }

            if (mOrgDataList != null) {
                mDataList.clear();
                mDataList.addAll(CommentItemModel.buildItems(mOrgDataList, mIsNoMore));
            }
            if (mPostBean != null) {
                addPostContentData();
            }
        }
        checkDataList(); //最终评论为空时加上
        notifyDataSetChanged();
    }

    /**
     * Passing null views is fine here because needScrollY is false, so checkIndexHistoryPosition
     * is not called.
     */
    public void updatePostBean(PostDataBean postBean) {
        if (postBean != null) {
            this.mPostBean = postBean;          //若传入的贴子信息为空，则不需要重置贴子信息
        }
        updateCurrentDatas(null, true, false, null, null);
    }


    /**
     * Walks the rows and labels only 2001 comments: the first gets type 5, the second type 0, and
     * later ones keep theirs because step 2 matches no case. For rows [post, 2001 A, 2005 B, 2001
     * C, 2001 D], A gets 5, C gets 0 and D is untouched.
     */
    private void checkLabelShow() {
        if (mDataList != null && !mDataList.isEmpty()) {
            int step = 0;
            for (CommentItemModel item : mDataList) {

                CommentBean beanInfo = item == null ? null : item.getComment();
                if (beanInfo != null) {
                    if (item.getViewType() == 2001) {
                        switch (step) {
                            case 0:
                                beanInfo.setTitleLabelType(5);
                                step = 1;
                                break;
                            case 1:
                                beanInfo.setTitleLabelType(0);
                                step = 2;
                                break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns early if the end is already marked, if the last row has view type 1, or if
     * addNoMoreItem reports that it added nothing. Otherwise it sets mIsNoMore and reports an
     * insert at the last index.
     */
    public void addNoMoreDataToList() {
        try {
            if (mIsNoMore)// 加载完成
                return;
            //如果最后没有数据不加上
            if (!CollectionUtils.isEmpty(mDataList)
                    && mDataList.get(mDataList.size() - 1).getViewType() == 1)
                return;
            if (!CommentItemModel.addNoMoreItem(mDataList)) {
                return;
            }
            mIsNoMore = true;
            if (!CollectionUtils.isEmpty(mDataList)) {
                notifyItemInserted(mDataList.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a trailing type-1 row and reports its removal; mIsNoMore keeps its value.
     */
    public void hasDataCheckHasEmpty() {
        try {
            if (!CollectionUtils.isEmpty(mDataList)
                    && mDataList.get(mDataList.size() - 1).getViewType() == 1) {
                int lastIndex = mDataList.size() - 1;
                mDataList.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when the event's listPosition equals pos and flag is true. It scrolls to
     * itemPosition only when that index is in range and is the first visible row, which snaps a
     * partly hidden row fully into view. Throwables are printed and not passed on.
     */
    public void checkCommentContract(RecyclerView recyclerView, LinearLayoutManager manager, CommentContractEvent commentContractEvent, int pos, boolean flag) {

        try {
            if (commentContractEvent.listPosition == pos && flag) {
                int checkIndex = commentContractEvent.itemPosition;
                int startPos = manager.findFirstVisibleItemPosition();
                if (mDataList.size() <= 0 || checkIndex > mDataList.size() - 1) {
                    return;
                }
                if (checkIndex == startPos) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(checkIndex);
                    } else {
                        manager.scrollToPosition(checkIndex);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrolls to each row whose comment id matches and that lies outside the visible range. The
     * loop does not stop at a match, so with several off-screen matches the last one wins.
     */
    private void checkIndexHistoryPosition(RecyclerView recyclerView, CommentBean commentData, LinearLayoutManager manager) {
        try {
            if (commentData != null && !CollectionUtils.isEmpty(mDataList)) {
                if (manager != null) {
                    int curFirstPosition = manager.findFirstVisibleItemPosition();
                    int curLastPosition = manager.findLastVisibleItemPosition();
                    for (int i = 0; i < mDataList.size(); i++) {
                        CommentItemModel item = mDataList.get(i);
                        if (item == null) continue;
                        CommentBean bean = item.getComment();
                        if (bean == null) {
                            continue;
                        }
                        if (bean.commentId == commentData.commentId) {
                            if (i < curFirstPosition || i > curLastPosition) {
                                if (recyclerView != null) {
                                    recyclerView.scrollToPosition(i);
                                } else {
                                    manager.scrollToPosition(i);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //添加帖子内容到列表头部
    private void addPostContentData() {
        // The post row is inserted at 0 first; the 1003 row then goes to 0 and pushes it to 1. For
        // example, an interactive post with text gives [1003, post, comments...] and
        // NO_COMMENT_POSITION 2.
        if (mPostBean != null && mDataList != null) {
            CommentItemModel model;
            model = new CommentItemModel(mPostShowType, mPostBean);
            mDataList.add(0, model);
            if (!TextUtils.isEmpty(mPostBean.content) || !TextUtils.isEmpty(mPostBean.getTopicName())) {
                if (isFromInteractive) {
                    model = new CommentItemModel(1003, mPostBean);
                    mDataList.add(0, model);
                    NO_COMMENT_POSITION = 2;
                }
            }
        }
    }

    private void checkDataList() {
        checkDataList(false);
    }

    /**
     * Appends the empty row only when the list is non-empty and its size equals
     * NO_COMMENT_POSITION, i.e. it holds only the post rows. For example, [1001] with position 1
     * becomes [1001, 2]. A fully empty list gets no empty row.
     */
    private void checkDataList(boolean isForce) {
        if (needEmptyCommentHolder && !CollectionUtils.isEmpty(mDataList) && mDataList.size() == NO_COMMENT_POSITION) {
            CommentItemModel itemModel = new CommentItemModel(2);
            itemModel.fromInit = isForce;
            mDataList.add(itemModel);
        }
    }

    /**
     * Replaces a list that is empty as well as one that is null, so nothing is lost by the swap.
     */
    public void checkListEmpty() {
        if (CollectionUtils.isEmpty(mDataList)) {
            mDataList = new LinkedList<>();
        }
        if (CollectionUtils.isEmpty(mOrgDataList)) {
            mOrgDataList = new LinkedList<>();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Out-of-range or null rows give 0, which onCreateViewHolder sends to the default comment
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        int result = 0;
        if (mDataList != null && mDataList.size() > position) {
            CommentItemModel commentItemModel = mDataList.get(position);
            if (commentItemModel != null) {
                result = commentItemModel.getViewType();
            }
        }
        return result;
    }

    /**
     * The checks run in this order and the first matching class wins; a holder of none of these
     * classes is left unbound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoCommentsHolder) {
            ((NoCommentsHolder) holder).setData(mDataList.get(position));
        } else if (holder instanceof BaseCommentsHolder) {
            ((BaseCommentsHolder) holder).setFrom("postdetail");
            ((BaseCommentsHolder) holder).seRefer(detailFrom);
            ((BaseCommentsHolder) holder).setData(mDataList.get(position));
        } else if (holder instanceof BasePostViewHolder) {
            ((BasePostViewHolder) holder).setReferType(detailFrom);
            ((BasePostViewHolder) holder).setData(mDataList.get(position).getPost(), null, "postdetail", detailFrom);
        } else if (holder instanceof PostViewHolderJustContent) {
            ((PostViewHolderJustContent) holder).setData(mDataList.get(position).getPost(), detailFrom);
        }
    }

    /**
     * Types 2 and 1001–1003 get dedicated holders, and the post holders receive mPostBean as it is
     * when the holder is created. Every other type, such as 2001, 2005 or 2013, goes to
     * createCommentHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:     //评论为空
                return CommentViewHolderFactory.createEmptyHolder(activity, parent, viewType);
            case 1001:
                return CommentViewHolderFactory.createPostHeaderHolder(activity, parent, viewType, mPostBean);
            case 1002:
                return CommentViewHolderFactory.createPostNoCoverHolder(activity, parent, viewType, mPostBean);
            case 1003:
                return CommentViewHolderFactory.createPostTopicHolder(activity, parent, viewType, mPostBean);
            default:
                return CommentViewHolderFactory.createCommentHolder(activity, parent, viewType);
        }
    }

    /**
     * Forwards attachment to holders that listen for it, then checks for a comment exposure.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof PostViewHolderListener) {
            ((PostViewHolderListener) holder).onViewAttachedToWindow((IPostViewHolder) holder);
        }
        checkCommentShow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof PostViewHolderListener) {
            ((PostViewHolderListener) holder).onViewDetachedFromWindow((IPostViewHolder) holder);
        }
    }

    private void checkCommentShow(@NonNull RecyclerView.ViewHolder holder) {

        // 上传曝光数据
        if (holder instanceof MainCommentsHolder) {
            CommentBean bean = ((MainCommentsHolder) holder).getCommentData();
            if (bean == null) {
                return;
            }

            if (!CollectionUtils.isNotEmpty(mOrgDataList)) {
                return;
            }

            // indexOf compares with equals. A comment not in mOrgDataList gives -1, which never
            // passes the check below.
            int processCommentIndex = mOrgDataList.indexOf(bean);
            // Reports only new ground: if comments 0, 1 and 2 are shown and the user scrolls back
            // to 1, index 1 is not reported again.
            if (processCommentIndex <= curShowedMainCommentIndex) {
                return;
            }
            // The index is recorded even when no post is held, so it is not reported later either.
            curShowedMainCommentIndex = processCommentIndex;

            if (mPostBean != null) {
                CommentStatsTracker.instance.reportExposure(mPostBean.postId, processCommentIndex);
            }
        }
    }
}
