/*
 * Shows the mixed search feed in a RecyclerView. The feed is a topic block, a user block, a post
 * header, then posts. getItemViewType maps each item's getType to a holder kind and passes post
 * items' own post type to PostViewHolderFactory. The refresh methods find a post by id, update or
 * remove it in mList, and notify the adapter. After a deletion, updatePostHeader keeps the header
 * consistent with whether posts remain. updateBottomLine then rebinds the topic and user blocks,
 * whose bottom dividers depend on the current list size.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.complex;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdBase;
import cn.jzvd.JzvdManager;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.member.MemberInfoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.post.PostDeleteStatus;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchViewHolder;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.view.SearchComplexTopicView;
import cn.galbelor.zuiyouLite.ui.follow.search.complex.view.SearchComplexUserView;
import cn.galbelor.zuiyouLite.ui.postlist.entity.Vote;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostViewHolderFactory;

import java.util.List;
import java.util.Map;

import feeditems.FeedItem;
import feeditems.MemberListItem;
import feeditems.SimpleItem;
import feeditems.TopicListItem;

import analytics.log.XlogLogger;

import app.holder.IntHolder;

import sg.selsavik.R;

public class ComplexSearchAdapter extends BaseSearchAdapter<FeedItem> {
    /**
     * Holder kinds. Any view type other than 0, 1 and 3 goes to PostViewHolderFactory, so post
     * types returned by getPostType are expected to avoid 0, 1 and 3.
     */
    private static final int POSTS_VIEW = 2;
    private static final int POST_HEADER_VIEW = 3;
    private static final int RELATED_TOPICS_VIEW = 0;
    private static final int USERS_VIEW = 1;
    private Activity activity;

    public ComplexSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks indices 0 to min(size-1, 2) and rebinds each topic or user block found so setData
     * recomputes its divider. Example: size 5 checks 0 to 2. Size 1 checks only 0. An empty list
     * gives -1 and the loop does not run.
     */
    private void updateBottomLine() {
        int size = Math.min(this.mList.size() - 1, 2);
        for (int i = 0; i <= size; i++) {
            if (this.mList.get(i) instanceof MemberListItem) {
                notifyItemChanged(i);
            }
            if (this.mList.get(i) instanceof TopicListItem) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types: 3 is the topic block, 4 the user block, 2 a post (using its own post type),
        // 1 the header. Anything else falls back to POSTS_VIEW.
        if (this.mList.get(position).getType() == 3) {
            return RELATED_TOPICS_VIEW;
        }
        if (this.mList.get(position).getType() == 4) {
            return USERS_VIEW;
        }
        if (this.mList.get(position).getType() == 2) {
            return ((PostDataBean) this.mList.get(position)).getPostType();
        }
        if (this.mList.get(position).getType() == 1) {
            return POST_HEADER_VIEW;
        }
        return POSTS_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RELATED_TOPICS_VIEW) {
            return new RelatedTopicsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_complex_topic, parent, false));
        } else if (viewType == USERS_VIEW) {
            return new UsersHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_complex_user, parent, false));
        } else if (viewType == POST_HEADER_VIEW) {
            return new PostHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_complex_post_header, parent, false));
        } else {
            return PostViewHolderFactory.createViewHolder(this.activity, parent, viewType);
        }
    }

    /**
     * Stops playback that belongs to the post first. Status 1, 3 or 4 removes the post. Status 0
     * stores the status and redraws everything. Other statuses only stop playback. Returns the new
     * item count, or 0 for an empty list without touching the header.
     */
    public int refreshPostDeletedStatus(long postID, @PostDeleteStatus int deleteStatus) {
        List<FeedItem> list = this.mList;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        XlogLogger.logDebug("AdListSupervisory", "delete:" + postID);
        int i = 0;
        while (true) {
            if (i >= this.mList.size()) {
                break;
            } else if (this.mList.get(i) instanceof PostDataBean) {
                PostDataBean postDataBean = (PostDataBean) this.mList.get(i);
                if (postDataBean.getId() == postID) {
                    Map<String, ServerVideoBean> map = postDataBean.videoJsons;
                    // Only a post with exactly one video entry and one image is matched against
                    // the current player. The image's id is used as the video id.
                    if (!(map == null || map.size() != 1 || postDataBean.images == null || postDataBean.images.size() != 1)) {
                        long videoId = postDataBean.images.get(0).id;
                        JzvdBase currentJzvd = JzvdManager.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.videoId == videoId) {
                            JzvdManager.releaseAllVideos();
                        }
                    }
                    // Also releases playback when the player's recorded post id matches this post,
                    // covering posts that fail the single-video check.
                    if (JzvdManager.getPlayingInfo() != null && JzvdManager.getPlayingInfo().postId == postDataBean.postId) {
                        JzvdManager.releaseAllVideos();
                    }
                    if (deleteStatus == 1 || deleteStatus == 3) {
                        this.mList.remove(i);
                        notifyItemRemoved(i);
                    } else if (deleteStatus == 4) {
                        this.mList.remove(i);
                        notifyItemRemoved(i);
                    }
                    if (deleteStatus == 0) {
                        postDataBean.deleStatus = deleteStatus;
                        notifyDataSetChanged();
                    }
                    // Only the first post with a matching id is handled.
                    break;
                } else {
                    i++;
                }
            } else {
                i++;
            }
        }
        // Runs even when no post matched, so the header is re-checked after every call on a
        // non-empty list.
        updatePostHeader();
        return this.mList.size();
    }

    /**
     * Updates the vote on the first post whose id matches. The row is redrawn only when refreshUI
     * is true, otherwise the data changes and shows on the next bind.
     */
    public void refreshVoteValue(long id, Vote vote, boolean refreshUI) {
        List<FeedItem> list = this.mList;
        if (list != null && !list.isEmpty()) {
            int i = 0;
            while (true) {
                if (i >= this.mList.size()) {
                    break;
                } else if (this.mList.get(i) instanceof PostDataBean) {
                    PostDataBean itemData = (PostDataBean) this.mList.get(i);
                    if (itemData.getId() == id) {
                        itemData.updateVoteStatus(vote);
                        if (refreshUI) {
                            notifyItemChanged(i);
                        }
                        return;
                    }
                    i++;
                } else {
                    i++;
                }
            }
        }
    }

    // Drops the post header when no posts remain, or inserts it after the topic/user blocks when posts exist.
    public void updatePostHeader() {
        List<FeedItem> list = this.mList;
        if (list != null && !list.isEmpty()) {
            int removedIdx = this.mList.size() - 1;
            // A trailing header means no posts follow it, so it is removed. At index 0 nothing
            // else is left, so the whole list is refreshed instead of a single removal.
            if (!(this.mList.get(removedIdx) instanceof PostDataBean) && (this.mList.get(removedIdx) instanceof SimpleItem)) {
                this.mList.remove(removedIdx);
                if (removedIdx > 0) {
                    notifyItemRemoved(removedIdx);
                } else {
                    notifyDataSetChanged();
                }
                updateBottomLine();
            } else if (this.mList.get(removedIdx) instanceof PostDataBean) {
                Boolean findSimpleItem = false;
                int tempRemovedIndex = 0;
                int max = Math.min(this.mList.size(), 3);
                for (int i = 0; i < max; i++) {
                    if (this.mList.get(i) instanceof TopicListItem) {
                        tempRemovedIndex++;
                    }
                    if (this.mList.get(i) instanceof MemberListItem) {
                        tempRemovedIndex++;
                    }
                    if (this.mList.get(i) instanceof SimpleItem) {
                        findSimpleItem = true;
                    }
                }
                if (!findSimpleItem.booleanValue()) {
                    this.mList.add(tempRemovedIndex, new SimpleItem());
                    notifyItemInserted(tempRemovedIndex);
                    updateBottomLine();
                }
            }
        }
    }

    /**
     * Binds nothing; the header's content comes from its layout.
     */
    public class PostHeaderHolder extends BaseSearchViewHolder<SimpleItem> {
        @Override
        public void setData(SimpleItem data) {
        }

        public PostHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public class UsersHolder extends BaseSearchViewHolder<MemberListItem> {
        private View bottomLine;
        private RelativeLayout titleView;
        private SearchComplexUserView searchComplexUserView = null;
        private TextView moreTextView = null;

        public UsersHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.search_complex_title);
            this.searchComplexUserView = itemView.findViewById(R.id.search_user_view);
            this.moreTextView = itemView.findViewById(R.id.more_view);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        @Override
        public void setData(MemberListItem data) {
            List<MemberInfoBean> memberInfoBeans = data.getMemberList();
            List<MemberInfoBean> shownMembers = memberInfoBeans;
            // When there are more than three members, the first four are passed to the view.
            // Example: 10 members gives 4 shown.
            if (shownMembers != null && shownMembers.size() > 3) {
                shownMembers = shownMembers.subList(0, 4);
            }
            // The divider is hidden when this block is the only item; it is recomputed by
            // updateBottomLine after removals.
            if (ComplexSearchAdapter.this.mList.size() < 2) {
                this.bottomLine.setVisibility(View.GONE);
            } else {
                this.bottomLine.setVisibility(View.VISIBLE);
            }
            // With no members the whole row is hidden rather than removed, so it keeps its
            // position in mList.
            if (memberInfoBeans == null || memberInfoBeans.size() <= 0) {
                this.itemView.setVisibility(View.GONE);
                return;
            }
            this.itemView.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            // The "more" link appears only when there are more than three members. Tapping it
            // reports the click and posts IntHolder(2) on the default EventBus.
            this.moreTextView.setVisibility(memberInfoBeans.size() <= 3 ? View.GONE : View.VISIBLE);
            this.moreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComplexReporter.reportClickUserMore(UsersHolder.this.itemView.getContext());
                    EventBus.getDefault().post(new IntHolder(2));
                }
            });
            this.searchComplexUserView.setData(shownMembers);
        }
    }

    public class RelatedTopicsHolder extends BaseSearchViewHolder<TopicListItem> {
        private View bottomLine;
        private SearchComplexTopicView searchComplexTopicView = null;
        private RelativeLayout titleView;
        private TextView moreTextView = null;

        public RelatedTopicsHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.search_complex_title);
            this.searchComplexTopicView = itemView.findViewById(R.id.search_topic_view);
            this.moreTextView = itemView.findViewById(R.id.more_view);
            this.bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        @Override
        public void setData(TopicListItem data) {
            List<TopicInfoBean> topicInfoBeans = data.getTopicList();
            List<TopicInfoBean> shownTopics = topicInfoBeans;
            // At most three topics are shown. The divider needs at least three items in the list,
            // versus two for the user block.
            if (shownTopics != null && shownTopics.size() > 3) {
                shownTopics = shownTopics.subList(0, 3);
            }
            if (ComplexSearchAdapter.this.mList.size() < 3) {
                this.bottomLine.setVisibility(View.GONE);
            } else {
                this.bottomLine.setVisibility(View.VISIBLE);
            }
            if (shownTopics == null || shownTopics.size() <= 0) {
                this.itemView.setVisibility(View.GONE);
                return;
            }
            this.itemView.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.VISIBLE);
            // The "more" check uses the full topic list size, not the trimmed one. Tapping it
            // posts IntHolder(1).
            this.moreTextView.setVisibility(topicInfoBeans.size() <= 3 ? View.GONE : View.VISIBLE);
            this.searchComplexTopicView.setData(shownTopics);
            this.moreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ComplexReporter.reportClickTopicMore(RelatedTopicsHolder.this.itemView.getContext());
                    EventBus.getDefault().post(new IntHolder(1));
                }
            });
        }
    }

    /**
     * Updates like counts on the first post whose id matches and returns at once. Notifies only
     * when refreshUI is true.
     */
    public void refreshLikeValue(long id, int likeStatus, int likeCount, int fancyCount, int dislikeCount, int ganCount, boolean refreshUI) {
        List<FeedItem> list = this.mList;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.mList.get(i) instanceof PostDataBean) {
                    PostDataBean itemData = (PostDataBean) this.mList.get(i);
                    if (itemData.getId() == id) {
                        itemData.updateLikeStatus(likeStatus, likeCount, fancyCount, dislikeCount, ganCount);
                        if (refreshUI) {
                            notifyItemChanged(i);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }
}
