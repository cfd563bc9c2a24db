/*
 * Feeds a RecyclerView with the post list kept in the inherited postVisitableList, tagged with the
 * page's navigator tag. The tag's ename decides the source type passed to each view holder. The
 * other public methods edit that shared list in place and notify the adapter, for example dropping
 * a comment, an ad or a blocked topic's post. Others prepend a quick comment or gather first
 * comments for reporting. The RecyclerView, when set through setRecyclerView before binding, is
 * handed on to each BasePostViewHolder.
 */
package cn.galbelor.zuiyouLite.ui.recommend;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.data.callback.PostContent;
import app.resource.StringResources;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BasePostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import util.ToastUtils;

import sg.selsavik.R;

public class RecommendListAdapter extends BasePostListAdapter {
    /**
     * Stays null until setRecyclerView is called; binding then skips passing it to holders.
     */
    private RecyclerView recyclerView = null;
    protected NavigatorTag navigatorTag;

    public RecommendListAdapter(Activity activity, NavigatorTag navigatorTag) {
        super(activity);
        this.navigatorTag = navigatorTag;
    }

    /**
     * Walks every post whose postId equals the comment's postId and removes god reviews with the
     * same commentId, lowering the post's commentCount but never below 0. Any exception is printed
     * and swallowed.
     */
    public void deleteOneReviewInfoBean(CommentBean targetReview) {
        try {
            if (targetReview == null) {
                return;
            }
            if (!CollectionUtils.isEmpty(postVisitableList)) {
                long postId = targetReview.postId;
                for (int postPos = 0; postPos < postVisitableList.size(); postPos++) {
                    PostContent postContent = postVisitableList.get(postPos);
                    if (!(postContent instanceof PostDataBean)) {
                        continue;
                    }
                    PostDataBean postDataBean = (PostDataBean) postContent;
                    if (postId != postDataBean.postId) {
                        continue;
                    }
                    if (postDataBean.godReviews != null && postDataBean.godReviews.size() > 0) {
                        List<CommentBean> commentList = postDataBean.godReviews;
                        for (int i = 0; i < commentList.size(); i++) {
                            CommentBean commentBean = commentList.get(i);
                            if (commentBean.commentId == targetReview.commentId) {
                                if (postDataBean.commentCount > 0) {
                                    postDataBean.commentCount -= 1;
                                }
                                commentList.remove(commentBean);
                                // The position used is the index in postVisitableList with no
                                // header offset.
                                notifyItemChanged(postPos);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first god review of each not yet reported PostDataBean in positions first..last,
     * clamped to the list. For example first=-3, last=10 on 5 items scans 0..4. It returns null
     * for a null or empty list or when first is greater than last, and an empty list when nothing
     * qualifies.
     */
    public List<CommentBean> getIntervalComment(int first, int last) {
        if (postVisitableList == null) {
            return null;
        }

        if (postVisitableList.isEmpty() || first > last) {
            return null;
        }

        List<CommentBean> commentList = new LinkedList<>();

        if (first < 0) {
            first = 0;
        }

        if (last >= postVisitableList.size()) {
            last = postVisitableList.size() - 1;
        }

        for (int index = first; index <= last; index++) {
            PostContent postContent = postVisitableList.get(index);
            if (!(postContent instanceof PostDataBean)) {
                continue;
            }

            PostDataBean postBean = (PostDataBean) postContent;

            if (!postBean.hasReport) {
                if (postBean.godReviews != null && !postBean.godReviews.isEmpty()) {
                    // Marking the post here means a later call over an overlapping range skips it,
                    // so each post contributes at most once.
                    postBean.hasReport = true;
                    CommentBean commentBean = postBean.godReviews.get(0);
                    // Copies the post's comment count onto the returned comment.
                    commentBean.postReviewCount = postBean.commentCount;
                    commentList.add(commentBean);
                }
            }
        }
        return commentList;
    }

    @Override
    public String getPostListFromType() {
        // ename must be non-null, since a switch on a null String throws NullPointerException; an
        // unlisted non-empty ename is returned unchanged, and an empty one falls through to
        // "index".
        switch (navigatorTag.ename) {
            case "all":
                return "index";
            case "status_feed":
                return "status_feed";
            case "imgtxt":
                return "img";
            case "emotion":
                return "index-emotion";
            case "music":
                return "index-music";
            case "muslim":
                return "index-muslim";
            case "resource":
                return "index-resource";
            default:
                if (!TextUtils.isEmpty(navigatorTag.ename)) {
                    return navigatorTag.ename;
                }
        }

        return "index";
    }


    /**
     * Removes the first AdsPostDataBean whose aid matches, showing a success toast. An error toast
     * is shown if no ad matches, and nothing happens when the list is null or empty.
     */
    public void onDeleteAd(long aid) {
        if (postVisitableList != null && !postVisitableList.isEmpty()) {
            int pos = -1;
            for (int i = 0; i < postVisitableList.size(); i++) {
                PostContent postContent = postVisitableList.get(i);
                AdsPostDataBean adsPostDataBean = postContent instanceof AdsPostDataBean ? (AdsPostDataBean) postContent : null;
                if (adsPostDataBean != null && adsPostDataBean.getAid() == aid) {
                    pos = i;
                    break;
                }
            }
            if (pos == -1) {
                ToastUtils.show(StringResources.getString2(R.string.report_error_ad));
                return;
            }

            PostContent postContent = postVisitableList.remove(pos);
            if (postContent == null) {
                ToastUtils.show(StringResources.getString2(R.string.report_error_ad));
                return;
            }

            // The adapter position is shifted by one when a header precedes the list items.
            notifyItemRemoved(pos + (hasHeader() ? 1 : 0));
            ToastUtils.show(StringResources.getString2(R.string.reduce_ad));
        }
    }

    /**
     * Removes only the first PostDataBean with the given topic id, then stops; the notified
     * position has no header offset.
     */
    public void refreshBlockedTopic(long topicId) {
        if (postVisitableList != null && !postVisitableList.isEmpty()) {
            for (int i = 0; i < postVisitableList.size(); i++) {
                if (postVisitableList.get(i) instanceof PostDataBean &&
                        ((PostDataBean) postVisitableList.get(i)).getTopicId() == topicId) {
                    postVisitableList.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Matches the post by equals() through indexOf. Any position in the list is refreshed,
     * including the last index.
     */
    public void updateGodComment(PostDataBean postDataBean) {
        if (postDataBean == null ||
                CollectionUtils.isEmpty(postVisitableList)) {
            return;
        }

        int position = postVisitableList.indexOf(postDataBean);
        // indexOf returns -1 when no element is equal, which this check filters out.
        if (position >= 0 && position < postVisitableList.size()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Prepends the comment to the god reviews of every post whose postId matches the comment's
     * postId. A missing list is created first, the comment is flagged as a quick comment and
     * commentCount is raised by one. Exceptions are printed and swallowed.
     */
    public void updateGodCommentById(CommentBean commentBean) {
        try {
            if (commentBean == null) {
                return;
            }

            if (CollectionUtils.isEmpty(postVisitableList)) {
                return;
            }

            // Despite its name, this holds the comment's postId and is compared with each post's
            // postId.
            long topicId = commentBean.postId;

            for (int position = 0; position < postVisitableList.size(); position++) {
                PostContent postContent = postVisitableList.get(position);
                if (!(postContent instanceof PostDataBean)) {
                    continue;
                }

                PostDataBean postDataBean = (PostDataBean) postContent;
                if (topicId != postDataBean.postId) {
                    continue;
                }

                List<CommentBean> oldGodReviews = postDataBean.godReviews;
                if (oldGodReviews == null) {
                    oldGodReviews = new ArrayList<>();
                    postDataBean.godReviews = oldGodReviews;
                }
                commentBean.isQuickComment = true;
                oldGodReviews.add(0, commentBean);
                postDataBean.commentCount++;
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(IPostViewHolder vh, int position) {
        if (vh instanceof BasePostViewHolder && recyclerView != null) {
            ((BasePostViewHolder) vh).setRecyclerView(recyclerView);
        }
        // The binding position is used directly as the list index.
        PostContent postContent = postVisitableList.get(position);
        vh.setData(postContent, navigatorTag, getPostListFromType());
    }
}
