/*
 * Drives the discovery tab's RecyclerView from one flat list of DiscoveryItem rows, where each
 * row's integer type picks its view holder. Each public reset method first drops the rows of one
 * type with removeResetData, then inserts fresh rows at a position worked out from the types
 * already present (search-hot first, banner after it, then trend and live activity), and finally
 * notifies the view. One DiscoveryTopicFeedInfo object feeds both the followed-topics row (type 8)
 * and the topic-square recommend row (type 9). Topic ids unfollowed during the session are kept in
 * removedTopics so that later feed loads drop them again. resetFollowStatus changes the counts and
 * lists in place, and may post a TopicFollowChangedEvent.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;


import org.greenrobot.eventbus.EventBus;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.banner2.BannerConfig;
import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryBannerHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryFollowTopicHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryLiveActivityGameHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoverySearchHotHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTitleHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTopicBannerHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTopicHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTopicListHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTopicTagListHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.DiscoveryTrendHolder;
import cn.galbelor.zuiyouLite.ui.discovery.holder.TopicSquareGridHolder;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.widget.banner.BannerItem;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.network.api.DailyTaskInfo;

import message.TopicFollowChangedEvent;

import scheme.SchemeUtil;

import sg.selsavik.R;


public class DiscoveryAdapter extends RecyclerView.Adapter<BaseDiscoveryHolder> {

    /**
     * Indexes into the attention list: slot 0, or slot 1 when slot 0 holds a deep-recommend topic.
     */
    private static final int NUMBER_ONE_POSITION = 0;
    private static final int NUMBER_SECOND_POSITION = 1;

    /**
     * Display order of the rows. Every insert and removal goes through this list, and
     * onBindViewHolder reads from it by adapter position.
     */
    private List<DiscoveryItem> mList = new ArrayList<>();
    /**
     * Ids of topics unfollowed since the last resetUnFollowData. Follow removes an id from it and
     * unfollow adds one. checkRemovedTopic(List) then strips these ids from freshly loaded
     * attention lists.
     */
    private List<Long> removedTopics = new ArrayList<>();
    /**
     * Both row types 8 and 9 are built from this object, so changes to its lists reach the screen
     * only after those rows are rebound.
     */
    private DiscoveryTopicFeedInfo mDiscoveryTopicFeedInfo;  //关注的专题、话题数据

    @Override
    public int getItemViewType(int position) {
        // The row's type is also the view type, so the switch in onCreateViewHolder maps it
        // straight to a holder class.
        return mList.get(position).type;
    }

    @Override
    public BaseDiscoveryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new DiscoveryTrendHolder(LayoutInflater.from(parent.getContext()).inflate(DiscoveryTrendHolder.LAYOUT, parent, false));
            case 2:
                return new DiscoveryTitleHolder(LayoutInflater.from(parent.getContext()).inflate(DiscoveryTitleHolder.LAYOUT, parent, false));
            case 6: //話題广场Banner
                return new DiscoveryTopicBannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tab_discovery_topic_banner_item, parent, false));
            case 5: //話題广场推荐
                return new DiscoveryTopicListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tab_discovery_topic_list_item, parent, false));
            case 7: //話題广场全部话题和专题feeds
                return new TopicSquareGridHolder(LayoutInflater.from(parent.getContext()).inflate(TopicSquareGridHolder.LAYOUT, parent, false), 7, 4);
            case 9:  //話題广场全部列表
                return new DiscoveryTopicTagListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tab_discovery_topic_sqaure_list_item, parent, false));
            case 8:
                return new DiscoveryFollowTopicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tab_discovery_follow_topic_list_item, parent, false));
            case 10:
                return new DiscoveryBannerHolder(LayoutInflater.from(parent.getContext())
                        .inflate(DiscoveryBannerHolder.LAYOUT, parent, false));
            case 11:
                return new DiscoverySearchHotHolder(LayoutInflater.from(parent.getContext())
                        .inflate(DiscoverySearchHotHolder.LAYOUT, parent, false));
            case 12:
                return new DiscoveryLiveActivityGameHolder(LayoutInflater.from(parent.getContext())
                        .inflate(DiscoveryLiveActivityGameHolder.LAYOUT, parent, false));
            // Any type not listed above, as the topic rows' type 1, is a topic row.
            default:
                DiscoveryTopicHolder topicHolder = new DiscoveryTopicHolder(LayoutInflater
                        .from(parent.getContext()).inflate(DiscoveryTopicHolder.LAYOUT, parent, false));
                return topicHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseDiscoveryHolder holder, int position) {
        DiscoveryItem item = mList.get(position);
        // A null row is left unbound.
        if (item == null) {
            return;
        }
        holder.setData(item);
        // Only topic rows (type 1) get a click listener. It opens the topic detail with this
        // topic, its bind-time position and the source tag "topic_discovery".
        if (item.type == 1) {
            TopicInfoBean finalTopicBean = item.topicInfo;
            holder.itemView.setOnClickListener(view -> TopicDetailActivity.openTopicDetail(holder.itemView.getContext(), finalTopicBean, finalTopicBean.topicID, position, "topic_discovery"));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns the index of the first row with the given type, or -1 when there is none, the list
     * is empty, or the scan throws. The exception is only printed.
     */
    public int getItemPositionByType(int type) {
        try {
            // Three negations equal one, so the scan runs only on a non-empty list.
            if (!!!CollectionUtils.isEmpty(mList)) {
                for (DiscoveryItem item : mList) {
                    if (item.type == type) {
                        return mList.indexOf(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same scan as getItemPositionByType(7): the first topic-square grid row, or -1.
     */
    public int getTopicFeedPosition() {
        try {
            if (!!!CollectionUtils.isEmpty(mList)) {
                for (DiscoveryItem item : mList) {
                    if (item.type == 7) {
                        return mList.indexOf(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Rebinds every topic-banner row (type 6) so its holder redraws after a failed load.
     * notifyItemChanged does not change mList, so the for-each loop can keep going.
     */
    public void onTopicBannerFeedError() {
        try {
            if (!!!CollectionUtils.isEmpty(mList)) {
                for (DiscoveryItem item : mList) {
                    if (item.type == 6) {
                        int pos = mList.indexOf(item);
                        if (pos >= 0)
                            notifyItemChanged(pos);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * banner加载失败，清空
     */
    public void onBannerFailure() {
        // Drops any banner row (type 10) and redraws the whole list.
        removeResetData(10);
        notifyDataSetChanged();
    }

    /**
     * liveActivityGame加载失败，清空
     */
    public void onLiveActivityFailure() {
        // Drops any live-activity row (type 12) and redraws the whole list.
        removeResetData(12);
        notifyDataSetChanged();
    }

    /**
     * Clears the unfollow memory, so later feed loads keep topics that were unfollowed earlier.
     */
    public void resetUnFollowData() {
        if (removedTopics != null && removedTopics.size() > 0) {
            removedTopics.clear();
        }
    }

    /**
     * 重新设置关注数据
     */
    public void resetFollowAndTopicSquareData(DiscoveryTopicFeedInfo mDiscoveryTopicFeedInfo) {
        // The field is set before the fills, because checkRemovedTopic decrements attentionCount
        // through this field.
        this.mDiscoveryTopicFeedInfo = mDiscoveryTopicFeedInfo;
        boolean hasFillFollowData = fillFollowData(mDiscoveryTopicFeedInfo);   //填充关注数据
        boolean hasFillTopicSquareData = fillTopicCategoryRecommendData(mDiscoveryTopicFeedInfo);    //填充话题广场推荐数据
        // Both fills return true exactly when the feed is non-null, so a null feed leaves the list
        // and the view untouched.
        if (hasFillFollowData || hasFillTopicSquareData) {
            notifyDataSetChanged();
        }
    }

    //填充话题广场的话题推荐数据
    private boolean fillTopicCategoryRecommendData(DiscoveryTopicFeedInfo mDiscoveryTopicFeedInfo) {
        // Returns true for any non-null feed, even when no new row is added, because the old type
        // 9 row was still removed and the view must refresh. The new row goes at the end of the
        // list.
        if (mDiscoveryTopicFeedInfo != null) {
            removeResetData(9);
            if (CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.recommendList)) {
                DiscoveryItem tabTopicSquare = new DiscoveryItem(mDiscoveryTopicFeedInfo
                        , 9);
                if (mList == null)
                    mList = new ArrayList<>();
                mList.add(tabTopicSquare);
            }
            return true;
        }
        return false;
    }

    //填充话题广场的分类数据
    private void fillCategoryData(TopicDiscoverCategoryFeed feed) {
        if (!CollectionUtils.isEmpty(feed.getCategories())) {
            List<TopicCategories.Categories> categories = feed.getCategories();
            removeResetData(7);
            DiscoveryItem item = new DiscoveryItem(7);
            item.categories = categories;
            mList.add(item);
        }
    }

    /**
     * for 话题广场，填充话题feed数据
     */
    private void fillTopicCategoryData(TopicDiscoverCategoryFeed feed) {
        // Builds one type 5 row per feed entry and appends them in order. Old type 5 rows are
        // removed only when the new list is non-empty, so an empty feed keeps the previous rows.
        if (!CollectionUtils.isEmpty(feed.getFeedInfo())) {
            removeResetData(5);
            List<TopicDiscoverCategoryFeed.FeedInfo> list = feed.getFeedInfo();
            for (TopicDiscoverCategoryFeed.FeedInfo bean : list) {
                DiscoveryItem item = new DiscoveryItem(5);
                item.feedInfo = bean;
                // The position comes from indexOf, so entries A, B, C get 0, 1 and 2.
                item.position = list.indexOf(bean);
                mList.add(item);
            }
        }
    }

    public void resetCachedTopicFeedInfo(DiscoveryTopicFeedInfo mDiscoveryTopicFeedInfo) {
        this.mDiscoveryTopicFeedInfo = mDiscoveryTopicFeedInfo;
        // A guest's follow list is nulled on the passed object itself, so fillFollowData adds no
        // follow row for guests.
        if (mDiscoveryTopicFeedInfo != null && Account.INSTANCE.isGuest()) {
            mDiscoveryTopicFeedInfo.attentionList = null;
        }
        // Unlike resetFollowAndTopicSquareData, this always redraws, even for a null feed.
        fillFollowData(mDiscoveryTopicFeedInfo);   //填充关注数据
        fillTopicCategoryRecommendData(mDiscoveryTopicFeedInfo);    //填充话题广场推荐数据
        notifyDataSetChanged();
    }

    public void resetTopicSquareData(TopicDiscoverCategoryFeed feed) {
        // Appends new category-feed rows and redraws the whole list.
        fillTopicCategoryData(feed);
        notifyDataSetChanged();
    }

    //填充关注数据
    private boolean fillFollowData(DiscoveryTopicFeedInfo mDiscoveryTopicFeedInfo) {
        // Returns true for any non-null feed. The old follow row is removed first. The attention
        // list then loses any topic in removedTopics, and the new row is added only if topics
        // remain.
        if (mDiscoveryTopicFeedInfo != null) {
            removeResetData(8);
            checkRemovedTopic(mDiscoveryTopicFeedInfo.attentionList);
            if (CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.attentionList)) {
                DiscoveryItem item = new DiscoveryItem(mDiscoveryTopicFeedInfo, 8);
                if (mList == null)
                    mList = new ArrayList<>();
                // 有热门、banner或直播活动时放在它们之后，都没有时放在顶部
                int trendPosition = getItemPositionByType(3);
                int bannerPosition = getItemPositionByType(10);
                int liveActivityGamePosition = getItemPositionByType(12);
                if (trendPosition != -1 || bannerPosition != -1 || liveActivityGamePosition != -1) {
                    // The row goes right after the last of trend, banner and live activity.
                    // Example: trend at 1, banner at 0 and live activity at -1 give max 1, so the
                    // row is inserted at 2. With only live activity at 3, it is inserted at 4.
                    int index = Math.max(Math.max(Math.max(Math.max(trendPosition, bannerPosition), 0)
                            , liveActivityGamePosition), 0);
                    mList.add(index + 1, item);
                } else {
                    // With none of those rows present, the follow row goes first.
                    mList.add(0, item);
                }
            }
            return true;
        }
        return false;
    }

    //重新填充关注数据
    private void resetFollowData() {
        // Records the follow row's index before the rebuild. If the row was absent, vanished or
        // moved, the whole list is redrawn; only a row rebuilt at the same index, such as at 2
        // before and after, gets a single notifyItemChanged.
        int position = getItemPositionByType(8);
        fillFollowData(mDiscoveryTopicFeedInfo);   //重新填充关注数据
        if (position < 0 || getItemPositionByType(8) != position) {
            notifyDataSetChanged();
        } else
            notifyItemChanged(position);
    }

    // 更新已经关注但还没刷新的话题的新帖数置0
    public void clearFollowTopicPostIncCnt(long topicId) {
        // Dereferences the feed and its attentionList directly, so it must only be called after a
        // feed with a non-null attention list was set. Every entry with the id is zeroed, and then
        // the whole list is redrawn.
        for (TopicInfoBean topic : mDiscoveryTopicFeedInfo.attentionList) {
            if (topic.topicID == topicId) {
                topic.postIncCnt = 0;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 重置共有的关注状态
     */
    public void resetFollowStatus(TopicInfoBean topicBean, long topicId, boolean isAtted) {
        // Any exception in the update is printed and swallowed, which can leave it half applied.
        try {
            // 记录取关的topic
            checkRemovedTopic(topicId, isAtted);
            // The unfollow memory above is updated even when this guard returns early.
            if (CollectionUtils.isEmpty(mList) || topicBean == null) {
                return;
            }
            if (mDiscoveryTopicFeedInfo != null) {
                if (isAtted) {
                    // The count moves on every call, whether or not the topic was already in the
                    // list.
                    mDiscoveryTopicFeedInfo.attentionCount++;
                } else {
                    mDiscoveryTopicFeedInfo.attentionCount--;
                }
            }
            if (isAtted) {
                //先移除之前的数据
                removeExitFollow(topicId);
                // 首位是深度推荐话题时插到第二位，否则插到首位
                if (mDiscoveryTopicFeedInfo != null) {
                    if (mDiscoveryTopicFeedInfo.attentionList == null) {
                        mDiscoveryTopicFeedInfo.attentionList = new ArrayList<>();
                    }
                    if (mDiscoveryTopicFeedInfo.attentionList.size() > 0
                            && mDiscoveryTopicFeedInfo.attentionList.get(NUMBER_ONE_POSITION).deepRecommendTopic) {
                        mDiscoveryTopicFeedInfo.attentionList.add(NUMBER_SECOND_POSITION, topicBean);
                    } else {
                        mDiscoveryTopicFeedInfo.attentionList.add(NUMBER_ONE_POSITION, topicBean);
                    }
                    resetFollowData();
                }
            } else {
                if (mDiscoveryTopicFeedInfo != null && CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.attentionList)) {
                    // The follow row is rebuilt only when the topic was actually in the list.
                    if (removeExitFollow(topicId)) {
                        resetFollowData();
                    }
                    if (CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.attentionList)) {
                        List<TopicInfoBean> attentionList = mDiscoveryTopicFeedInfo.attentionList;
                        // If the only entry left is a create-topic entry, the list is emptied and
                        // the cached info is re-applied. That removes the follow row, rebuilds the
                        // recommend row and redraws everything.
                        if (attentionList.size() == 1 && attentionList.get(NUMBER_ONE_POSITION).isCreateTopic) {
                            mDiscoveryTopicFeedInfo.attentionList.clear();
                            resetCachedTopicFeedInfo(mDiscoveryTopicFeedInfo);
                        }
                    }
                }
            }

            // 查找话题广场对应的话题
            if (mDiscoveryTopicFeedInfo != null && CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.recommendList)) {
                int position = getItemPositionByType(9);
                if (position >= 0) {
                    if (mDiscoveryTopicFeedInfo != null && CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.recommendList)) {
                        for (TopicInfoBean bean : mDiscoveryTopicFeedInfo.recommendList) {
                            // Only the first recommended topic with this id and a different atted
                            // value is updated. After its row is rebound, the method returns early
                            // and skips the event check below.
                            if (bean.topicID == topicId && bean.atted != (isAtted ? 1 : 0)) {
                                bean.atted = isAtted ? 1 : 0;
                                notifyItemChanged(position);
                                return;
                            }
                        }
                    }
                }
            }

            // The event is posted when the count says follows exist but the list is empty, or when
            // every recommended topic is already followed. Both are states the adapter cannot
            // rebuild from the data it holds.
            if (mDiscoveryTopicFeedInfo != null &&
                    ((mDiscoveryTopicFeedInfo.attentionCount > 0 && CollectionUtils.isEmpty(mDiscoveryTopicFeedInfo.attentionList))
                            || (CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.recommendList) && checkAllRecommendDataAllFollowedState()))) {
                EventBus.getDefault().post(new TopicFollowChangedEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False for a missing or empty recommend list. Otherwise true only when no topic has atted ==
     * 0.
     */
    private boolean checkAllRecommendDataAllFollowedState() {
        if (mDiscoveryTopicFeedInfo != null && CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.recommendList)) {
            for (TopicInfoBean bean : mDiscoveryTopicFeedInfo.recommendList) {
                if (bean.atted == 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Removes every entry with the id, not only the first. Returns true if anything was removed.
     */
    private boolean removeExitFollow(long followTopicId) {
        boolean result = false;
        if (mDiscoveryTopicFeedInfo != null && CollectionUtils.isNotEmpty(mDiscoveryTopicFeedInfo.attentionList)) {
            Iterator<TopicInfoBean> iterator = mDiscoveryTopicFeedInfo.attentionList.iterator();
            while (iterator.hasNext()) {
                TopicInfoBean item = iterator.next();
                if (item.topicID == followTopicId) {
                    result = true;
                    iterator.remove();
                }
            }
        }
        return result;
    }

    /**
     * Drops followed topics whose id is in removedTopics and lowers attentionCount once per
     * dropped topic, so a server list that still holds an unfollowed topic does not bring it back.
     */
    private void checkRemovedTopic(List<TopicInfoBean> attentionList) {
        if (CollectionUtils.isNotEmpty(attentionList) && CollectionUtils.isNotEmpty(removedTopics)) {
            Iterator<TopicInfoBean> iterator = attentionList.iterator();
            while (iterator.hasNext()) {
                TopicInfoBean item = iterator.next();
                // The primitive topicID is boxed to Long, and indexOf then compares by value.
                if (removedTopics.indexOf(item.topicID) >= 0) {
                    iterator.remove();
                    if (mDiscoveryTopicFeedInfo != null) {
                        --mDiscoveryTopicFeedInfo.attentionCount;
                    }
                }
            }
        }
    }

    private void checkRemovedTopic(long removeTopicId, boolean isAtted) {
        if (removedTopics != null) {
            if (isAtted) {
                // The long argument cannot narrow to List.remove(int), so Java boxes it and calls
                // remove(Object), which removes the id by value.
                removedTopics.remove(removeTopicId);
            } else if (removedTopics.indexOf(removeTopicId) < 0) {
                // An unfollow adds the id only once.
                removedTopics.add(removeTopicId);
            }
        }
    }

    /**
     * An empty or null list returns early and keeps the current topic rows. Otherwise all title
     * (2) and topic (1) rows are dropped, and one title row plus one row per topic are appended at
     * the end.
     */
    public void resetTopics(List<TopicInfoBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // This uses the adapter's own monitor, the same one held by the synchronized methods
        // resetSearchHot and resetLiveActivity.
        synchronized (this) {
            clearTopicsAndTitle();
            mList.add(new DiscoveryItem(2));
            for (TopicInfoBean topicBean : list) {
                mList.add(new DiscoveryItem(topicBean));
            }

            notifyDataSetChanged();
        }
    }

    public void resetTopicsBanner(List<TopicInfoBean> topicBannerInfoList) {
        if (CollectionUtils.isEmpty(topicBannerInfoList)) return;

        synchronized (this) {
            // Clears the old topic-banner rows and also every title and topic row.
            removeResetData(6);

            clearTopicsAndTitle();
            // Only the first non-null row decides the placement. After a banner (type 10) the new
            // row goes right behind it, as [10, 8] becoming [10, new, 8]; any other first row puts
            // it at index 0. The method then returns.
            for (int i = 0; i < mList.size(); i++) {
                DiscoveryItem discoveryItem = mList.get(i);
                if (discoveryItem != null) {
                    if (discoveryItem.type == 10) {
                        mList.add(i + 1, new DiscoveryItem(topicBannerInfoList));
                    } else {
                        mList.add(0, new DiscoveryItem(topicBannerInfoList));
                    }
                    notifyDataSetChanged();
                    return;
                }
            }

            // This is reached only when the list is empty or holds nothing but nulls.
            mList.add(new DiscoveryItem(topicBannerInfoList));

            notifyDataSetChanged();
        }
    }

    public void resetTrend() {
        synchronized (this) {
            // Drops every trend row (type 3); this method inserts no new one, so the list then
            // holds none before the full redraw.
            removeResetData(3);
            for (int i = 0; i < mList.size(); i++) {
                DiscoveryItem discoveryItem = mList.get(i);
                if (discoveryItem != null) {
                    if (i == 0 && (discoveryItem.type == 11 || discoveryItem.type == 10)) {
                        continue;
                    }
                    if (i == 1 && (discoveryItem.type == 10)) {
                        continue;
                    }
                    break;
                }
            }

            notifyDataSetChanged();
        }

    }

    /**
     * The search-hot row always goes to index 0. A null or empty list only removes the old row.
     */
    public synchronized void resetSearchHot(SearchHotInfoList list) {
        removeResetData(11);
        if (list != null && !CollectionUtils.isEmpty(list.list)) {
            mList.add(0, new DiscoveryItem(list));
        }
        notifyDataSetChanged();
    }

    public synchronized void resetLiveActivity(DailyTaskInfo m) {
        removeResetData(12);
        if (m != null) {
            // count is the number of leading rows to skip: search-hot at 0, a banner at 0 or 1,
            // and trend at 0 to 2. Example: [11, 10, 3, 8] gives 3, so the row goes right after
            // trend, while [8, ...] gives 0.
            int count = 0;
            for (int i = 0; i < mList.size(); i++) {
                DiscoveryItem discoveryItem = mList.get(i);
                if (discoveryItem != null) {
                    if (i == 0 && (11 == discoveryItem.type || 10 == discoveryItem.type || 3 == discoveryItem.type)) {
                        count++;
                        continue;
                    }
                    if (i == 1 && (10 == discoveryItem.type || 3 == discoveryItem.type)) {
                        count++;
                        continue;
                    }
                    if (i == 2 && 3 == discoveryItem.type) {
                        count++;
                        continue;
                    }
                    break;
                }
            }
            DiscoveryItem item = new DiscoveryItem(m);
            // A null argument only removes the old row and redraws.
            mList.add(count, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes title (2) and topic (1) rows wherever they sit, using the iterator so the loop stays
     * valid while it removes.
     */
    private void clearTopicsAndTitle() {
        if (CollectionUtils.isEmpty(mList)) return;
        Iterator<DiscoveryItem> iterator = mList.iterator();
        while (iterator.hasNext()) {
            DiscoveryItem item = iterator.next();
            if (item.type == 2 || item.type == 1) {
                iterator.remove();
            }
        }
    }

    public void resetbannerData(BannerConfig config, Lifecycle lifecycle) {
        // A null config or an empty banner list leaves any existing banner row in place.
        if (config == null || CollectionUtils.isEmpty(config.banners)) {
            return;
        }
        Iterator<BannerItem> itemIterator = config.banners.iterator();
        while (itemIterator.hasNext()) {
            BannerItem item = itemIterator.next();
            if (item == null)
                continue;
            // Banners whose url SchemeUtil does not support are removed from the caller's config
            // itself. Null entries are skipped and stay.
            if (!SchemeUtil.isSupported(item.url)) {
                itemIterator.remove();
            }
        }
        removeResetData(10);
        // If filtering emptied the list, the old banner row is still gone and the view refreshes
        // with no banner. Otherwise the banner goes after a search-hot row at index 0, or at the
        // top.
        if (!CollectionUtils.isEmpty(config.banners)) {
            if (mList.size() > 0 && mList.get(0) != null && 11 == mList.get(0).type) {
                mList.add(1, new DiscoveryItem(config, lifecycle));
            } else {
                mList.add(0, new DiscoveryItem(config, lifecycle));
            }
        }
        notifyDataSetChanged();
    }


    //清除原有数据
    private void removeResetData(int type) {
        // Removes every row of the given type through the iterator and does not notify, so each
        // caller must call notify itself afterwards.
        if (!CollectionUtils.isEmpty(mList)) {
            Iterator<DiscoveryItem> iterator = mList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().type == type) {
                    iterator.remove();
                }
            }
        }
    }
}
