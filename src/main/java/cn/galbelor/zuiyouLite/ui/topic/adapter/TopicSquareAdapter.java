/*
 * Lists the topics of one square category. Each row shows a cover, name, fan count and follow
 * button, and for tagId -100 a count of new posts. Tapping a row opens the topic detail and
 * records the tapped position in curJumpPosition; resetFollowStatus later uses it to write back a
 * follow state and fan count for that one row. Follow and unfollow taps go through
 * TopicFollowHelper, whose success callback rebinds the button so it switches between the follow
 * and unfollow actions.
 */
package cn.galbelor.zuiyouLite.ui.topic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;

import app.messages.IdEvent;

import app.image3.ImageSources;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.resource.StringResources;

import sg.selsavik.R;

import util.ColorUtils;
import util.CountFormatter;
import util.DensityUtils;
import util.ToastUtils;

public class TopicSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty LinkedList and is never reassigned; it is only cleared or appended to.
     */
    private List<TopicInfoBean> topicInfoBeanList;
    private Activity activity;
    private int tagId;
    /**
     * -1 means no row has been opened yet, and resetFollowStatus ignores calls in that state.
     */
    private int curJumpPosition = -1;

    public TopicSquareAdapter(FragmentActivity activity, int tagId) {
        this.activity = activity;
        this.topicInfoBeanList = new LinkedList();
        this.tagId = tagId;
    }

    public void addInfoBeanList(List<TopicInfoBean> list, boolean isRefresh) {
        // A null or empty list is ignored even when isRefresh is true, so a refresh with no
        // results keeps the old rows; clearData is what empties them.
        if (list == null || list.size() <= 0) {
            return;
        }
        if (isRefresh) {
            topicInfoBeanList.clear();
            topicInfoBeanList.addAll(list);
            notifyDataSetChanged();
        } else {
            // Appending notifies only the new range, e.g. 10 existing rows plus 5 new ones gives
            // notifyItemRangeInserted(10, 5).
            int i = topicInfoBeanList.size();
            topicInfoBeanList.addAll(list);
            notifyItemRangeInserted(i, list.size());
        }
    }

    public void clearData() {
        // Clearing an already empty list sends no notification.
        if (CollectionUtils.isNotEmpty(topicInfoBeanList)) {
            topicInfoBeanList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return topicInfoBeanList == null ? 0 : topicInfoBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicInfoBean topicInfoBean = topicInfoBeanList.get(position);
        TopicViewHolder topicholder = (TopicViewHolder) holder;
        topicholder.bindData(topicInfoBean, tagId);

        // The click listener is attached again on each bind and captures that bind's position and
        // bean.
        holder.itemView.setOnClickListener(view -> {
            curJumpPosition = position;
            TopicDetailActivity.openTopicDetail(activity, topicInfoBean, topicInfoBean.topicID, 0L, position, "topic_square");
            // Opening a topic with unseen posts sets its postIncCnt to zero and posts an IdEvent
            // with the topic id; the row itself is not rebound here.
            if (topicInfoBean.postIncCnt > 0) {
                topicInfoBean.postIncCnt = 0;
                EventBus.getDefault().post(new IdEvent(topicInfoBean.topicID));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_tab_square_topic_item, parent, false);
        // The holder keeps the activity because its follow calls cast it to FragmentActivity.
        return new TopicViewHolder(itemView, activity);
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public TextView followButton;
        public WebImageView avatarImage;
        public FrameLayout avatarContainer;

        public FrameLayout followContainer;
        public TextView nameText;
        public TextView infoText;
        public TextView postIncText;

        public Activity activity;

        public TopicViewHolder(View itemView, Activity activity) {
            super(itemView);
            followButton = itemView.findViewById(R.id.hot_topic_item_follow);
            avatarImage = itemView.findViewById(R.id.hot_topic_item_avatar);
            nameText = itemView.findViewById(R.id.hot_topic_item_name);
            infoText = itemView.findViewById(R.id.hot_topic_item_info);
            avatarContainer = itemView.findViewById(R.id.avatar_container);
            followContainer = itemView.findViewById(R.id.hot_topic_item_follow_container);
            postIncText = itemView.findViewById(R.id.post_inc_cnt);
            this.activity = activity;
            initCover();
        }

        public void bindData(TopicInfoBean bean, int tagId) {
            // The hot icon is set as the right compound drawable only when hot == 1; passing 0
            // clears it on a reused view.
            avatarImage.setWebImage(ImageSources.createTopicCoverSource(bean.topicCoverID, false));
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.hot == 1 ? R.drawable.ic_hot_topic : 0, 0);
            nameText.setCompoundDrawablePadding(DensityUtils.dp2px(5.0F));
            nameText.setText(bean.topicName);
            // The fan line is hidden for counts of 0 or below; otherwise it shows the formatted
            // count, a space, and fansName.
            if (bean.fansCount <= 0) {
                infoText.setVisibility(View.GONE);
            } else {
                infoText.setVisibility(View.VISIBLE);
                infoText.setText(CountFormatter.format(bean.fansCount) + " " + bean.fansName);
            }

            if (bean.isFromCache) { // cache数据不需要修改关注状态
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                refreshFollowStatus(bean);
            }
            // The new-post badge shows only for tagId -100 with a positive count, capped at "99+":
            // 7 shows "7" and 150 shows "99+". INVISIBLE keeps the badge's space in the layout.
            if (!(tagId == -100 && bean.postIncCnt > 0)) {
                postIncText.setVisibility(View.INVISIBLE);
            } else {
                postIncText.setText(bean.postIncCnt > 99 ? "99+" : String.valueOf(bean.postIncCnt));
                postIncText.setVisibility(View.VISIBLE);
            }
        }

        public void refreshFollowStatus(TopicInfoBean bean) {
            // The click listener is replaced on each refresh, so a tap runs the action that
            // matches the label currently shown.
            if (bean.atted == 1) {
                followButton.setText(followButton.getContext().getString(R.string.has_followed));
                followButton.setSelected(true);
                followContainer.setOnClickListener(v -> onUnfollowClick(bean, v));
            } else {
                followButton.setText(followButton.getContext().getString(R.string.member_follow));
                followButton.setSelected(false);
                followContainer.setOnClickListener(v -> onFollowClick(bean, v));
            }
        }

        private void onFollowClick(TopicInfoBean bean, View v) {
            followTopic(bean);
        }

        public final void onFollowed(TopicInfoBean bean) {
            // The follow tip toast is shown once and then suppressed by a boolean flag in the
            // common preferences.
            if (!AppStorage.getCommonPrefs().getBoolean("preference_follow_topic_tip_showed", false)) {
                ToastUtils.show(StringResources.getString2(R.string.follow_topic_tip));
                AppStorage.getCommonPrefs().edit().putBoolean("preference_follow_topic_tip_showed", true).apply();
            }
            // Rebinds the button from the bean, which the follow helper has already set to atted =
            // 1.
            refreshFollowStatus(bean);

            PublishedTopicStore.savePublishedTopic(bean);
            // 关注之后弹关注的弹窗
            NotificationPermissionDialog.getInstance().showFollowTopicPermissionDialog(activity);
        }

        public final void onUnfollowClick(TopicInfoBean bean, View v) {
            cancelFollow(bean);
        }

        private void initCover() {
            avatarContainer.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
        }

        private void followTopic(TopicInfoBean bean) {
            // "topic_tab" is passed as keyFrom and "topiclist" as groupName; a failed request
            // gives no callback here, so the button keeps its old state.
            TopicFollowHelper.follow((FragmentActivity) activity, "topic_tab", bean, "topiclist", topicInfoBean -> onFollowed(topicInfoBean));
        }

        private void cancelFollow(TopicInfoBean bean) {
            TopicFollowHelper.unfollow((FragmentActivity) activity, "topic_tab", bean, topicInfoBean -> onUnfollowed(topicInfoBean));
        }

        private void onUnfollowed(TopicInfoBean bean) {
            refreshFollowStatus(bean);
        }
    }

    /**
     * Writes a follow state and fan count into the row last opened from this list, but only if
     * that position is still in range and still holds the same topicId; otherwise nothing changes.
     * For example, after row 3 for topic 88 was tapped, a call with topicId 88 updates row 3, and
     * a call with any other id is ignored.
     */
    public void resetFollowStatus(long topicId, boolean atted, long fansCount) {
        try {
            if (curJumpPosition < 0 || CollectionUtils.isEmpty(topicInfoBeanList) || topicInfoBeanList.size() <= curJumpPosition) {
                return;
            }

            TopicInfoBean item = topicInfoBeanList.get(curJumpPosition);
            if (item == null || item.topicID != topicId) {
                return;
            }

            // true becomes atted = 1 and false becomes 0; fansCount is overwritten, not adjusted.
            item.atted = atted ? 1 : 0;
            item.fansCount = fansCount;
            notifyItemChanged(curJumpPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
