/*
 * Shows the post list of one topic tab on top of BasePostListAdapter, using an
 * ItemOffsetCalculator to map adapter positions onto postVisitableList. The calculator knows a
 * single section, view type 4, whose size is the current post count, so the item count and bind
 * offsets follow the list as it changes. listType chooses the source label returned by
 * getPostListFromType. The other methods edit posts in place: they add or remove a comment in a
 * post's godReviews, or insert a new post below pinned ones, and notify only the rows affected.
 */
package cn.galbelor.zuiyouLite.ui.topic;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.galbelor.zuiyouLite.data.comment.CommentBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.me.post.BasePostListAdapter;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.widget.ItemOffsetCalculator;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.data.callback.PostContent;

public class TopicPostListAdapter extends BasePostListAdapter {
    public int listType;
    public ItemOffsetCalculator headerAdapter;
    public LinearLayoutManager layoutManager;


    public TopicPostListAdapter(Activity activity, int listType, LinearLayoutManager linearLayoutManager) {
        super(activity);
        this.listType = listType;
        // The size provider is asked on demand, so it reports the size of postVisitableList at the
        // time of each call; a null list counts as 0, and any view type other than 4 counts as 0.
        headerAdapter = new ItemOffsetCalculator(buildHeaderViewTypes(), new ItemOffsetCalculator.SizeProvider() {
            @Override
            public int getSize(int viewType) {
                switch (viewType) {
                    case 4:
                        //数据无则省了吧
                        return postVisitableList == null ? 0 : postVisitableList.size();
                }

                return 0;
            }
        });
        layoutManager = linearLayoutManager;
    }

    /**
     * Section order handed to the calculator; it holds only type 4.
     */
    public final List<Integer> buildHeaderViewTypes() {
        List<Integer> list = new ArrayList<>();
        list.add(4);
        return list;
    }

    @Override
    public String getPostListFromType() {
        // listType 1 gives "topicdetail_new", 2 gives "topicdetail_newreply", and any other value
        // gives "topicdetail_hot".
        if (listType == 1) return "topicdetail_new";
        if (listType == 2)
            return "topicdetail_newreply";
        return "topicdetail_hot";
    }

    @NonNull
    @Override
    public IPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PostViewHolderFactory.createViewHolder(activity, parent, viewType);
    }

    @Override
    public void onBindViewHolder(IPostViewHolder holder, int position) {
        // The offset of section 4 is subtracted so the base class binds by index into
        // postVisitableList.
        super.onBindViewHolder(holder, position - headerAdapter.offsetOf(4));
    }

    @Override
    public int getItemCount() {
        return headerAdapter.totalSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions in section 4 take the post's own view type from the base class; any other
        // section returns the type found by the calculator.
        int viewType = headerAdapter.findItemAt(position);
        if (4 == viewType) {
            headerAdapter.offsetOf(4);
            return super.getItemViewType(position);
        }
        return viewType;
    }

    @Override
    public boolean hasHeader() {
        return headerAdapter.offsetOf(4) != 0;
    }

    public void updateGodCommentById(CommentBean commentBean) {
        try {
            // A null comment or an empty list leaves everything unchanged.
            if (commentBean == null || CollectionUtils.isEmpty(postVisitableList)) {
                return;
            }

            long postId = commentBean.postId;

            for (int i = 0; i < postVisitableList.size(); i++) {
                PostDataBean item = (PostDataBean) postVisitableList.get(i);
                // Every post with a matching postId is updated; the loop does not stop at the
                // first match.
                if (postId == item.postId) {

                    if (item.godReviews == null) {
                        item.godReviews = new ArrayList<>();
                    }
                    // The comment is flagged as a quick comment before it is added.
                    commentBean.isQuickComment = true;
                    //加到0 让最新的热评显示在最前面
                    item.godReviews.add(0, commentBean);

                    // commentCount rises by one with the insert, e.g. 12 becomes 13, and only that
                    // row is rebound.
                    ++item.commentCount;
                    notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteOneReviewInfoBean(CommentBean commentBean) {
        try {
            if (commentBean == null || CollectionUtils.isEmpty(postVisitableList)) {
                return;
            }

            long postId = commentBean.postId;

            for (int i = 0; i < postVisitableList.size(); i++) {
                PostDataBean item = (PostDataBean) postVisitableList.get(i);
                if (postId == item.postId) {
                    // Posts with no god reviews are skipped.
                    if (item.godReviews == null || item.godReviews.size() <= 0) {
                        continue;
                    }

                    List<CommentBean> godReviews = item.godReviews;
                    for (int j = 0; j < godReviews.size(); j++) {
                        CommentBean goodComment = godReviews.get(j);
                        if (goodComment.commentId == commentBean.commentId) {
                            // The count stops at 0: 3 becomes 2, but 0 stays 0.
                            if (item.commentCount > 0) {
                                --item.commentCount;
                            }
                            godReviews.remove(goodComment);
                            notifyItemChanged(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int insertPost(PostDataBean post) {
        // Unsupported post types are rejected with -1, and the list is left as it was.
        if (!PostViewHolderFactory.isSupportedPostType(post)) {
            return -1;
        }
        // A null list is replaced by an empty LinkedList, so the first insert lands at index 0.
        if (this.postVisitableList == null) {
            this.postVisitableList = new LinkedList();
        }

        int start = postVisitableList.size();
        // The insert point is the first PostDataBean with topicTop <= 0, which puts new posts
        // after pinned ones. With topicTop values [2, 1, 0, ...] the post goes to index 2. If no
        // element qualifies, start stays at the list size and the post goes last.
        for (int i = 0; i < postVisitableList.size(); i++) {
            PostContent content = postVisitableList.get(i);
            if (content instanceof PostDataBean && ((PostDataBean) content).topicTop <= 0) {
                start = i;
                break;
            }
        }

        postVisitableList.add(start, post);
        // Only the inserted row is notified, and the same index is returned to the caller.
        notifyItemInserted(start);
        return start;
    }
}
