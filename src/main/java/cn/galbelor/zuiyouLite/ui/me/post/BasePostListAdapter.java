/*
 * Base RecyclerView adapter that keeps one mixed list of posts, banners, label rows, ads and live
 * items as PostContent and keeps the list widget in step with it. Items come in through
 * addNewPostVisitable, addNewPostVisitableList and appendNewPostVisitableList. The first inserts
 * one post, the second loads a batch at the head (optionally clearing first and adding the label
 * rows chosen by the isNeed setters), and the third appends only items not already present. Each
 * of these paths first drops types PostViewHolderFactory cannot render. The refresh and sync
 * methods find rows by post, member or live session id, change the bean in place, and notify the
 * changed position, adding one when hasHeader() returns true. Holders come from
 * PostViewHolderFactory, and every bind passes them the list source name supplied by the subclass.
 */
package cn.galbelor.zuiyouLite.ui.me.post;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZVideoPlayerManager;
import cn.galbelor.zuiyouLite.data.post.MyLikedSwitchLabBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.post.PostDeleteStatus;
import cn.galbelor.zuiyouLite.data.post.PostHotNewSwitchLabBean;
import cn.galbelor.zuiyouLite.data.post.ads.AdsPostDataBean;
import cn.galbelor.zuiyouLite.data.post.banner.BannerDataBean;
import cn.galbelor.zuiyouLite.data.post.live.LivePostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.entity.Vote;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderListener;

import app.data.callback.PostContent;

import analytics.log.XlogLogger;

import app.json.JsonHelper;

import app.messages.EventTopPost;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BasePostListAdapter extends RecyclerView.Adapter<IPostViewHolder> {
    /**
     * Every method reads this list. The constructor creates it empty, but the add methods still
     * recreate it when null, since subclasses can reach the protected field. It is a LinkedList,
     * so each get(i) in the index loops below walks the list.
     */
    protected List<PostContent> postVisitableList;//列表数据源
    /**
     * When set, addNewPostVisitableList prepends a PostDataBean flagged isCommentStateHolder, and
     * addNewPostVisitable then inserts new posts after that row.
     */
    private boolean isNeedAddCommentStateControl = false;
    /**
     * When set, addNewPostVisitableList prepends a PostHotNewSwitchLabBean row to the batch.
     */
    private boolean isNeedMemberDetailHotNewLab = false;
    /**
     * When set, addNewPostVisitableList prepends a MyLikedSwitchLabBean row, which ends up above
     * the other label rows.
     */
    private boolean isNeedMemberLikedSwitch = false;
    /**
     * Passed to PostViewHolderFactory whenever a holder is created.
     */
    protected Activity activity;

    public BasePostListAdapter(Activity activity) {
        this.activity = activity;
        postVisitableList = new LinkedList<>();
    }

    /**
     * Removes from the caller's own list every item PostViewHolderFactory reports as unsupported.
     * The items are collected first and removed afterwards, so the list is never changed while the
     * loop iterates it. Null or empty input is returned untouched.
     */
    private void filterUnAnalyseType(List<PostContent> visitables) {
        if (visitables == null || visitables.isEmpty()) {
            return;
        }
        List<PostContent> unsupportedVisitables = new LinkedList<>();
        for (PostContent visitable : visitables) {
            if (!PostViewHolderFactory.isSupportedPostType(visitable)) {
                unsupportedVisitables.add(visitable);
            }
        }
        if (unsupportedVisitables.isEmpty()) {
            return;
        }
        visitables.removeAll(unsupportedVisitables);
    }

    /**
     * 添加数据到头部或者尾部
     */
    public void addNewPostVisitable(PostDataBean mPostDataBean, boolean tag) {
        // Null or unsupported beans are dropped so that no row is ever created for a type that has
        // no holder.
        if (mPostDataBean == null || !PostViewHolderFactory.isSupportedPostType(mPostDataBean)) {
            return;
        }
        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        // A true tag inserts at the head, but below a leading comment-state holder or banner. For
        // example, [banner, p1] gives insertPosition 1 and becomes [banner, new, p1], while [p1,
        // p2] gives 0.
        if (tag) {
            int insertPosition = 0;
            if (postVisitableList.size() > 0)
                if (postVisitableList.get(0) instanceof PostDataBean) {
                    insertPosition = ((PostDataBean) postVisitableList.get(0)).isCommentStateHolder ? 1 : 0;
                } else if (postVisitableList.get(0) instanceof BannerDataBean) {
                    insertPosition = 1;
                }
            postVisitableList.add(insertPosition, mPostDataBean);
            // The adapter position is shifted by one past the header row when hasHeader() is true.
            notifyItemInserted(hasHeader() ? insertPosition + 1 : insertPosition);
        } else {
            // A false tag appends, and the notified position is the new last index.
            postVisitableList.add(mPostDataBean);
            notifyItemInserted(postVisitableList.size() - 1);
        }
    }

    /**
     * 添加数据列表到头部
     *
     * @param postList       数据列表
     * @param resetAdapter 是否重置Adapter
     */
    public void addNewPostVisitableList(List<PostContent> postList, boolean resetAdapter) {
        // Filtering runs before the null check because it handles null itself. Note that it
        // removes items from the caller's list, and the label rows below are also inserted into
        // that same list.
        filterUnAnalyseType(postList);
        if (postList == null) {
            return;
        }
        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        // resetAdapter discards current items so the batch replaces the list instead of stacking
        // on top of it.
        if (resetAdapter) {
            postVisitableList.clear();
        }

        // Each control row is inserted at index 0 of postList in turn. With all three flags on,
        // the final head order is liked switch, hot/new lab, comment-state holder, then the posts.
        // These rows are added even when postList is empty.
        if (isNeedAddCommentStateControl) {
            PostDataBean mPostDataBean = new PostDataBean();
            mPostDataBean.isCommentStateHolder = true;
            postList.add(0, mPostDataBean);
        }
        if (isNeedMemberDetailHotNewLab) {
            postList.add(0, new PostHotNewSwitchLabBean());
        }
        if (isNeedMemberLikedSwitch) {
            postList.add(0, new MyLikedSwitchLabBean());
        }

        // The whole batch goes in front of existing items, and every position after it shifts, so
        // a full data-set refresh is used.
        postVisitableList.addAll(0, postList);
        notifyDataSetChanged();
    }

    /**
     * 添加数据列表到尾部
     *
     * @param postList 数据列表
     */
    public void appendNewPostVisitableList(List<PostContent> postList) {
        filterUnAnalyseType(postList);
        if (postList == null || postList.isEmpty()) {
            return;
        }
        if (postVisitableList == null) {
            postVisitableList = new LinkedList<>();
        }
        // index holds the size before appending, so the range notification starts at the first
        // appended row.
        int index = postVisitableList.size();
        List<PostContent> addedVisitables = new ArrayList<>();
        List<Long> addedIds = new ArrayList<>();
        List<Long> unAddIds = new ArrayList<>();
        for (PostContent visitable : postList) {
            // Items already in the list (matched by equals) are skipped rather than duplicated,
            // and their ids go to the filter log. Items that are not PostDataBean are logged with
            // id 0.
            if (visitable == null || postVisitableList.contains(visitable)) {
                long id = 0L;
                if (visitable instanceof PostDataBean) {
                    id = ((PostDataBean) visitable).getId();
                }
                unAddIds.add(id);
            } else {
                addedVisitables.add(visitable);
                long id = 0L;
                if (visitable instanceof PostDataBean) {
                    id = ((PostDataBean) visitable).getId();
                }
                addedIds.add(id);
            }
        }
        // Appended and filtered ids are logged as JSON arrays under the same tag that the delete
        // path uses.
        XlogLogger.logDebug("AdListSupervisory", "append:" + JsonHelper.toJsonString(addedIds));
        if (!unAddIds.isEmpty()) {
            XlogLogger.logDebug("AdListSupervisory", "filter:" + JsonHelper.toJsonString(unAddIds));
        }
        postVisitableList.addAll(addedVisitables);
        // The count is zero when every item was a duplicate.
        notifyItemRangeInserted(index, addedVisitables.size());
    }

    /**
     * 清空的时候
     */
    public void clear() {
        // Assumes the list is non-null. The constructor guarantees this unless a subclass sets the
        // field to null.
        postVisitableList.clear();
        notifyDataSetChanged();
    }

    /**
     * Subclasses name the list source here. The value is handed to each holder in
     * onBindViewHolder.
     */
    public abstract String getPostListFromType();

    @Override
    public int getItemCount() {
        return postVisitableList == null ? 0 : postVisitableList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type defaults to 1. Only posts (isPost()), banners, both label beans and ads
        // report their own getPostType(); any other item renders as type 1.
        PostContent visitable = postVisitableList.get(position);
        int viewType = 1;
        if (visitable.isPost()) {
            viewType = visitable.getPostType();
        } else if (visitable instanceof BannerDataBean) {
            viewType = visitable.getPostType();
        } else if (visitable instanceof PostHotNewSwitchLabBean) {
            viewType = visitable.getPostType();
        } else if (visitable instanceof MyLikedSwitchLabBean) {
            viewType = visitable.getPostType();
        } else if (visitable instanceof AdsPostDataBean) {
            viewType = visitable.getPostType();
        }
        return viewType;
    }

    public List<PostContent> getPostVisitableList() {
        // Returns the live list itself, so a caller that changes it must notify the adapter on its
        // own.
        return this.postVisitableList;
    }

    public PostContent getVisitable(int position) {
        // Returns null instead of throwing for a negative or too-large position, or when the list
        // is missing.
        return postVisitableList == null || position >= postVisitableList.size() || position < 0 ? null : postVisitableList.get(position);
    }

    /**
     * These flags are read only by addNewPostVisitableList, so they must be set before data is
     * loaded to take effect.
     */
    public void isNeedAddCommentStateControl(boolean isNeed) {
        isNeedAddCommentStateControl = isNeed;
    }

    public void isNeedAddMemberDetailHotNewLabControl(boolean isNeed) {
        isNeedMemberDetailHotNewLab = isNeed;
    }

    public void isNeedAddMemberLikedSwitchControl(boolean isNeed) {
        isNeedMemberLikedSwitch = isNeed;
    }

    /**
     * 刷新某项的点赞数据
     *
     * @param targetId        帖子id
     * @param updateLikeState 是否点赞
     * @param likeCount       点赞次数
     * @param dislikeCount    踩次数
     * @param notify          是否刷新当前View
     */
    public void refreshLikeValue(long targetId, int updateLikeState, int likeCount, int dislikeCount, int extraA, int extraB, boolean notify) {
        // Only the first PostDataBean whose id matches is updated, and the loop stops there. With
        // notify false the bean still changes, but the row shows it only on its next bind.
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                if (mPostDataBean.getId() == targetId) {
                    mPostDataBean.updateLikeStatus(updateLikeState, likeCount, dislikeCount, extraA, extraB);
                    if (notify) {
                        notifyItemChanged(hasHeader() ? i + 1 : i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 删除了
     *
     * @param targetId 帖子id
     */
    public int refreshPostDeletedStatus(long targetId, @PostDeleteStatus int deleStatus) {
        // Returns the number of items left after the change, or 0 when there is nothing to search.
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return 0;
        }
        XlogLogger.logDebug("AdListSupervisory", "delete:" + targetId);
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                if (mPostDataBean.getId() == targetId) {
                    // Before the row changes, JZVideoPlayerManager.completeAll() is called when the post has exactly one
                    // video and one image and JZVideoPlayerManager.getCurrentJzvd() reports that image id as its videoId, or
                    // when JZVideoPlayerManager.getPlayingInfo().postId equals the post id.
                    if (mPostDataBean.videoJsons != null && mPostDataBean.videoJsons.size() == 1) {
                        if (mPostDataBean.images != null && mPostDataBean.images.size() == 1) {
                            long id = mPostDataBean.images.get(0).id;
                            Jzvd currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                            if (currentJzvd != null && currentJzvd.videoId == id) {
                                JZVideoPlayerManager.completeAll();
                            }
                        }
                    }
                    if (JZVideoPlayerManager.getPlayingInfo() != null && JZVideoPlayerManager.getPlayingInfo().postId == mPostDataBean.postId) {
                        JZVideoPlayerManager.completeAll();
                    }
                    // Statuses 1, 3 and 4 remove the matching post row, and status 0 keeps it. Any
                    // other value leaves both the row and the bean's status unchanged.
                    switch (deleStatus) {
                        case 1:
                        case 3: {
                            postVisitableList.remove(i);
                            notifyItemRemoved((hasHeader() ? 1 : 0) + i);
                            break;
                        }
                        case 4: {
                            postVisitableList.remove(i);
                            notifyItemRemoved((hasHeader() ? 1 : 0) + i);
                            break;
                        }
                        case 0: {
                            //不删除  只刷新当前项目的状态
                            break;
                        }
                    }

                    // For status 0 the value is stored on the bean and the whole list is
                    // refreshed, rather than a single item.
                    if (deleStatus == 0) {
                        mPostDataBean.deleStatus = deleStatus;
                        notifyDataSetChanged();
                    }
                    // The scan ends after the first matching post.
                    break;
                }
            } else if (postVisitableList.get(i) instanceof LivePostDataBean) {
                LivePostDataBean mPostDataBean = (LivePostDataBean) postVisitableList.get(i);
                // A live item matches on its session id; here status 0 removes the row too. (The
                // profile lists don't preview live rooms, so there is no preview to stop.)
                if (mPostDataBean.getLiveSession() != null && mPostDataBean.getLiveSession().getId() == targetId) {
                    // Statuses 1, 3, 0 and 4 remove the live row. Any other status leaves it in
                    // place.
                    switch (deleStatus) {
                        case 1:
                        case 3:
                        case 0: {
                            postVisitableList.remove(i);
                            notifyItemRemoved((hasHeader() ? 1 : 0) + i);
                            break;
                        }
                        case 4: {
                            postVisitableList.remove(i);
                            notifyItemRemoved((hasHeader() ? 1 : 0) + i);
                            break;
                        }
                    }
                }
            }
        }
        // This is the item count after any removal, and callers can use it to detect an emptied
        // list.
        return postVisitableList.size();
    }

    /**
     * Subclasses with an extra header row override this to return true. Every per-item
     * notification in this class then adds one to the data index.
     */
    public boolean hasHeader() {
        return false;
    }

    /**
     * 帖子相关修改推送
     */
    public PostDataBean refreshPostTopStatus(EventTopPost eventTopPost) {
        if (postVisitableList == null) {
            return null;
        }
        // The event is expected to carry a post. Its postId is compared against each row's
        // getId().
        PostDataBean mPostDataBean = eventTopPost.getPost();
        long targetId = mPostDataBean.postId;
        // Type 2 clears the top flag on the matching row, redraws it and returns it. Type 2 with
        // no match, and any type other than 1 or 2, return null.
        if (eventTopPost.getType() == 2) {
            for (int i = 0; i < postVisitableList.size(); i++) {
                if (postVisitableList.get(i) instanceof PostDataBean) {
                    PostDataBean oldBean = (PostDataBean) postVisitableList.get(i);
                    if (oldBean.getId() == targetId) {
                        oldBean.topicTop = 0;
                        notifyItemChanged(hasHeader() ? i + 1 : i);
                        return oldBean;
                    }
                }
            }

        } else if (eventTopPost.getType() == 1) {
            for (int i = 0; i < postVisitableList.size(); i++) {
                if (postVisitableList.get(i) instanceof PostDataBean) {
                    PostDataBean oldBean = (PostDataBean) postVisitableList.get(i);
                    if (oldBean.getId() == targetId) {
                        // This applies the same JZVideoPlayerManager checks as the delete path before the post is
                        // moved to the top.
                        if (oldBean.videoJsons != null && oldBean.videoJsons.size() == 1) {
                            if (oldBean.images != null && oldBean.images.size() == 1) {
                                long id = oldBean.images.get(0).id;
                                Jzvd currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                                if (currentJzvd != null && currentJzvd.videoId == id) {
                                    JZVideoPlayerManager.completeAll();
                                }
                            }
                        }
                        if (JZVideoPlayerManager.getPlayingInfo() != null && JZVideoPlayerManager.getPlayingInfo().postId == oldBean.postId) {
                            JZVideoPlayerManager.completeAll();
                        }
                        // A post that is already listed is flagged, moved to index 0 and returned.
                        // Two positions change, so a full refresh follows.
                        oldBean.topicTop = 1;
                        postVisitableList.remove(i);
                        postVisitableList.add(0, oldBean);
                        notifyDataSetChanged();
                        return oldBean;
                    }
                }
            }
            // A post that is not in the list has the event's own bean flagged and inserted at the
            // head, and null is returned. The return value therefore tells callers whether an
            // existing row was moved.
            mPostDataBean.topicTop = 1;
            postVisitableList.add(0, mPostDataBean);
            notifyItemInserted(hasHeader() ? 1 : 0);
        }
        return null;
    }

    /**
     * 刷新某项的转发数据
     *
     * @param shareCount 转发次数
     * @param targetId   帖子id
     */
    public void refreshShareValue(long targetId, int shareCount) {
        // With an empty or missing list nothing happens.
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                // The first matching post gets the new share count and is always redrawn.
                if (mPostDataBean.getId() == targetId) {
                    mPostDataBean.updateShareCount(shareCount);
                    notifyItemChanged(hasHeader() ? i + 1 : i);
                    break;
                }
            }
        }
    }

    /**
     * 刷新某项的投票数据
     *
     * @param targetId 帖子id
     * @param notify   是否刷新当前View
     */
    public void refreshVoteValue(long targetId, Vote vote, boolean notify) {
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                // The first matching post takes the vote. With notify false, the redraw waits for
                // the next bind.
                if (mPostDataBean.getId() == targetId) {
                    mPostDataBean.updateVoteStatus(vote);
                    if (notify) {
                        notifyItemChanged(hasHeader() ? i + 1 : i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 同步关注关系
     *
     * @param memberId 用户id
     */
    public void syncFollowStatus(long memberId, int followStatus) {
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        // Unlike the post-id methods, this loop does not stop at the first match. Every post by
        // the member is updated and redrawn, one notification per row.
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                if (mPostDataBean.getMemberId() == memberId) {
                    mPostDataBean.updateFollowStatus(followStatus);
                    notifyItemChanged(hasHeader() ? i + 1 : i);
                }
            }
        }
    }

    /**
     * 刷新某项的数据
     *
     * @param targetId        帖子id
     * @param updateLikeState 是否点赞
     * @param likeCount       点赞次数
     * @param dislikeCount    踩次数
     * @param reviewCount     评论次数
     * @param shareCount      转发次数
     */
    public void syncPostValue(long targetId, int updateLikeState, int likeCount, int dislikeCount, int reviewCount, int shareCount, int extraA, int extraB) {
        if (postVisitableList == null || postVisitableList.isEmpty()) {
            return;
        }
        // Like state, review count and share count are applied to the first matching post, and
        // that row is redrawn once.
        for (int i = 0; i < postVisitableList.size(); i++) {
            if (postVisitableList.get(i) instanceof PostDataBean) {
                PostDataBean mPostDataBean = (PostDataBean) postVisitableList.get(i);
                if (mPostDataBean.getId() == targetId) {
                    mPostDataBean.updateLikeStatus(updateLikeState, likeCount, dislikeCount, extraA, extraB);
                    mPostDataBean.updateReviewCount(reviewCount);
                    mPostDataBean.updateShareCount(shareCount);
                    notifyItemChanged(hasHeader() ? i + 1 : i);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(IPostViewHolder holder, int position) {
        // Binds the item at the adapter position together with the subclass's list source name.
        holder.setData(postVisitableList.get(position), getPostListFromType());
    }

    @NonNull
    @Override
    public IPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holder creation time is measured in milliseconds and logged with its view type.
        long startTime = System.currentTimeMillis();
        IPostViewHolder viewHolder = PostViewHolderFactory.createViewHolder(activity, parent, viewType);
        long duration = System.currentTimeMillis() - startTime;
        Log.i("ViewTimeCost", "ViewType : " + viewType + "  CostTime : " + duration);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull IPostViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach events are forwarded only to holders that implement
        // PostViewHolderListener; other holders ignore them.
        if (holder instanceof PostViewHolderListener) {
            ((PostViewHolderListener) holder).onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull IPostViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Mirrors the attach path, so listener holders receive both ends of the window lifecycle.
        if (holder instanceof PostViewHolderListener) {
            ((PostViewHolderListener) holder).onViewDetachedFromWindow(holder);
        }
    }
}
