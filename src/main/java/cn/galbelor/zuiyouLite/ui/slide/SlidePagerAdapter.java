/*
 * Feeds a ViewPager2 with post-detail fragments, either for one post or for a swipeable list of
 * posts. The bind calls choose the mode: the two single-post binds and the comment bind set
 * noSlide, so exactly one page is shown. bindListValue switches to list mode, where page positions
 * count from startIndex within the list that initPostList fills and appendPostList grows.
 * onPagerSelected keeps presentIndex in step with the pager, reports through PostOperator how long
 * the previous post was viewed, and asks the IndexChangeListener for more posts near the end. The
 * reading clock presentTime is shared by the selection path and the explicit report methods.
 */
package cn.galbelor.zuiyouLite.ui.slide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import logging.Logger;

import util.ToastUtils;
import app.resource.StringResources;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

public class SlidePagerAdapter extends FragmentStateAdapter {

    /**
     * Posts shown in list mode; page position p maps to element startIndex + p.
     */
    private List<PostDataBean> postVisitableList;
    /**
     * Post used in single-post mode, also returned by getCurrentPost while the list is empty; when
     * null, single-mode duration reports fall back to postId.
     */
    private PostDataBean postDataBean;

    private long postId;
    private long commentId;
    private long parentCommentId;
    private CommentBean comment;
    /**
     * List index of the post the user opened with; page 0 shows it, so posts before it are never
     * paged to.
     */
    private int startIndex;
    /**
     * List index of the post now on screen, moved one step per page change in onPagerSelected.
     */
    private int presentIndex;
    private String postFrom;
    /**
     * True selects a single page, false selects list paging; both createFragment and getItemCount
     * branch on it.
     */
    private boolean noSlide;
    private boolean hasMore;
    private boolean needScroll;
    private boolean fromNotify;
    private boolean fromWeb;
    /**
     * Set once appendPostList adds posts; until then getPostVisitableList returns null.
     */
    private boolean hasAppend;
    private Context context;
    private boolean fromRecommend;

    private IndexChangeListener indexChangeListener;

    private boolean needScrollToFirstComment = false;

    /**
     * Starts in single-post mode with an empty list and starts the reading clock now, so the first
     * report measures from construction unless updatePresentTime is called.
     */
    public SlidePagerAdapter(FragmentActivity activity, Context context) {
        super(activity);
        this.context = context;
        postVisitableList = new ArrayList<>();
        presentTime = System.currentTimeMillis();
        fromRecommend = false;
        lastPosition = 0;
        hasAppend = false;
        noSlide = true;
        hasMore = true;
    }

    /**
     * When false, onPagerSelected shows a no-more toast near the end instead of calling onNearEnd.
     */
    public void hasMoreList(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void bindPostDataBean(PostDataBean bean, long postId, String postFrom) {
        bindPostDataBean(bean, postId, postFrom, false);
    }

    /**
     * Single-post mode. fromNotify and fromWeb set by an earlier bind are cleared here, since
     * createFragment checks them first.
     */
    public void bindPostDataBean(PostDataBean bean, long postId, String postFrom, boolean needScrollToFirstComment) {
        this.postDataBean = bean;
        this.fromRecommend = false;
        this.postFrom = postFrom;
        this.postId = postId;
        this.needScrollToFirstComment = needScrollToFirstComment;
        this.fromNotify = false;
        this.fromWeb = false;
        noSlide = true;
        notifyDataSetChanged();
    }

    /**
     * Single-page mode for a post opened at a comment; fromWeb picks the webview source, otherwise
     * notify.
     */
    public void bindPostDataBean(PostDataBean postDataBean, long postId, CommentBean comment, long commentId,
                                 long parentCommentId, boolean needScroll, boolean fromWeb) {
        this.postDataBean = postDataBean;
        this.postId = postId;
        this.comment = comment;
        this.commentId = commentId;
        this.parentCommentId = parentCommentId;
        this.needScroll = needScroll;
        // Exactly one source flag is true after each call. It decides whether the page opens as
        // "webview" or "notify".
        if (fromWeb) {
            this.fromWeb = true;
            this.fromNotify = false;
        } else {
            this.fromNotify = true;
            this.fromWeb = false;
        }
        noSlide = true;
        notifyDataSetChanged();
    }

    /**
     * Switches to list paging. postId is the post that initPostList looks for to set the start
     * page, so this must run before initPostList.
     */
    public void bindListValue(String postFrom, long postId) {
        this.fromRecommend = true;
        this.postFrom = postFrom;
        this.fromNotify = false;
        this.fromWeb = false;
        this.noSlide = false;
        this.postId = postId;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list; null or empty input is ignored and the old list is kept.
     */
    public void initPostList(List<PostDataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        postVisitableList.clear();
        postVisitableList.addAll(list);
        // Starts both indexes at the first post whose id equals postId. For example, ids 5, 8, 9
        // with postId 8 give startIndex 1, so the pager shows 2 pages. If no id matches, both
        // indexes keep their previous values.
        for (int i = 0;i < postVisitableList.size();i++) {
            PostDataBean bean = postVisitableList.get(i);
            if (bean.getId() == postId) {
                presentIndex = i;
                startIndex = i;
                break;
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Adds posts at the end without touching startIndex or presentIndex, so pages already shown
     * keep their positions and getItemCount grows by the added count.
     */
    public void appendPostList(List<PostDataBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        postVisitableList.addAll(list);
        hasAppend = true;
        notifyDataSetChanged();
    }

    public List<PostDataBean> getPostVisitableList() {
        return hasAppend ? postVisitableList : null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The source flags are checked before noSlide: notify or web opens the comment-aware
        // detail page, and noSlide opens the plain one.
        if (fromNotify) {
            return PostDetailFragment.getFragment(postDataBean, postId, comment, commentId, parentCommentId, needScroll, "notify");
        }
        if (fromWeb) {
            return PostDetailFragment.getFragment(postDataBean, postId, comment, commentId, parentCommentId, needScroll, "webview");
        }
        if (noSlide) {
            return PostDetailFragment.getFragment(postDataBean, postFrom, postId, needScrollToFirstComment);
        }

        // In list mode the page position is offset by startIndex, and a position outside the list
        // falls back to the first post.
        if (startIndex + position < postVisitableList.size() && startIndex + position >= 0) {
            if (postVisitableList.get(startIndex + position) instanceof PostDataBean) {
                PostDataBean postDataBean = postVisitableList.get(startIndex + position);
                return PostDetailFragment.getFragment(postDataBean, postFrom, postDataBean.postId, needScrollToFirstComment);
            }
            return PostDetailFragment.getFragment(null, postFrom, postVisitableList.get(startIndex + position).getId(), needScrollToFirstComment);
        }
        PostDataBean postDataBean = !(postVisitableList.get(0) instanceof PostDataBean) ?
                null : postVisitableList.get(0);
        return PostDetailFragment.getFragment(postDataBean, postFrom, postVisitableList.get(0).getId(), needScrollToFirstComment);
    }

    @Override
    public int getItemCount() {
        // Single mode always has one page. List mode counts only from startIndex; for example, 10
        // posts with startIndex 4 give 6 pages.
        if (noSlide) {
            return 1;
        } else {
            return postVisitableList == null || postVisitableList.isEmpty() ? 0 : postVisitableList.size() - startIndex;
        }
    }

    /**
     * True once the user has paged away from the starting post in list mode.
     */
    public boolean hasSlide() {
        return presentIndex != startIndex && !noSlide;
    }

    private long presentTime;
    private int lastPosition;

    /**
     * Single mode or an empty list returns postDataBean; otherwise it returns the post at
     * presentIndex, or null if that index is outside the list.
     */
    public PostDataBean getCurrentPost() {
        return noSlide ?
                postDataBean :
                postVisitableList == null || postVisitableList.isEmpty() ?
                        postDataBean :
                        (presentIndex >= postVisitableList.size() || presentIndex < 0) ?
                                null :
                                postVisitableList.get(presentIndex);
    }

    public int getPresentIndex() {
        return presentIndex;
    }

    /**
     * Reports the post being left before presentIndex moves, so the duration goes to the old post.
     * The index moves by exactly one whenever the position differs from the last one, whatever the
     * size of the jump.
     */
    public void onPagerSelected(int position) {
        reportDuration();
        reportReviewDetailDuration();

        if (position > lastPosition) {
            presentIndex += 1;
        }
        if (position < lastPosition) {
            presentIndex -= 1;
        }
        lastPosition = position;
        // With more to load, more is requested when three or fewer posts remain: 10 posts at
        // presentIndex 7 give 3 and trigger onNearEnd. Without more, the toast appears from the
        // last post onward (10 - 9 = 1).
        if (hasMore) {
            if (postVisitableList.size() - presentIndex <= 3) {
                if (indexChangeListener != null) {
                    indexChangeListener.onNearEnd();
                }
            }

        } else {
            if (postVisitableList.size() - presentIndex <= 1) {
                ToastUtils.show(StringResources.getString(R.string.slidepageradapter_1001));
            }
        }

        // Tells the host after every selection whether the starting post is on screen again.
        if (indexChangeListener != null) {
            indexChangeListener.onIndexAtStart(presentIndex == startIndex);
        }
    }

    public void setIndexChangeListener(IndexChangeListener listener) {
        this.indexChangeListener = listener;
    }

    /**
     * Reports the viewing time of the current post up to now. List mode uses the post at
     * presentIndex and returns silently if that index is out of range. Single mode uses
     * postDataBean, or postId with topic 0 when no bean is bound. Duration is in milliseconds and
     * the start is in seconds. Any exception is logged, not thrown.
     */
    public void reportLastDuration() {
        try {
            if (presentTime <= 0) {
                return;
            }
            if (!noSlide) {
                if (postVisitableList == null || postVisitableList.isEmpty()) {
                    return;
                }
                if (presentIndex < 0 || presentIndex >= postVisitableList.size()) {
                    return;
                }
                PostDataBean bean = postVisitableList.get(presentIndex);
                if (!(bean instanceof PostDataBean)) {
                    return;
                }
                PostOperator.getOperator().reportDuration(bean.postId, bean.topic == null ? 0 : bean.topic.topicID,
                        postFrom, (System.currentTimeMillis() - presentTime), presentTime / 1000, fromRecommend);
            } else if (postDataBean == null) {
                PostOperator.getOperator().reportDuration(postId, 0, postFrom,
                        (System.currentTimeMillis() - presentTime), presentTime / 1000, fromRecommend);
            } else {

                PostOperator.getOperator().reportDuration(postDataBean.postId, postDataBean.topic == null ? 0 : postDataBean.topic.topicID,
                        postFrom, System.currentTimeMillis() - presentTime, presentTime / 1000, fromRecommend);

            }
            // The clock restarts only after a report, so early returns keep counting from the old
            // start.
            presentTime = System.currentTimeMillis();
        }catch (Exception e){
            Logger.catchException(e);
        }
    }

    /**
     * Sends the same report as the list branch of reportLastDuration but without a noSlide check;
     * with an empty list it reports nothing and leaves the clock running.
     */
    private void reportDuration() {
        //update time when change postItem

        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        if (presentIndex >= 0 && presentIndex < postVisitableList.size()) {
            PostDataBean bean = postVisitableList.get(presentIndex);
            if (!(bean instanceof PostDataBean)) {
                return;
            }
            long postTime = System.currentTimeMillis() - presentTime;
            PostOperator.getOperator().reportDuration(bean.postId, bean.topic == null ? 0 : bean.topic.topicID,
                    postFrom, postTime, presentTime / 1000, fromRecommend);
            presentTime = System.currentTimeMillis();
        }
    }

    /**
     * Ends review-detail timing on a page change by zeroing the static start shared with
     * PostDetailFragment.
     */
    private void reportReviewDetailDuration() {
        //update time when change slide item.
        reportLastReviewDetailDuration();
        PostDetailFragment.postDetailReviewStart = 0;
    }

    /**
     * Restarts the reading clock without reporting, discarding the time counted so far.
     */
    public void updatePresentTime() {
        presentTime = System.currentTimeMillis();
    }

    /**
     * Zero means the review timer is not running, so only a running timer is restarted.
     */
    public void updatePostDetailReviewTime() {
        if (PostDetailFragment.postDetailReviewStart != 0) {
            PostDetailFragment.postDetailReviewStart = System.currentTimeMillis();
        }
    }

    public void reportLastReviewDetailDuration() {
    }

    public void clearPostDetailReviewTime() {
        PostDetailFragment.postDetailReviewStart = 0;
    }

    /**
     * Callbacks from onPagerSelected: onNearEnd to load more, and onIndexAtStart after each
     * selection.
     */
    public interface IndexChangeListener {
        void onNearEnd();

        void onIndexAtStart(boolean atStart);
    }
}
