/*
 * Shows topic search results as rows with a cover, name, post and fan counts and a follow toggle,
 * and keeps each row's follow state in step with follow actions. Every item uses the same row
 * layout, and each TopicViewHolder binds one TopicInfoBean in setData. setData then calls
 * bindFollowButton, which picks the followed or unfollowed look and click action from the bean's
 * atted flag. Follow and unfollow go through TopicFollowHelper and redraw the whole list when it
 * reports an update, while updateTopicFollowState lets other code flip one topic's flag and redraw
 * only that row.
 */
package cn.galbelor.zuiyouLite.ui.follow.search.topic;


import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchAdapter;
import cn.galbelor.zuiyouLite.ui.follow.search.BaseSearchViewHolder;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.ui.topic.utils.TopicCheckManagerUtils;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;
import holder.HistorySaveEvent;
import app.image3.ImageSources;
import app.resource.StringResources;

import util.ColorUtils;
import util.CountFormatter;

import sg.selsavik.R;

import imagescale.ImageScaleType;

public class TopicSearchAdapter extends BaseSearchAdapter<TopicInfoBean> {

    /**
     * Sets the atted flag (1 followed, 0 not) on the first item in mList whose topicID matches and
     * whose flag differs, then redraws only that position and stops. Example: isFollowed true,
     * topicId 42, item 3 has topicID 42 and atted 0, so it becomes 1 and notifyItemChanged(3)
     * runs; if that item were already 1 the loop goes on. With no match, or an empty list, nothing
     * changes. Any exception during the scan is printed and swallowed.
     */
    public void updateTopicFollowState(boolean isFollowed, long topicId){
        try {
            int atted = isFollowed ? 1 : 0;
            if(CollectionUtils.isNotEmpty(mList)){
                for (int i = 0; i < mList.size(); i++) {
                    TopicInfoBean infoBean = mList.get(i);
                    if(infoBean.topicID == topicId && infoBean.atted != atted){
                        infoBean.atted = atted;
                        notifyItemChanged(i);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, so the parent only supplies layout params.
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_topic, parent, false));
    }

    public class TopicViewHolder extends BaseSearchViewHolder<TopicInfoBean> {
        public WebImageView cover;
        public AppCompatTextView name;
        public AppCompatTextView postsCount, fansCount;
        public AppCompatTextView followButton;

        public TopicViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            name = itemView.findViewById(R.id.name);

            postsCount = itemView.findViewById(R.id.posts_count);
            fansCount = itemView.findViewById(R.id.fans_count);
            followButton = itemView.findViewById(R.id.follow_btn);
            // The skin color filter is applied once, when the holder is created, so it stays on
            // across every later bind.
            cover.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        }

        @Override
        public void setData(TopicInfoBean infoBean) {
            // A center-cropped placeholder is set before the cover is requested by its ID, so the
            // row has an image while the cover loads.
            cover.getHierarchy().setPlaceholderImage(R.mipmap.pic_topic_cover, ImageScaleType.CENTER_CROP);
            cover.setWebImage(ImageSources.createTopicCoverSource(infoBean.topicCoverID, false));
            name.setText(infoBean.topicName);
            // The lambda captures this bind's bean, so a reused holder opens the topic it
            // currently shows.
            itemView.setOnClickListener(v -> openTopic(infoBean, v));

            // postCount is a string holding a decimal integer; an empty one counts as 0.
            postsCount.setText(CountFormatter.format(TextUtils.isEmpty(infoBean.postCount) ? 0 : Long.parseLong(infoBean.postCount))  +  " " + StringResources.getString2(R.string.posts));
            // The fan count is followed by the topic's own fansName label instead of a fixed
            // string resource.
            fansCount.setText(CountFormatter.format(infoBean.fansCount)  +  " " + infoBean.fansName);

            bindFollowButton(infoBean);
        }

        /**
         * Does nothing for a null bean. An atted value of 1 gives the selected, disabled-style
         * followed look whose click unfollows; any other value gives the enabled follow look whose
         * click follows. The listener is replaced on every call so it always acts on the bean just
         * bound.
         */
        public void bindFollowButton(final TopicInfoBean infoBean) {
            if (infoBean != null) {
                if (infoBean.atted == 1) {//已订阅
                    followButton.setText(followButton.getContext().getString(R.string.has_followed));
                    followButton.setSelected(true);
                    followButton.setBackgroundResource(R.drawable.bg_common_disable);
                    followButton.setTextColor(ColorUtils.getColor(R.color.CO_BT1_select));
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFollow(infoBean);
                        }
                    });
                } else {//未订阅
                    followButton.setText(followButton.getContext().getString(R.string.member_follow));
                    followButton.setSelected(false);
                    followButton.setBackgroundResource(R.drawable.bg_common_enable);
                    followButton.setTextColor(ColorUtils.getColor(R.color.CO_BT1_normal));
                    followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followTopic(infoBean);
                        }
                    });
                }
            }
        }

        private void cancelFollow(TopicInfoBean infoBean){
            // The context is cast to FragmentActivity, so the row must be shown inside one. When
            // the helper reports an update, every row is redrawn, not just this one.
            TopicFollowHelper.unfollow((FragmentActivity) itemView.getContext(), "topic_tab", infoBean, new TopicFollowHelper.FollowResultListener() {
                @Override
                public void onTopicUpdated(TopicInfoBean info) {
                    notifyDataSetChanged();
                }
            });
        }

        private void openTopic(TopicInfoBean infoBean, View view) {
            TopicDetailActivity.openTopicDetail(itemView.getContext(), infoBean, infoBean.topicID, 0L, "search");
            // After the detail page is started, a HistorySaveEvent goes to subscribers on the
            // default EventBus; the member list posts the same event when a profile is opened.
            EventBus.getDefault().post(new HistorySaveEvent());
        }

        private void followTopic(TopicInfoBean infoBean){
            // A special topic opens a separate dialog instead of being followed, unless
            // Account.INSTANCE.isRevAuditor() is true.
            if(infoBean.isSpecial() && !Account.INSTANCE.isRevAuditor()){
                TopicCheckManagerUtils.showOtherTopicDialog(itemView.getContext(), infoBean);
            }else {
                // Uses the same "topic_tab" tag as unfollow and adds "search" as the source; on
                // update the callback redraws every row.
                TopicFollowHelper.follow((FragmentActivity) itemView.getContext(), "topic_tab", infoBean, "search", new TopicFollowHelper.FollowResultListener() {
                    @Override
                    public void onTopicUpdated(TopicInfoBean info) {
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
