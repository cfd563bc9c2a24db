/*
 * Shows a list of topics in a RecyclerView, using one of two row styles chosen for the whole
 * adapter by the hasFollow flag. When hasFollow is false, each row is a DiscoveryTopicItemHolder:
 * it takes its cover from the first image of the topic's first hot post, shows a media-type badge
 * and a capped new-post count, and can act as a create-topic entry. When hasFollow is true, each
 * row is a DiscoveryGoodTopicItemHolder with a title, a description, the topic's own cover and a
 * follow text button. setData replaces the list contents and bindItem fills the views and sets
 * click listeners. Follow and unfollow requests go through TopicFollowHelper, and its callbacks
 * re-run refreshFollowStatus with the returned topic.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.collections.CollectionUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.media.ImageData;
import cn.galbelor.zuiyouLite.data.media.ImageDataList;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.DiscoveryTopicFeedInfo;
import cn.galbelor.zuiyouLite.data.topic.TopicCovers;
import cn.galbelor.zuiyouLite.data.topic.TopicCoversData;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.ui.publish.selecttopic.PublishedTopicStore;
import cn.galbelor.zuiyouLite.ui.topic.TopicCreateActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.ui.topic.TopicFollowHelper;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import analytics2.StatLogger;

import java.util.ArrayList;
import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.ColorUtils;

import com.facebook.drawee.controller.AbstractDraweeController;

import sg.selsavik.R;

import app.image3.ImageSources;
import com.facebook.drawee.drawable.ScalingUtils.ScaleType;

public class TopicTagItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps this reference without copying it, so setData clears and refills the
     * caller's own list.
     */
    private List<TopicInfoBean> feedContents;
    private DiscoveryTopicFeedInfo feedInfo;
    /**
     * getItemViewType is not overridden and onCreateViewHolder ignores viewType, so this flag
     * alone decides the holder class for every position.
     */
    private boolean hasFollow;
    private Context context;

    public TopicTagItemAdapter(Context context, boolean hasFollow, DiscoveryTopicFeedInfo feedInfo, List<TopicInfoBean> feedContents) {
        this.context = context;
        this.hasFollow = hasFollow;
        this.feedInfo = feedInfo;
        this.feedContents = feedContents;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of a NullPointerException.
        return feedContents == null ? 0 : feedContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicInfoBean item = feedContents.get(position);
        // The holder class depends only on hasFollow, so exactly one of these branches runs for a
        // given adapter.
        if (holder instanceof DiscoveryTopicItemHolder) {
            ((DiscoveryTopicItemHolder) holder).bindItem(item);
        } else if (holder instanceof DiscoveryGoodTopicItemHolder) {
            ((DiscoveryGoodTopicItemHolder) holder).bindItem(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the root's XML layout_width and
        // layout_height are not turned into LayoutParams at this point.
        if (!hasFollow) {
            return new DiscoveryTopicItemHolder(hasFollow,
                    LayoutInflater.from(context).inflate(DiscoveryTopicItemHolder.layoutRes, null), feedInfo);
        } else {
            return new DiscoveryGoodTopicItemHolder(hasFollow,
                    LayoutInflater.from(context).inflate(DiscoveryGoodTopicItemHolder.layoutRes, null), feedInfo);
        }
    }

    /**
     * A null or empty input is ignored, so this method can never empty the adapter.
     */
    public void setData(List<TopicInfoBean> items) {
        if (CollectionUtils.isNotEmpty(items)) {
            try {
                List<TopicInfoBean> newItems = new ArrayList<>();
                // Copying first matters when the caller passes the adapter's own list: without the
                // copy, clear() below would erase the source before addAll reads it.
                newItems.addAll(items);
                // same size: refresh the items in place instead of a full reload
                boolean sizeSame = CollectionUtils.isNotEmpty(this.feedContents) && this.feedContents.size() == newItems.size();
                // The size comparison above must happen before the clear; after it, the old size
                // would be lost.
                if (this.feedContents == null) {
                    this.feedContents = new ArrayList<>();
                }
                this.feedContents.clear();
                this.feedContents.addAll(newItems);
                if (sizeSame) {
                    // Example: six old items and six new items give notifyItemRangeChanged(0, 6).
                    // Six old and eight new fall to notifyDataSetChanged.
                    notifyItemRangeChanged(0, newItems.size());
                } else {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If copying or notifying throws, a full refresh still tells the RecyclerView to
                // rebind from whatever feedContents now holds.
                notifyDataSetChanged();
            }
        }
    }

    public static class DiscoveryTopicItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_title)
        AppCompatTextView mTitle;
        @BindView(R.id.list_image)
        WebImageView listImage;
        @BindView(R.id.topic_container)
        LinearLayout topicContainer;
        @BindView(R.id.media_type)
        SimpleDraweeView mediaType;
        @BindView(R.id.add_follow)
        SimpleDraweeView followStatus;
        @BindView(R.id.post_inc_cnt)
        AppCompatTextView postIncCntView;
        @BindView(R.id.my_follow_recommend_flag)
        TextView followRecommendFlag;


        /**
         * Taken from the item view. bindItem checks it against Activity, and the follow calls cast
         * it to FragmentActivity.
         */
        public final Context context;
        public DiscoveryTopicFeedInfo feedInfo;
        public boolean hasFollow;

        public DiscoveryTopicItemHolder(boolean hasFollow, final View itemView, DiscoveryTopicFeedInfo feedInfo) {
            super(itemView);

            this.context = itemView.getContext();
            this.feedInfo = feedInfo;
            this.hasFollow = hasFollow;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Chooses between a create-topic entry and a normal topic. The whole body sits in a try
         * block, so any exception just leaves the row partly filled.
         */
        public void bindItem(TopicInfoBean itemDto) {

            try {
                followStatus.setVisibility(hasFollow ? View.VISIBLE : View.GONE);

                // The create-topic entry needs an Activity context because openForResult takes
                // one. With any other context the item goes through the normal branch.
                if (null != itemDto && itemDto.isCreateTopic && context instanceof Activity) {
                    listImage.setBackground(ColorUtils.getDrawable(R.drawable.ic_discovery_hashtag_creat));
                    // A recycled holder may still show an earlier topic's name, so the create
                    // entry blanks the title and hides the badge, flag and count.
                    mTitle.setText("");
                    mediaType.setVisibility(View.GONE);
                    followRecommendFlag.setVisibility(View.GONE);
                    postIncCntView.setVisibility(View.INVISIBLE);
                    // A click logs the create event and starts TopicCreateActivity for a result
                    // with request code 1001. The result returns to the activity that is this
                    // row's context.
                    topicContainer.setOnClickListener(view -> {
                        postIncCntView.setVisibility(View.INVISIBLE);
                        StatLogger.statWithContext(BaseApplication.getAppContext(),
                                "click", "discover_topic_create", null, null);
                        TopicCreateActivity.openForResult((Activity) context, "", 1001);
                    });
                } else {
                    if (hasFollow) {
                        refreshFollowStatus(itemDto);
                    }
                    // The title is written only when the item has a non-empty name.
                    if (itemDto != null && !TextUtils.isEmpty(itemDto.topicName)) {
                        mTitle.setText(String.format("%s", itemDto.topicName));
                    }
                    if (itemDto.deepRecommendTopic) {
                        followRecommendFlag.setVisibility(View.VISIBLE);
                    } else {
                        followRecommendFlag.setVisibility(View.GONE);
                    }
                    // Placeholder and failure images are reset on every bind. They show while the
                    // cover loads and when it fails.
                    listImage.getHierarchy().setPlaceholderImage(R.mipmap.image_topic_bg_n, ScaleType.CENTER_CROP);
                    listImage.getHierarchy().setFailureImage(R.mipmap.image_topic_bg_n, ScaleType.CENTER_CROP);

                    // The badge starts hidden and is shown again only when the first hot post has
                    // a non-null first image.
                    mediaType.setVisibility(View.GONE);
                    List<PostDataBean> hotPosts = itemDto.hotPostList;
                    if (CollectionUtils.isNotEmpty(hotPosts)) {
                        PostDataBean postDataBean = hotPosts.get(0);
                        if (null != postDataBean.images && !postDataBean.images.isEmpty()) {

                            ServerImageBean image = postDataBean.images.get(0);
                            if (image != null) {
                                // Checks run in this order: gif or gif-mp4, then long picture,
                                // then video, else the picture icon. An image that is both a long
                                // picture and a video therefore gets the picture icon.
                                if (image.imageIsGif() || image.imageIsGifMp4()) {
                                    mediaType.setImageResource(R.mipmap.ic_posttype_gif);
                                } else if (image.imageIsLongPic()) {
                                    mediaType.setImageResource(R.mipmap.ic_posttype_picture);
                                } else if (image.imageIsVideo()) {
                                    mediaType.setImageResource(R.mipmap.ic_posttype_video);
                                } else {
                                    mediaType.setImageResource(R.mipmap.ic_posttype_picture);
                                }
                                mediaType.setVisibility(View.VISIBLE);

                                // The cover URL is the first aspect360 URL, else the first
                                // aspect540 URL. If neither exists, the URL stays null and the
                                // fallback below is used.
                                String url = null;
                                ImageDataList imageDataList = image.imageDataList;
                                if (imageDataList != null) {
                                    ImageData aspect360 = imageDataList.aspect360;
                                    if (aspect360 != null && CollectionUtils.isNotEmpty(aspect360.urls)) {
                                        url = imageDataList.aspect360.urls.get(0);
                                    } else {
                                        ImageData aspect540 = imageDataList.aspect540;
                                        if (aspect540 != null && CollectionUtils.isNotEmpty(aspect540.urls)) {
                                            url = imageDataList.aspect540.urls.get(0);
                                        }
                                    }
                                }

                                if (!TextUtils.isEmpty(url)) {
                                    loadCover(itemDto, url);
                                } else {
                                    // With no usable size variant, the cover is built from the
                                    // image's own id, not the topic's cover id.
                                    loadTopicCover(itemDto, image.id);
                                }
                            }
                        } else {
                            // When the first hot post has no images, or there are no hot posts at
                            // all, the topic's own cover is used.
                            loadTopicCover(itemDto, itemDto.topicCoverID);
                        }
                    } else {
                        loadTopicCover(itemDto, itemDto.topicCoverID);
                    }

                    int postIncCnt = itemDto.postIncCnt;
                    // Examples: 5 shows "5", 99 shows "99", 100 shows "99+", and 0 or a negative
                    // count hides the view. INVISIBLE keeps the view's space in the layout.
                    if (postIncCnt > 0) {
                        String inc;
                        if (postIncCnt <= 99) {
                            inc = String.valueOf(postIncCnt);
                        } else {
                            inc = "99+";
                        }
                        postIncCntView.setText(inc);
                        postIncCntView.setVisibility(View.VISIBLE);
                    } else {
                        postIncCntView.setVisibility(View.INVISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The URL starts as the one built from topicCoverID. A server-sent cover overrides it: the
         * first aspectLow URL wins, else the first origin URL.
         */
        private void loadTopicCover(TopicInfoBean itemDto, long topicCoverID) {
            try {
                String url = ImageSources.originUrl(topicCoverID);
                if (itemDto != null && itemDto.topicCovers != null) {
                    TopicCovers topicCovers = itemDto.topicCovers;
                    TopicCoversData aspectLow = topicCovers.aspectLow;
                    if (aspectLow != null && CollectionUtils.isNotEmpty(aspectLow.urls)) {
                        url = topicCovers.aspectLow.urls.get(0);
                    } else {
                        TopicCoversData origin = topicCovers.origin;
                        if (origin != null && CollectionUtils.isNotEmpty(origin.urls)) {
                            url = topicCovers.origin.urls.get(0);
                        }
                    }
                }
                loadCover(itemDto, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Besides loading the image, this sets the container's click listener. That replaces any
         * create-topic listener left on this recycled holder from an earlier bind.
         */
        private void loadCover(TopicInfoBean itemDto, String url) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .build();
            listImage.setController(controller);
            topicContainer.setOnClickListener(view -> openTopicDetail(itemDto, view));
        }

        /**
         * Zeroing postIncCnt on the item as well as hiding the view means the count stays hidden
         * when this row is bound again.
         */
        public final void openTopicDetail(TopicInfoBean itemDto, View view) {
            postIncCntView.setVisibility(View.INVISIBLE);
            itemDto.postIncCnt = 0;
            TopicDetailActivity.openTopicDetail(itemView.getContext(), itemDto, itemDto.topicID, 0L, "topic_discovery");
        }

        private void refreshFollowStatus(TopicInfoBean itemDto) {
            // atted equal to 1 counts as followed and hides the follow icon. Any other value shows
            // the icon and wires it to follow.
            if (itemDto.atted == 1) {
                followStatus.setVisibility(View.GONE);
                followStatus.setOnClickListener(view -> onUnfollowClick(itemDto, view));
            } else {
                followStatus.setVisibility(View.VISIBLE);
                followStatus.setOnClickListener(view -> onFollowClick(itemDto, view));
            }
        }

        public final void onFollowClick(TopicInfoBean info, View view) {
            followTopic(info);
        }

        private void onUnfollowClick(TopicInfoBean topicInfoBean, View view) {
            cancelFollow(topicInfoBean);
        }

        /**
         * 关注话题
         */
        private void followTopic(TopicInfoBean info) {
            // Logged-in users see the icon vanish before the request completes. onFollowFailed
            // restores it, while guests keep the icon throughout.
            if (!Account.INSTANCE.isGuest()) {
                followStatus.setVisibility(View.GONE);
            }
            // The cast throws ClassCastException if the row's context is not a FragmentActivity.
            TopicFollowHelper.followWithRollback((FragmentActivity) context, "topic_tab", info, "topiclist",
                    new TopicFollowHelper.FollowListener() {
                        @Override
                        public void onTopicUpdated(TopicInfoBean info) {
                            // The listener is an anonymous class, so it reaches this holder's
                            // private refreshFollowStatus through the static helper, using the
                            // topic that TopicFollowHelper returned.
                            bindFollowStatus(DiscoveryTopicItemHolder.this, info);
                            PublishedTopicStore.savePublishedTopic(info);
                        }

                        @Override
                        public void onFollowFailed(TopicInfoBean info) {
                            // The view field is checked because the callback arrives later, after
                            // the request, and the field may no longer be set.
                            if (null != followStatus) {
                                followStatus.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }

        /**
         * 取消关注话题
         */
        private void cancelFollow(TopicInfoBean info) {
            // Unlike following, nothing changes in the UI until the helper calls onFollowCancelled
            // with the updated topic.
            TopicFollowHelper.unfollow((FragmentActivity) context, "topic_tab", info,
                    this::onFollowCancelled);
        }

        public final void onFollowCancelled(TopicInfoBean info) {
            refreshFollowStatus(info);
        }

        public static void bindFollowStatus(DiscoveryTopicItemHolder holder, TopicInfoBean info) {
            holder.refreshFollowStatus(info);
        }

        /**
         * This field is static and non-final, and onCreateViewHolder reads it to choose which
         * layout to inflate.
         */
        @LayoutRes
        public static int layoutRes = R.layout.item_discovery_topic_tag_list_item;
    }

    /**
     * Featured topic row. Follow state is shown through the button's selected state and text
     * rather than by hiding the button.
     */
    public static class DiscoveryGoodTopicItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.topic_title)
        TextView mTitle;
        @BindView(R.id.topic_image)
        WebImageView topicImage;
        @BindView(R.id.topic_desc)
        TextView topicDesc;
        @BindView(R.id.follow_topic)
        TextView followButton;
        @BindView(R.id.topic_container)
        View topicContainer;

        public final Context context;
        public DiscoveryTopicFeedInfo feedInfo;
        public boolean hasFollow;

        public DiscoveryGoodTopicItemHolder(boolean hasFollow, final View itemView, DiscoveryTopicFeedInfo feedInfo) {
            super(itemView);
            this.context = itemView.getContext();
            this.feedInfo = feedInfo;
            this.hasFollow = hasFollow;
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TopicInfoBean itemDto) {

            try {
                if (itemDto != null && !TextUtils.isEmpty(itemDto.topicName)) {
                    mTitle.setText(itemDto.topicName);
                }
                // The description is reset to an empty string when it is missing, so a recycled
                // row never keeps an earlier description. The title is only written when present.
                if (itemDto != null && !TextUtils.isEmpty(itemDto.desc)) {
                    topicDesc.setText(itemDto.desc);
                } else {
                    topicDesc.setText("");
                }
                // This runs for every item. A null item throws on atted, and the catch below stops
                // the rest of the bind.
                refreshFollowStatus(itemDto);
                topicImage.getHierarchy().setPlaceholderImage(R.mipmap.image_topic_bg_n, ScaleType.CENTER_CROP);
                topicImage.getHierarchy().setFailureImage(R.mipmap.image_topic_bg_n, ScaleType.CENTER_CROP);
                List<PostDataBean> hotPosts = itemDto.hotPostList;

                // This row takes its cover only from the topic's own cover data, never from
                // hot-post images.
                loadTopicCover(itemDto, itemDto.topicCoverID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same URL choice as in the regular row: the first aspectLow URL, else the first origin
         * URL, else the URL built from topicCoverID.
         */
        public final void loadTopicCover(TopicInfoBean itemDto, long topicCoverID) {
            try {
                String url = ImageSources.originUrl(topicCoverID);
                if (itemDto != null && itemDto.topicCovers != null) {
                    TopicCovers topicCovers = itemDto.topicCovers;
                    TopicCoversData aspectLow = topicCovers.aspectLow;
                    if (aspectLow != null && CollectionUtils.isNotEmpty(aspectLow.urls)) {
                        url = topicCovers.aspectLow.urls.get(0);
                    } else {
                        TopicCoversData origin = topicCovers.origin;
                        if (origin != null && CollectionUtils.isNotEmpty(origin.urls)) {
                            url = topicCovers.origin.urls.get(0);
                        }
                    }
                }
                loadCover(itemDto, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Binding the cover also re-points the container click at this item, so a recycled row
         * opens the topic it currently shows.
         */
        public final void loadCover(TopicInfoBean itemDto, String url) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(url)
                    .build();
            topicImage.setController(controller);
            topicContainer.setOnClickListener(view -> openTopicDetail(itemDto, view));
        }

        public final void openTopicDetail(TopicInfoBean itemDto, View view) {
            TopicDetailActivity.openTopicDetail(itemView.getContext(), itemDto, itemDto.topicID, 0L, "topic_discovery");
        }

        private void refreshFollowStatus(TopicInfoBean itemDto) {
            // atted equal to 1 selects the button, shows the followed text and makes a click
            // unfollow. Any other value shows the follow text and makes a click follow.
            if (itemDto.atted == 1) {
                followButton.setSelected(true);
                followButton.setText(R.string.has_followed);
                followButton.setOnClickListener(view -> onUnfollowClick(itemDto, view));
            } else {
                followButton.setSelected(false);
                followButton.setText(R.string.post_operation_add_follow);
                followButton.setOnClickListener(view -> onFollowClick(itemDto, view));
            }
        }

        public final void onUnfollowClick(TopicInfoBean info, View view) {
            cancelFollow(info);
        }

        public final void onFollowClick(TopicInfoBean info, View view) {
            followTopic(info);
        }

        /**
         * 关注话题
         */
        public final void followTopic(TopicInfoBean info) {
            // Non-guest users get the followed look at once. onFollowFailed resets the selected
            // state and text, while onTopicUpdated redraws from the server's topic.
            if (!Account.INSTANCE.isGuest()) {
                followButton.setSelected(true);
                followButton.setText(R.string.has_followed);
            }
            TopicFollowHelper.followWithRollback((FragmentActivity) context, "topic_tab", info, "topiclist",
                    new TopicFollowHelper.FollowListener() {
                        @Override
                        public void onTopicUpdated(TopicInfoBean info) {
                            bindFollowStatus(DiscoveryGoodTopicItemHolder.this, info);
                            PublishedTopicStore.savePublishedTopic(info);
                        }

                        @Override
                        public void onFollowFailed(TopicInfoBean info) {
                            if (null != followButton) {
                                followButton.setSelected(false);
                                followButton.setText(R.string.post_operation_add_follow);
                            }
                        }
                    });
        }

        /**
         * 取消关注话题
         */
        public final void cancelFollow(TopicInfoBean info) {
            // No change is made before the request; refreshFollowStatus redraws the button only
            // when the helper reports the cancelled follow.
            TopicFollowHelper.unfollow((FragmentActivity) context, "topic_tab", info,
                    this::onFollowCancelled);
        }

        public final void onFollowCancelled(TopicInfoBean info) {
            refreshFollowStatus(info);
        }

        public static void bindFollowStatus(DiscoveryGoodTopicItemHolder holder, TopicInfoBean info) {
            holder.refreshFollowStatus(info);
        }

        /**
         * Static and non-final; onCreateViewHolder inflates this layout when hasFollow is true.
         */
        @LayoutRes
        public static int layoutRes = R.layout.item_discovery_topic_tag_good_list_item;
    }
}
