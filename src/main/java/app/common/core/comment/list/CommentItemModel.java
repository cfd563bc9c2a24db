package app.common.core.comment.list;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import app.collections.CollectionUtils;
import app.common.core.ui.reply.ReplyDisplayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a post's comment list: its view type and the comment or post it shows.
 * Types: 1 no more comments, 2 no comments yet, 1001-1003 the post, 2001 a comment, 2013 a comment
 * with several images, 2005 a comment being sent, 2002 a reply, 2012 a reply with several images,
 * 2006 a reply being sent, 2004 "earlier replies", 2003 "more replies", 2007 "fold replies".
 */
public class CommentItemModel {
    public static final int TYPE_NO_MORE = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_COMMENT = 2001;
    public static final int TYPE_SUB_COMMENT = 2002;
    public static final int TYPE_LOAD_MORE_NEW = 2003;
    public static final int TYPE_LOAD_MORE_OLD = 2004;
    public static final int TYPE_SENDING = 2005;
    public static final int TYPE_SUB_SENDING = 2006;
    public static final int TYPE_PICK_UP = 2007;
    public static final int TYPE_SUB_IMAGES = 2012;
    public static final int TYPE_IMAGES = 2013;

    private final int viewType;
    private CommentBean comment;
    private PostDataBean post;

    /** The empty row was added by the first load (it shows a spinner instead of the empty view). */
    public boolean fromInit;
    public boolean hideBottomLine;
    public boolean showSubCommentSpace;

    public CommentItemModel(int viewType) {
        this.viewType = viewType;
    }

    public CommentItemModel(int viewType, CommentBean comment) {
        this.viewType = viewType;
        this.comment = comment;
    }

    public CommentItemModel(int viewType, PostDataBean post) {
        this.viewType = viewType;
        this.post = post;
    }

    public int getViewType() {
        return viewType;
    }

    public CommentBean getComment() {
        return comment;
    }

    public PostDataBean getPost() {
        return post;
    }

    /** The comment of a row that is still being sent, else null. */
    public CommentBean getSendingInfo() {
        return viewType == TYPE_SENDING || viewType == TYPE_SUB_SENDING ? comment : null;
    }

    private static boolean hasSeveralImages(CommentBean bean) {
        return (bean.serverImages != null && bean.serverImages.size() > 1)
                || (bean.listMedia != null && bean.listMedia.size() > 1);
    }

    /**
     * Rows for top-level comments: each comment, then (when replies show in the list) the
     * "earlier replies" row, its replies, the replies being sent or just sent, the "more replies"
     * row and the "fold" row. A no-more row ends the list when noMore is set.
     */
    public static List<CommentItemModel> buildItems(List<CommentBean> comments, boolean noMore) {
        List<CommentItemModel> items = new ArrayList<>();
        if (comments == null) {
            return items;
        }
        for (CommentBean bean : comments) {
            if (bean == null) {
                continue;
            }
            items.add(new CommentItemModel(hasSeveralImages(bean) ? TYPE_IMAGES : TYPE_COMMENT, bean));
            if (ReplyDisplayConfig.displayMode != 0) {
                continue;
            }
            int firstSub = items.size();
            if (bean.previousReviewsCount > 0 && CollectionUtils.isNotEmpty(bean.subReviews)) {
                items.add(new CommentItemModel(TYPE_LOAD_MORE_OLD, bean));
            }
            bean.removeDuplicatesSubMyNewComment(bean, bean.subReviews);
            if (bean.subReviews != null) {
                for (CommentBean sub : bean.subReviews) {
                    if (sub != null) {
                        items.add(new CommentItemModel(hasSeveralImages(sub) ? TYPE_SUB_IMAGES : TYPE_SUB_COMMENT, sub));
                    }
                }
            }
            if (bean.myNowReplyComments != null) {
                for (CommentBean reply : bean.myNowReplyComments) {
                    if (reply != null) {
                        items.add(new CommentItemModel(reply.isSendingSubHintComment ? TYPE_SUB_SENDING
                                : hasSeveralImages(reply) ? TYPE_SUB_IMAGES : TYPE_SUB_COMMENT, reply));
                    }
                }
            }
            if (bean.moreReviewsCount > 0) {
                items.add(new CommentItemModel(TYPE_LOAD_MORE_NEW, bean));
            } else if (CollectionUtils.isNotEmpty(bean.tempReviews)) {
                items.add(new CommentItemModel(TYPE_PICK_UP, bean));
            }
            if (items.size() > firstSub) {
                items.get(firstSub).showSubCommentSpace = true;
                items.get(items.size() - 1).hideBottomLine = true;
            }
        }
        if (noMore) {
            addNoMoreItem(items);
        }
        return items;
    }

    /**
     * Adds the no-more row unless the list is empty or already ends with one; true when added.
     */
    public static boolean addNoMoreItem(List<CommentItemModel> items) {
        if (items == null || items.isEmpty() || items.get(items.size() - 1).viewType == TYPE_NO_MORE) {
            return false;
        }
        items.add(new CommentItemModel(TYPE_NO_MORE));
        return true;
    }
}
