/*
 * Binds one topic entry of the discovery list into a row: cover image, name, fan-count line, a
 * follow button and a strip of up to three post images. The constructor looks up the views once,
 * and setData fills them on each bind but ignores items whose type is not 1. refreshFollowStatus
 * drives the follow button. It reads the atted flag and installs a click listener that either
 * follows or unfollows. Both helper callbacks pass the updated topic back into
 * refreshFollowStatus, so the button flips state once the request reports back. Tapping a post
 * image opens that post's detail page.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.collections.CollectionUtils;
import app.image3.ImageSources;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import util.ColorUtils;
import util.CountFormatter;

import sg.selsavik.R;

public class DiscoveryTopicHolder extends BaseDiscoveryHolder {

    public static final int LAYOUT = R.layout.layout_tab_discovery_topic_item;
    /**
     * Source tag passed only to TopicFollowHelper.follow; the unfollow call does not take it.
     */
    private static final String TOPIC_FOLLOW_FROM = "topiclist";
    private TextView followStatus;
    private WebImageView topicAvatar;
    private TextView topicInfo;
    private TextView topicName;
    private MultiDraweeInTopicView multiDraweeView;
    private FrameLayout avatarContainer;

    public DiscoveryTopicHolder(View itemView) {
        super(itemView);
        this.followStatus = itemView.findViewById(R.id.hot_topic_item_follow);
        this.topicAvatar = itemView.findViewById(R.id.hot_topic_item_avatar);
        this.topicName = itemView.findViewById(R.id.hot_topic_item_name);
        this.topicInfo = itemView.findViewById(R.id.hot_topic_item_info);
        this.avatarContainer = itemView.findViewById(R.id.avatar_container);
        this.multiDraweeView = itemView.findViewById(R.id.post_item_images);
        // The overlay does not depend on bound data, so it is set once here rather than on every
        // bind.
        initCover();
    }

    /**
     * A foreground drawable is drawn above the container's children, so this color layer sits over
     * the cover image.
     */
    private void initCover() {
        this.avatarContainer.setForeground(ColorUtils.getDrawable(R.color.layer_cover_skin_model));
    }

    /**
     * The item view's context is cast to FragmentActivity, so the holder must be inflated with
     * such a context or this throws ClassCastException.
     */
    private void cancelFollow(TopicInfoBean book) {
        TopicFollowHelper.unfollow((FragmentActivity) this.itemView.getContext(), "topic_tab", book, new TopicFollowHelper.FollowResultListener() {
            @Override // cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper.FollowResultListener
            public final void onTopicUpdated(TopicInfoBean topicInfoBean) {
                refreshFollowStatus(topicInfoBean);
            }
        });
    }

    /**
     * On success the button is refreshed and the topic is also saved to PublishedTopicStore; the
     * unfollow path only refreshes the button.
     */
    private void followTopic(final TopicInfoBean data) {
        TopicFollowHelper.follow((FragmentActivity) this.itemView.getContext(), "topic_tab", data, TOPIC_FOLLOW_FROM, new TopicFollowHelper.FollowResultListener() {
            @Override // cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper.FollowResultListener
            public void onTopicUpdated(TopicInfoBean topic) {
                DiscoveryTopicHolder.this.refreshFollowStatus(topic);
                PublishedTopicStore.savePublishedTopic(topic);
            }
        });
    }

    /**
     * atted == 1 gives the followed look with an unfollow action; any other value gives the follow
     * look with a follow action. Each branch sets text, selection, background, color and listener,
     * so a recycled row never keeps the previous topic's button state. The listener captures this
     * data, so a tap acts on the topic from the latest refresh.
     */
    private void refreshFollowStatus(final TopicInfoBean data) {
        if (data.atted == 1) {
            this.followStatus.setText(this.followStatus.getContext().getString(R.string.has_followed));
            this.followStatus.setSelected(true);
            this.followStatus.setBackgroundResource(R.drawable.bg_common_disable);
            this.followStatus.setTextColor(ColorUtils.getColor(R.color.CO_T2));
            this.followStatus.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    cancelFollow(data);
                }
            });
            // Returning here keeps the not-followed styling below from overwriting the followed
            // state.
            return;
        }
        this.followStatus.setText(this.followStatus.getContext().getString(R.string.member_follow));
        this.followStatus.setSelected(false);
        this.followStatus.setBackgroundResource(R.drawable.bg_common_enable);
        this.followStatus.setTextColor(ColorUtils.getColor(R.color.CO_T1));
        this.followStatus.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                followTopic(data);
            }
        });
    }

    @Override // cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder
    public void setData(DiscoveryItem data) {
        // For any other type the views keep whatever an earlier bind put in them.
        if (data.type != 1) {
            return;
        }
        final TopicInfoBean tmpData = data.topicInfo;
        this.topicAvatar.setWebImage(ImageSources.createTopicCoverSource(tmpData.topicCoverID, false));
        this.topicName.setText(tmpData.topicName);
        // A zero or negative fan count hides the line. Otherwise the line reads
        // the formatted count, a space, then fansName.
        if (tmpData.fansCount <= 0) {
            this.topicInfo.setVisibility(View.GONE);
        } else {
            this.topicInfo.setVisibility(View.VISIBLE);
            this.topicInfo.setText(CountFormatter.format(tmpData.fansCount) + " " + tmpData.fansName);
        }
        // The follow button is set before the post strip, so it is current even when the method
        // returns early for missing images.
        refreshFollowStatus(tmpData);
        final List<PostDataBean> postList = tmpData.hotPostList;
        if (CollectionUtils.isEmpty(postList)) {
            this.multiDraweeView.setVisibility(View.GONE);
            return;
        }
        this.multiDraweeView.setVisibility(View.VISIBLE);
        // Collect the first image of each post, at most three
        List<ServerImageBean> images = new LinkedList<>();
        // The post behind each collected image, in the same order as images
        final List<PostDataBean> imagePosts = new LinkedList<>();
        // Takes the first image of each post until three are collected. Example: posts A (no
        // images), B (two images), C (first image null), D and E (one image each) give images B0,
        // D0, E0 and imagePosts B, D, E. The loop stops after E. C is skipped without ending the
        // loop.
        Iterator<PostDataBean> it = postList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PostDataBean post = it.next();
            if (post.images != null && !post.images.isEmpty()) {
                ServerImageBean serverImageBean = post.images.get(0);
                if (serverImageBean != null) {
                    images.add(serverImageBean);
                    imagePosts.add(post);
                }
                // Every add passes through this check, so images never grows past three.
                if (images.size() >= 3) {
                    break;
                }
            }
        }
        // Posts existed, but none had a usable first image, so the strip made visible above is
        // hidden again.
        if (images.isEmpty()) {
            this.multiDraweeView.setVisibility(View.GONE);
            return;
        }
        this.multiDraweeView.setVisibility(View.VISIBLE);
        this.multiDraweeView.setImageValues(images);
        // The listener is replaced on every bind and captures this bind's imagePosts. A tapped
        // position therefore maps to a post of the current topic.
        this.multiDraweeView.setOnItemClickListener(new MultiDraweeInTopicView.OnItemClickListener() {
            @Override // cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView.OnItemClickListener
            public void onItemLongPress() {
            }

            @Override // cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView.OnItemClickListener
            public void onItemClick(int position, Rect bound) {
                // position is checked against the size of imagePosts, so a tap past its end does
                // nothing.
                if (imagePosts.size() > position) {
                    PostDataBean post = imagePosts.get(position);
                    PostDetailNavigator.PostDetailIntentBuilder builder = new PostDetailNavigator.PostDetailIntentBuilder(DiscoveryTopicHolder.this.itemView.getContext());
                    // Both the post object and its id are handed to the detail page, with the
                    // source tag "topicdetail_hot".
                    builder.withPostData(post).withPostId(post.postId).withFrom("topicdetail_hot").start();
                }
            }
        });
    }
}
