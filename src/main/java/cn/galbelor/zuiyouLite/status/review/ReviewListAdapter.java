/*
 * Adapter for a comment list that keeps two lists: commentList, the comment beans as received, and
 * itemList, the rows shown, built from those beans by CommentItemModel.buildItems. Most changes
 * edit commentList, or the reply lists inside its beans, and then rebuild all of itemList with the
 * stored noMore flag before calling notifyDataSetChanged. appendListShow and addOneInfoSendingBean
 * instead add rows to itemList directly. Each row's view type picks the holder in
 * onCreateViewHolder, and onBindViewHolder passes the row plus the from and refer strings to that
 * holder.
 */
package cn.galbelor.zuiyouLite.status.review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.BaseCommentsHolder;
import cn.galbelor.zuiyouLite.ui.commentlistofpost.holders.NoCommentsHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderJustContent;

import app.collections.CollectionUtils;
import app.common.core.comment.list.CommentItemModel;
import app.common.core.comment.list.CommentViewHolderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Rows in display order. getItemCount, getItemViewType and onBindViewHolder all index into it,
     * so it should change only together with a notify call.
     */
    private List<CommentItemModel> itemList;
    /**
     * Source beans; every full rebuild of itemList reads from here, so edits kept only in itemList
     * are lost at the next rebuild.
     */
    private List<CommentBean> commentList;

    /**
     * Passed to every buildItems call; it is replaced only when a non-empty page arrives.
     */
    private boolean noMore;

    /**
     * Handed to each comment and post holder on bind; setFromAndReferFrom replaces both strings.
     */
    private String fromType = "status_tab_detail";
    private String fromReferType = "";

    public ReviewListAdapter(Activity activity) {
        this.activity = activity;
        this.noMore = false;
    }

    public void setFromAndReferFrom(String from, String referFrom) {
        this.fromType = from;
        this.fromReferType = referFrom;
    }

    public void initListShow(List<CommentBean> list, boolean noMore) {
        // A null or empty first page returns before anything is cleared, so the rows already shown
        // stay in place.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (itemList == null) {
            itemList = new ArrayList<>(list.size());
        }
        if (commentList == null) {
            commentList = new ArrayList<>(list.size());
        }

        // Both lists are cleared and refilled rather than replaced, so they remain the same list
        // objects.
        itemList.clear();
        commentList.clear();

        itemList.addAll(CommentItemModel.buildItems(list, noMore));
        commentList.addAll(list);
        this.noMore = noMore;

        notifyDataSetChanged();
    }

    public void appendListShow(List<CommentBean> list, boolean noMore) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (itemList == null) {
            itemList = new ArrayList<>(list.size());
        }
        if (commentList == null) {
            commentList = new ArrayList<>(list.size());
        }


        // Rows for the new page are built from that page alone and appended; rows built earlier
        // are not rebuilt, unlike the other changes here.
        commentList.addAll(list);
        itemList.addAll(CommentItemModel.buildItems(list, noMore));
        this.noMore = noMore;
        notifyDataSetChanged();
    }

    public void addSubComment(CommentBean newCommentBean) {
        if (newCommentBean == null
                || itemList == null
                || itemList.isEmpty()) {
            return;
        }

        boolean findOne = false;

        // Only the first row of view type 2001 whose comment id equals the new bean's sourceId
        // receives the reply.
        for (CommentItemModel commentItemModel : itemList) {

            CommentBean commentBean = commentItemModel == null ? null : commentItemModel.getComment();
            if (commentBean == null) {
                continue;
            }

            if (commentItemModel.getViewType() == 2001 && commentBean.commentId == newCommentBean.sourceId) {
                // A fresh LinkedList replaces the reply list whenever CollectionUtils.isEmpty
                // reports it empty, so the add below always has a list.
                if (CollectionUtils.isEmpty(commentBean.myNowReplyComments)) {
                    commentBean.myNowReplyComments = new LinkedList<>();
                }

                commentBean.myNowReplyComments.add(newCommentBean);

                findOne = true;
                break;
            }
        }

        // With no matching row, nothing is rebuilt or notified, and the reply is dropped.
        if (findOne) {
            itemList.clear();
            itemList.addAll(CommentItemModel.buildItems(commentList, noMore));
            notifyDataSetChanged();
        }
    }

    /**
     * commentList and itemList must both be non-null and each hold at least one entry, or add at
     * index 1 throws. The new comment lands just below the first comment and its replies.
     */
    public void addNewComment(CommentBean newCommentBean) {
        if (newCommentBean == null
                || commentList == null) {
            return;
        }
        commentList.add(1, newCommentBean);

        // itemList is rebuilt from commentList so the new row follows any reply rows of the
        // first comment.
        itemList.clear();
        itemList.addAll(CommentItemModel.buildItems(commentList, noMore));


        notifyDataSetChanged();
    }

    public void addSendingSubReviewInfoBean(CommentBean newCommentBean) {
        if (newCommentBean == null
                || itemList == null
                || itemList.isEmpty()) {
            return;
        }

        boolean findParent = false;
        try {
            for (CommentItemModel _commentItemModel : itemList) {
                if (_commentItemModel == null) {
                    continue;
                }
                CommentBean _sourceCommentBean = _commentItemModel.getComment();
                if (_sourceCommentBean == null) {
                    continue;
                }

                // Only rows of view type 2001 or 2002 are candidates.
                if (_commentItemModel.getViewType() != 2001
                        && _commentItemModel.getViewType() != 2002) {
                    continue;
                }

                // A row matches if it is the comment being replied to, or if it shares that
                // comment's parent; the first match in row order wins.
                if (_sourceCommentBean.commentId == newCommentBean.parentCommentId
                        || _sourceCommentBean.parentCommentId == newCommentBean.parentCommentId) {
                    findParent = true;

                    // When the matched comment is itself a reply, the new bean is filed under that
                    // comment's parent as found in itemList, and its parentCommentId is rewritten
                    // to that parent's id. Example: replying to comment 70 whose parent is 30
                    // changes parentCommentId from 70 to 30 and adds the bean to comment 30's
                    // reply list; if 30 is not in itemList, the bean goes under comment 70.
                    if(_sourceCommentBean.parentCommentId > 0){
                        CommentBean sourceCommentBean_main = getParentComment(_sourceCommentBean);
                        if(sourceCommentBean_main != null){//楼中楼
                            if (CollectionUtils.isEmpty(sourceCommentBean_main.myNowReplyComments)) {
                                sourceCommentBean_main.myNowReplyComments = new LinkedList<>();
                            }
                            newCommentBean.parentCommentId = sourceCommentBean_main.commentId;
                            sourceCommentBean_main.myNowReplyComments.add(newCommentBean);
                        }else{//楼
                            if (CollectionUtils.isEmpty(_sourceCommentBean.myNowReplyComments)) {
                                _sourceCommentBean.myNowReplyComments = new LinkedList<>();
                            }
                            _sourceCommentBean.myNowReplyComments.add(newCommentBean);
                        }
                    }else{//楼
                        if (CollectionUtils.isEmpty(_sourceCommentBean.myNowReplyComments)) {
                            _sourceCommentBean.myNowReplyComments = new LinkedList<>();
                        }
                        _sourceCommentBean.myNowReplyComments.add(newCommentBean);
                    }
                    break;
                }
            }

            if (findParent) {
                itemList.clear();
                // buildItems turns the sending replies in myNowReplyComments into sending rows.
                itemList.addAll(CommentItemModel.buildItems(commentList, noMore));
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans itemList for the first row whose comment id equals the given bean's parentCommentId.
     * Returns null when none matches or the list is empty.
     */
    private CommentBean getParentComment(CommentBean commentBean) {

        if (commentBean != null && !CollectionUtils.isEmpty(itemList)) {
            for (CommentItemModel item : itemList) {
                CommentBean parent = item.getComment();
                if (parent != null) {
                    if (commentBean.parentCommentId == parent.commentId) {
                        return parent;
                    }
                }
            }
        }
        return null;
    }

    public void addOneInfoSendingBean(CommentBean sendingBean) {
        if (sendingBean == null) {
            return;
        }

        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        // The sending bean goes to the front of both lists, and its row is added directly as view
        // type 2005, without a rebuild.
        commentList.add(0, sendingBean);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(0, new CommentItemModel(2005, sendingBean));


        notifyDataSetChanged();
    }


    /**
     * Returns the first row position showing a comment with the same id, or -1. Positions are
     * itemList indexes, so they match adapter positions.
     */
    public int getCommentIndex(CommentBean commentBean) {
        if (commentBean != null && itemList != null && !itemList.isEmpty()) {
            for (int i = 0; i < itemList.size(); i++) {
                CommentItemModel _comment = itemList.get(i);
                CommentBean _sourceCommentBean = _comment == null ? null : _comment.getComment();
                if (_sourceCommentBean == null) {
                    continue;
                }

                if (_sourceCommentBean.commentId == commentBean.commentId) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void deleteAppointComment(long _commentid, Long fId, Long mainCommentId) {
        // A zero id is treated as nothing to delete.
        if (_commentid == 0) {
            return;
        }

        if (commentList == null || commentList.isEmpty()) {
            return;
        }

        boolean hasDelete = false;

        List<CommentBean> needToDeleteList = null;
        List<CommentBean> nowCommentList = null;

        // fId == 0 unboxes fId, and the steps below unbox mainCommentId, so both must be non-null.
        // With fId 0, the id is searched among the subReviews and myNowReplyComments of the
        // top-level comment mainCommentId; otherwise it is searched among the top-level comments.
        if (fId == 0) {
            //如果是 楼中楼的情况
            for (CommentBean bean : commentList) {
                if (mainCommentId.longValue() == bean.commentId) {
                    needToDeleteList = bean.subReviews;
                    nowCommentList = bean.myNowReplyComments;
                    break;
                }
            }
        } else {
            //如果是 打他铺楼评论的情况
            needToDeleteList = commentList;
        }

        // Runs on every call, before the main removal, and does not set hasDelete, so a comment
        // found only in tempReviews triggers no rebuild.
        deleteFromTemp(_commentid, mainCommentId);

        if (CollectionUtils.isNotEmpty(needToDeleteList)) {

            Iterator<CommentBean> iterator1 = needToDeleteList.iterator();

            while (iterator1.hasNext()) {
                CommentBean listBean = iterator1.next();
                if (listBean != null && listBean.commentId == _commentid) {
                    iterator1.remove();
                    hasDelete = true;

                    // If the removed comment carried the new or hot label, the next comment takes
                    // over its label type unless that next one already shows the hot label.
                    // Example: deleting the first comment under the new label gives the second
                    // comment the new label.
                    if ((listBean.isShowNewTitleLabel() || listBean.isShowHotTitleLabel()) && iterator1.hasNext()) {
                        CommentBean _tmpNextBean = iterator1.next();
                        if(_tmpNextBean != null && !_tmpNextBean.isShowHotTitleLabel()){
                            _tmpNextBean.setTitleLabelType(listBean.getTitleLabelType());
                        }
                    }

                    break;
                }
            }
        }


        // The id is also looked for in the parent's myNowReplyComments, independently of the
        // removal above; a match there also sets hasDelete.
        if (CollectionUtils.isNotEmpty(nowCommentList)) {
            Iterator<CommentBean> iterator2 = nowCommentList.iterator();

            while (iterator2.hasNext()) {
                CommentBean listBean = iterator2.next();
                if (listBean != null && listBean.commentId == _commentid) {
                    iterator2.remove();
                    hasDelete = true;
                    break;
                }
            }
        }

        if (hasDelete) {
            itemList.clear();
            itemList.addAll(CommentItemModel.buildItems(commentList, noMore));
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first bean with the given id from the tempReviews of each top-level comment
     * whose id is motherid. Exceptions are printed and swallowed.
     */
    private void deleteFromTemp(long _commentId, long motherid) {
        if (CollectionUtils.isEmpty(commentList)) {
            return;
        }

        try {
            for (CommentBean bean : commentList) {
                if (bean != null && bean.commentId == motherid && !CollectionUtils.isEmpty(bean.tempReviews)) {
                    Iterator<CommentBean> iterator1 = bean.tempReviews.iterator();
                    while (iterator1.hasNext()) {
                        if (iterator1.next().commentId == _commentId) {
                            iterator1.remove();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows report view type 0.
        if (itemList != null && itemList.size() > position) {
            CommentItemModel _object = itemList.get(position);
            return _object == null ? 0 : _object.getViewType();
        }
        return 0;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder classes are checked in this order, and the first match wins. Comment holders get
        // the from and refer strings on each bind, so a change made by setFromAndReferFrom reaches
        // them on their next bind.
        if (holder instanceof NoCommentsHolder) {
            NoCommentsHolder noCommentsHolder = (NoCommentsHolder) holder;
            noCommentsHolder.setData(itemList.get(position));
        } else if (holder instanceof BaseCommentsHolder) {
            BaseCommentsHolder commentsHolder = (BaseCommentsHolder) holder;
            commentsHolder.setFrom(fromType);
            commentsHolder.seRefer(fromReferType);
            commentsHolder.setCheckDivide(true);
            commentsHolder.setData(itemList.get(position));
        } else if (holder instanceof BasePostViewHolder) {
            BasePostViewHolder basePostViewHolder = (BasePostViewHolder) holder;
            basePostViewHolder.setReferType(this.fromType);
            basePostViewHolder.setData(itemList.get(position).getPost(), null, fromType, fromReferType);
        } else if (holder instanceof PostViewHolderJustContent) {
            PostViewHolderJustContent postViewHolder = (PostViewHolderJustContent) holder;
            postViewHolder.setData(itemList.get(position).getPost(), fromType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 gets the post header holder; every other type, including the 0 from
        // getItemViewType, goes to the comment holder factory.
        if (viewType == 2) {
            return CommentViewHolderFactory.createPostHeaderHolder(activity, parent, viewType, null);
        } else {
            return CommentViewHolderFactory.createCommentHolder(activity, parent, viewType);
        }
    }

    /**
     * Rebuilds rows from commentList without notifying, so the caller must call a notify method
     * afterwards for the list to redraw.
     */
    public void updateItemList() {
        if (commentList != null) {
            itemList.clear();
            itemList.addAll(CommentItemModel.buildItems(commentList, noMore));
        }
    }

}
