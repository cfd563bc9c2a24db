/*
 * Builds one ViewPager page per topic, showing the topic's cover, name, fan count, a follow icon
 * and up to three images from its hot posts. instantiateItem inflates a new page, points the
 * shared view fields at it through initView, then fills them through initData, so initView must
 * run first. Follow and unfollow go through TopicFollowHelper; their callbacks redraw the follow
 * icon and call notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, that call
 * makes the pager rebuild every page from the current topics list.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.collections.CollectionUtils;
import app.image3.ImageSources;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.detail.PostDetailNavigator;
import cn.galbelor.zuiyouLite.ui.postlist.widget.MultiDraweeInTopicView;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.LinkedList;
import java.util.List;

import util.CountFormatter;

import sg.selsavik.R;

public class DiscoveryBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<TopicInfoBean> topics;
    /**
     * These view fields belong to whichever page was inflated last, because each instantiateItem
     * call overwrites them through initView.
     */
    private WebImageView topicAvatar;
    private TextView topicName;
    private TextView topicInfo;
    private ImageView followStatus;
    private FrameLayout avatarContainer;
    private MultiDraweeInTopicView multiDraweeView;

    /**
     * Passed to TopicFollowHelper.follow as the source label of a follow request.
     */
    public static final String TOPIC_FOLLOW_FROM = "topiclist";

    public DiscoveryBannerPagerAdapter(Context context, List<TopicInfoBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        // A null topic list yields zero pages and not an exception.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every existing page is stale, so notifyDataSetChanged
        // destroys and re-creates all of them. Follow-state changes show up on the pages only
        // because of this.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object handed back by instantiateItem is the page view itself, so it can be removed
        // directly; isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without attaching to the container and then added by hand, because
        // instantiateItem must also return it as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_discovery_topic_banner_item, container, false);
        container.addView(view);
        initView(view);
        // The pager only asks for positions below getCount, so get(position) stays inside the
        // list.
        initData(view, topics.get(position), position);
        return view;
    }

    private void initView(View view) {
        followStatus = view.findViewById(R.id.hot_topic_item_follow);
        topicAvatar = view.findViewById(R.id.hot_topic_item_avatar);
        topicName = view.findViewById(R.id.hot_topic_item_name);
        topicInfo = view.findViewById(R.id.hot_topic_item_info);
        avatarContainer = view.findViewById(R.id.avatar_container);
        multiDraweeView = view.findViewById(R.id.post_item_images);
    }

    private void initData(View view, TopicInfoBean topic, int position) {
        //avatar
        topicAvatar.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false));
        //name
        topicName.setText(topic.topicName);

        // A fan count of zero or less hides the info line. For example, a fansCount of 1200 shows
        // the CountFormatter text for 1200, then a space, then fansName.
        if (topic.fansCount <= 0) {
            topicInfo.setVisibility(View.GONE);
        } else {
            topicInfo.setVisibility(View.VISIBLE);
            topicInfo.setText(CountFormatter.format(topic.fansCount) + " " + topic.fansName);
        }

        refreshFollowStatus(topic);

        final List<PostDataBean> hotPostList = topic.hotPostList;
        if (CollectionUtils.isEmpty(hotPostList)) {
            multiDraweeView.setVisibility(View.GONE);
        } else {
            // A page gets a click that opens topic detail only when the topic has hot posts. With
            // an empty or null list, the page has no click listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开话题详情
                    TopicDetailActivity.openTopicDetail(context,
                            topic, topic.topicID, position, "tag_recommend");
                }
            });

            multiDraweeView.setVisibility(View.VISIBLE);
            List<ServerImageBean> imageList = new LinkedList<>();
            final List<PostDataBean> imagePostList = new LinkedList<>();
            // Takes the first image of each hot post, skips posts with no images or a null first
            // image, and stops at three. Example: posts A (no images), B, C (null first image), D,
            // E, F give images from B, D and E. imagePostList grows in step with imageList, so
            // index i maps to the post that owns image i.
            for (PostDataBean postDataBean : hotPostList) {
                if (postDataBean.images == null || postDataBean.images.isEmpty()) {
                    continue;
                }
                ServerImageBean imageBean = postDataBean.images.get(0);
                if (imageBean != null) {
                    imageList.add(imageBean);
                    imagePostList.add(postDataBean);
                }
                if (imageList.size() >= 3) {
                    break;
                }
            }

            // Every hot post lacked a usable first image, so the image strip is hidden.
            if (imageList.isEmpty()) {
                multiDraweeView.setVisibility(View.GONE);
            } else {
                multiDraweeView.setVisibility(View.VISIBLE);
                multiDraweeView.setImageValues(imageList);
                multiDraweeView.setOnItemClickListener(new MultiDraweeInTopicView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index, Rect rect) {
                        // Guards against an index beyond the list of posts whose images are shown.
                        if (imagePostList.size() > index) {
                            PostDataBean post = imagePostList.get(index);

                            // Opens post detail for the post whose image was tapped, tagged
                            // "tag_recommend".
                            new PostDetailNavigator.PostDetailIntentBuilder(context)
                                    .withPostData(post)
                                    .withPostId(post.postId)
                                    .withFrom("tag_recommend")
                                    .start();
                        }
                    }

                    @Override
                    public void onItemLongPress() {

                    }
                });
            }
        }
    }

    private void refreshFollowStatus(TopicInfoBean topic) {
        // An atted value of 1 hides the follow icon and binds unfollow to it. Any other value
        // shows the icon and binds followTopic.
        if (topic.atted == 1) {
            followStatus.setVisibility(View.GONE);
            followStatus.setOnClickListener(v -> {
                cancelFollow(topic);
            });
        } else {
            followStatus.setVisibility(View.VISIBLE);
            followStatus.setOnClickListener(v -> {
                followTopic(topic);
            });
        }
    }

    private void cancelFollow(TopicInfoBean topic) {
        // The context must be a FragmentActivity; any other context makes this cast throw on the
        // first tap.
        TopicFollowHelper.unfollow((FragmentActivity) context, "topic_tab",
                topic, new TopicFollowHelper.FollowResultListener() {
                    @Override
                    public void onTopicUpdated(TopicInfoBean topic) {
                        refreshFollowStatus(topic);
                        notifyDataSetChanged();  //更新banner状态
                    }
                });
    }

    private void followTopic(TopicInfoBean topic) {
        TopicFollowHelper.follow((FragmentActivity) context, "topic_tab",
                topic, TOPIC_FOLLOW_FROM, new TopicFollowHelper.FollowResultListener() {
                    @Override
                    public void onTopicUpdated(TopicInfoBean topic) {
                        refreshFollowStatus(topic);
                        // After a successful follow, the topic is also saved in
                        // PublishedTopicStore before the pages are rebuilt.
                        PublishedTopicStore.savePublishedTopic(topic);
                        notifyDataSetChanged(); //更新banner状态
                    }
                });
    }

    public List<TopicInfoBean> getTopics() {
        return topics;
    }

    /**
     * Swaps the list without notifying the pager, so the caller must call notifyDataSetChanged for
     * the change to show.
     */
    public void setTopics(List<TopicInfoBean> topics) {
        this.topics = topics;
    }

    public void setData(List<TopicInfoBean> topics) {
        // A null or empty list is ignored and the current pages stay; otherwise the list is
        // replaced and all pages are rebuilt.
        if (CollectionUtils.isEmpty(topics)) {
            return;
        }
        this.topics = topics;
        notifyDataSetChanged();
    }
}
