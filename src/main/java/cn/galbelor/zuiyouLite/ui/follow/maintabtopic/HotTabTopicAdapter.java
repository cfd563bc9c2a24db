/*
 * RecyclerView adapter for a topic tab whose rows can be topics, titles or a resource drawer.
 * Callers change the data through addInfoBeanList, changeTopicListState and resetFollowStatus;
 * each of these updates topicInfoBeanList, rebuilds diffItemList with convertToDiffItem and then
 * calls notifyDataSetChanged. diffItemList is the list that getItemCount, getItemViewType and
 * onBindViewHolder read. convertToDiffItem emits TYPE_TOPIC items only, one for each non-null bean
 * with atted == 1, in list order. Topic rows open the topic detail screen when clicked, and their
 * holders follow or unfollow topics through TopicFollowHelper, then rebind the button from the
 * returned bean.
 */
package cn.galbelor.zuiyouLite.ui.follow.maintabtopic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.discovery.TrendActivity;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

import util.ColorUtils;
import util.CountFormatter;
import util.ToastUtils;
import util.DensityUtils;

import sg.selsavik.R;

import app.resource.StringResources;

import app.image3.ImageSources;

public class HotTabTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants; onCreateViewHolder maps TYPE_TITLE and TYPE_TOPIC to their layouts and
     * any other value to the drawer layout.
     */
    public static final int TYPE_TOPIC = 0;

    public static final int TYPE_TITLE = 1;

    public static final int TYPE_RESOURCE = 2;

    /**
     * Used to inflate rows and passed to every holder; TopicViewHolder casts it to
     * FragmentActivity for follow calls, so it must be one when those calls run.
     */
    private Activity activity;
    /**
     * Records which list the last changeTopicListState call selected.
     */
    private boolean isShowFollowList;
    /**
     * Source lists for changeTopicListState: previouTopicInfos for the follow view and
     * topTopicInfos for the other; a null or empty source keeps the current beans.
     */
    private List<TopicInfoBean> topTopicInfos;
    private List<TopicInfoBean> previouTopicInfos;
    /**
     * Bean list from which every rebuild of diffItemList is made; changeItemState edits these
     * beans in place.
     */
    private List<TopicInfoBean> topicInfoBeanList;
    /**
     * Row model for the RecyclerView; it must be rebuilt after any change to topicInfoBeanList and
     * before notifying.
     */
    private List<DiffItem> diffItemList;

    /**
     * Default of 5, replaced only by positive values passed to resetFollowTopNum.
     */
    private int topNum = 5;


    public HotTabTopicAdapter(Activity activity) {
        this.activity = activity;
        topicInfoBeanList = new LinkedList<>();
        diffItemList = new LinkedList<>();
    }


    /**
     * Null or empty input returns before any notify, so this method cannot clear the list. For
     * example, 3 existing beans plus 2 new ones with isClearBefore false gives 5 beans, and the
     * rows are then rebuilt from the followed ones among them.
     */
    public void addInfoBeanList(List<TopicInfoBean> beanList, boolean isClearBefore) {
        if (beanList == null || beanList.isEmpty()) {
            return;
        }

        // Guards against the field having been nulled, so addAll below always has a list.
        if (topicInfoBeanList == null) {
            topicInfoBeanList = new LinkedList<>();
        }

        if (isClearBefore) {
            topicInfoBeanList.clear();
            topicInfoBeanList.addAll(beanList);
        } else {
            topicInfoBeanList.addAll(beanList);
        }

        convertToDiffItem();
        notifyDataSetChanged();
    }


    /**
     * 我的关注与热门切换刷新数据
     */
    public void changeTopicListState(boolean showFollow) {
        // The flag is stored even when the chosen source is empty; in that case the beans stay as
        // they were, but the rows are still rebuilt and redrawn.
        isShowFollowList = showFollow;
        if (showFollow) {
            if (previouTopicInfos != null && previouTopicInfos.size() > 0) {
                topicInfoBeanList.clear();
                topicInfoBeanList.addAll(previouTopicInfos);
            }
        } else {
            if (topTopicInfos != null && topTopicInfos.size() > 0) {
                topicInfoBeanList.clear();
                topicInfoBeanList.addAll(topTopicInfos);
            }
        }
        convertToDiffItem();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return diffItemList == null ? 0 : diffItemList.size();
    }


    private void convertToDiffItem() {
        // Cleared first so that repeated rebuilds do not duplicate rows.
        diffItemList.clear();
        List<TopicInfoBean> followitems = new LinkedList<>();
        List<TopicInfoBean> unfollowitems = new LinkedList<>();
        // Null beans are skipped; atted == 1 means followed, and any other value, not only 0, goes
        // to the unfollowed list.
        for (TopicInfoBean bean:topicInfoBeanList){
            if (bean == null){
                continue;
            }
            if (bean.atted == 1){
                followitems.add(bean);
            } else {
                unfollowitems.add(bean);
            }
        }
        // Only followed beans become rows, in their original order; the unfollowed list produces
        // no rows. For example, beans A(atted 1), B(0), null, C(1) give two topic rows: A, then C.
        if (!followitems.isEmpty()){
            for (TopicInfoBean topicInfoBean :followitems){
                diffItemList.add(new DiffItem(TYPE_TOPIC,topicInfoBean,null));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A resource item at position 0 is returned at once; all other positions go through the
        // bounded lookup below.
        if (position == 0 && diffItemList.get(position).viewType() == TYPE_RESOURCE){
            return TYPE_RESOURCE;
        }
        // Positions past the end or holding a null item fall back to TYPE_TOPIC.
        if (diffItemList != null && diffItemList.size() > position) {
            DiffItem diffItem = diffItemList.get(position);
            if (diffItem != null) {
                return diffItem.viewType();
            }
        }
        return TYPE_TOPIC;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type decides which holder cast below is valid, matching the mapping in
        // onCreateViewHolder.
        int type = getItemViewType(position);

        if (type == TYPE_TOPIC) {
            final TopicInfoBean topicInfo = diffItemList.get(position).topicInfo();
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.bindTopic(topicInfo);
            // A new listener is set on each bind, so it captures this bind's bean and position;
            // "tag_list" is the source label passed to the detail screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailActivity.openTopicDetail(activity, topicInfo, topicInfo.topicID,
                            position, "tag_list");
                }
            });
        } else if (type == TYPE_TITLE){
            HotTabTopicAdapter.DiffItem diffItem = diffItemList.get(position);
            HotTabTopicAdapter.TitleViewHolder titleViewHolder = (HotTabTopicAdapter.TitleViewHolder) holder;
            HotTabTopicAdapter.TitleItemHelper titleItemHelper = diffItem.helper();
            titleViewHolder.bindTitle(titleItemHelper.titleText, titleItemHelper.titleShown);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's activity rather than the parent's context; every type other
        // than title or topic gets the drawer layout.
        if (viewType == TYPE_TITLE){
            return new TitleViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_tab_topic_textdes_item, parent, false),activity);
        } else if (viewType == TYPE_TOPIC) {
            return new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_tab_hot_topic_item, parent, false),activity);
        } else {
            return new DrawerViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_drawer_resource_item, parent, false),activity);
        }
    }


    /**
     * Updates the matching bean, rebuilds the rows and returns true when no other bean is still
     * followed. For example, with topics 7 and 9 both followed, unfollowing 7 returns false
     * because 9 remains; afterwards only 9 has a row.
     */
    public boolean resetFollowStatus(long topicId, boolean isAtted, long fansCount) {
        List<TopicInfoBean> cancelFollowTopic = changeItemState(topicId, topicInfoBeanList, isAtted, fansCount);
        convertToDiffItem();
        notifyDataSetChanged();
        return CollectionUtils.isEmpty(cancelFollowTopic);
    }

    /**
     * Walks every bean: each bean with the given id is updated, so duplicates are all changed, and
     * every other followed bean is collected.
     */
    private List<TopicInfoBean> changeItemState(long topicID, List<TopicInfoBean> topics,
                                                boolean isAtted, long newFollowCount) {
        List<TopicInfoBean> cancelFollowTopics = new LinkedList<>();
        if (topics == null || topics.size() <= 0) {
            return cancelFollowTopics;
        }
        //遍历找到需要设置关注状态的item
        for(int i = 0 ; i < topics.size() ; i ++) {
            TopicInfoBean info = topics.get(i);
            if (info == null) {
                continue;
            }

            //此处只关心关注列表的数据
            if (info.topicID == topicID) {
                // The change is made on the shared bean object, so other places that hold the same
                // bean see the new state and fan count.
                info.atted = isAtted ? 1 : 0;
                info.fansCount = newFollowCount;
            } else {
                if (info.atted == 1) {
                    cancelFollowTopics.add(info);
                }
            }
        }
        return cancelFollowTopics;
    }

    /**
     * 设置关注话题数量
     */
    public void resetFollowTopNum(int topNum){
        // Zero and negative values are ignored, so topNum stays positive.
        if (topNum > 0) {
            this.topNum = topNum;
        }
    }

    /**
     * Holder for a topic row showing the cover, the name with an optional hot icon, a fan-count
     * line and a follow button.
     */
    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public WebImageView cover;
        public TextView nameView;
        public TextView followButton;
        public TextView infoView;
        public FrameLayout avatarContainer;
        public Activity activity;

        public TopicViewHolder(View itemView, Activity activity) {
            super(itemView);

            followButton = itemView.findViewById(R.id.hot_topic_item_follow);
            cover = itemView.findViewById(R.id.hot_topic_item_avatar);
            nameView = itemView.findViewById(R.id.hot_topic_item_name);
            infoView = itemView.findViewById(R.id.hot_topic_item_info);
            avatarContainer = itemView.findViewById(R.id.avatar_container);

            // The follow button is hidden when the holder is created, even though
            // refreshFollowStatus still sets its text, style and click action.
            followButton.setVisibility(View.GONE);

            this.activity = activity;
            initCover();
        }

        private void initCover() {
            // Puts a colour overlay from R.color.layer_cover_skin_model over the avatar container.
            avatarContainer.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
        }

        public void bindTopic(final TopicInfoBean bean) {
            cover.setWebImage(ImageSources.createTopicCoverSource(bean.topicCoverID, false));
            // The hot icon goes in the right-hand drawable slot only when hot == 1; 0 clears the
            // slot, so a recycled row does not keep an old icon.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.hot == 1 ? R.drawable.ic_hot_topic : 0, 0);
            nameView.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
            nameView.setText(bean.topicName);
            // A fan count of zero or less hides the info line; otherwise it shows the formatted
            // count, a space and fansName.
            if (bean.fansCount <= 0) {
                infoView.setVisibility(View.GONE);
            } else {
                infoView.setVisibility(View.VISIBLE);
                infoView.setText(CountFormatter.format(bean.fansCount) + " " + bean.fansName);
            }

            refreshFollowStatus(bean);
        }

        /**
         * Both branches set the text, selected state, background, text colour and click action, so
         * a recycled holder never keeps the previous bean's follow state.
         */
        public void refreshFollowStatus(final TopicInfoBean bean) {
            if (bean.atted == 1) {
                followButton.setText(followButton.getContext().getString(R.string.has_followed));
                followButton.setSelected(true);
                followButton.setBackgroundResource(R.drawable.bg_common_disable);
                followButton.setTextColor(ColorUtils.getColor(R.color.CO_T2));

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the unfollow action with the bean captured when the listener was
                        // set, not one fetched later.
                        cancelFollow(bean);
                    }
                });
            } else {
                followButton.setText(followButton.getContext().getString(R.string.member_follow));
                followButton.setSelected(false);
                followButton.setBackgroundResource(R.drawable.bg_common_enable);
                followButton.setTextColor(ColorUtils.getColor(R.color.CO_T1));

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followTopic(bean);
                    }
                });
            }
        }

        private void cancelFollow(final TopicInfoBean topicInfoBean) {
            TopicFollowHelper.unfollow((FragmentActivity) activity, "topic_tab", topicInfoBean, new TopicFollowHelper.FollowResultListener() {
                @Override
                public void onTopicUpdated(TopicInfoBean bean) {
                    // Rebinds from the bean that TopicFollowHelper returns, so the button reflects
                    // the server result.
                    refreshFollowStatus(bean);
                }
            });
        }

        private void followTopic(final TopicInfoBean topicInfoBean) {
            TopicFollowHelper.follow((FragmentActivity) activity, "topic_tab", topicInfoBean, "topiclist", new TopicFollowHelper.FollowResultListener() {
                @Override
                public void onTopicUpdated(TopicInfoBean bean) {
                    // The follow tip is shown once per install: the preference flag is set right
                    // after the first toast.
                    if (!AppStorage.getCommonPrefs().getBoolean("preference_follow_topic_tip_showed", false)) {
                        ToastUtils.show(StringResources.getString2(R.string.follow_topic_tip));
                        AppStorage.getCommonPrefs().edit().putBoolean("preference_follow_topic_tip_showed", true).apply();
                    }
                    refreshFollowStatus(bean);
                    // After a follow, the topic is also saved to PublishedTopicStore and the
                    // notification permission dialog is asked for.
                    PublishedTopicStore.savePublishedTopic(bean);
                    NotificationPermissionDialog.getInstance().showFollowTopicPermissionDialog(activity);
                }
            });
        }
    }

    /**
     * Holds a title's text and whether its divider line is shown; TitleViewHolder.bindTitle takes
     * both.
     */
    public class TitleItemHelper{

        private String titleText;

        private boolean titleShown;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public View lineView;
        public TextView textView;

        public TitleViewHolder(final View itemView, final Activity activity) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line);
            textView = itemView.findViewById(R.id.text);
        }

        public void bindTitle(String text, boolean shown) {
            textView.setText(text);
            // The divider is hidden with GONE, so it takes no space when the title has no line.
            lineView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public class DiffItem {

        public int viewType;
        public TopicInfoBean topicInfo;

        /**
         * One row of the list, pairing a view type with its topic bean.
         */
        public DiffItem(int viewType, TopicInfoBean topicInfo, TitleItemHelper helper) {
           this.viewType = viewType;
           this.topicInfo = topicInfo;
        }

        public int viewType() {
            return viewType;
        }

        public TopicInfoBean topicInfo() {
            return topicInfo;
        }

        public HotTabTopicAdapter.TitleItemHelper helper() {
            return null;
        }
    }

    /**
     * Holder for the resource drawer row; each of its three entries opens TrendActivity with its
     * own fixed number and the "drawer" source label.
     */
    public static class DrawerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout emosiLayout;
        public LinearLayout musikLayout;
        public LinearLayout muslimLayout;
        public Activity activity;

        public DrawerViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            emosiLayout = itemView.findViewById(R.id.emosiLinearLayout);
            musikLayout = itemView.findViewById(R.id.musikLinearLayout);
            muslimLayout = itemView.findViewById(R.id.muslimLinearLayout);

            emosiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrendActivity.open(v.getContext(), 1, "drawer");
                }
            });

            musikLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrendActivity.open(v.getContext(), 2, "drawer");
                }
            });

            muslimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrendActivity.open(v.getContext(), 3, "drawer");
                }
            });
        }
    }
}
