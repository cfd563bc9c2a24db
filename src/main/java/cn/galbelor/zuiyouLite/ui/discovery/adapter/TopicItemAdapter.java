/*
 * Shows a list of topics. Each item's cover comes from the first image of the topic's first hot
 * post, with a corner badge for that image's media kind and the topic name prefixed with "#".
 * Every holder keeps the adapter's feedInfo, so a tap can open topic detail and record the click
 * under the feed's name. bind first clears every view it may set, because RecyclerView reuses
 * holders across topics.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.image3.ImageSources;
import app.stat.ClickTracker;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicDiscoverCategoryFeed;
import cn.galbelor.zuiyouLite.ui.postlist.widget.TopicCoverBadgeDrawable;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

public class TopicItemAdapter extends RecyclerView.Adapter<TopicItemAdapter.DiscoveryTopicItemHolder> {

    private List<TopicInfoBean> feedContents;
    private Context context;
    private TopicDiscoverCategoryFeed.FeedInfo feedInfo;

    public TopicItemAdapter(Context context, List<TopicInfoBean> contents, TopicDiscoverCategoryFeed.FeedInfo feedInfo) {
        this.context = context;
        this.feedContents = contents;
        this.feedInfo = feedInfo;
    }

    @Override
    public int getItemCount() {
        return feedContents == null ? 0 : feedContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoveryTopicItemHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so get(position) stays inside the
        // list.
        TopicInfoBean topicInfo = feedContents.get(position);
        holder.bind(topicInfo);
    }

    @NonNull
    @Override
    public DiscoveryTopicItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout parameters in the item XML are not
        // applied.
        return new DiscoveryTopicItemHolder(LayoutInflater.from(context)
                .inflate(DiscoveryTopicItemHolder.layoutId, null), feedInfo);
    }

    public static class DiscoveryTopicItemHolder extends RecyclerView.ViewHolder {
        @LayoutRes
        public static int layoutId = R.layout.item_discovery_topic_list_item;

        @BindView(R.id.topic_container)
        LinearLayout topicContainer;

        @BindView(R.id.topic_title)
        AppCompatTextView mTitle;

        @BindView(R.id.list_image)
        WebImageView listImage;

        @BindView(R.id.media_type)
        SimpleDraweeView mediaType;

        public TopicDiscoverCategoryFeed.FeedInfo feedInfo;

        public DiscoveryTopicItemHolder(@NonNull View itemView, TopicDiscoverCategoryFeed.FeedInfo feedInfo) {
            super(itemView);
            this.feedInfo = feedInfo;
            ButterKnife.bind(this, itemView);
        }

        public void bind(TopicInfoBean topicInfo) {
            //封面图片处理
            final List<PostDataBean> hotPostList = topicInfo.hotPostList;
            // Clearing the controller, badge, click listener and title stops a recycled holder
            // from showing the previous topic's cover or opening it.
            listImage.setController(null);
            mediaType.setImageDrawable(null);
            topicContainer.setOnClickListener(null);
            mTitle.setText(null);
            // A cover and click listener are set only when the first hot post exists and its first
            // image is non-null; otherwise the item stays blank and cannot be tapped.
            if (!CollectionUtils.isEmpty(hotPostList) && hotPostList.get(0) != null) {
                PostDataBean dataBean = hotPostList.get(0);
                if (dataBean.images != null && !dataBean.images.isEmpty()) {
                    ServerImageBean imageBean = dataBean.images.get(0);
                    if (imageBean != null) {
                        //拿取 "封面图"
                        String url = ImageSources.originUrl(imageBean.id);
                        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setUri(url)
                                .build();
                        listImage.setController(controller);
                        topicContainer.setOnClickListener(view -> {
                            onTopicClick(topicInfo, view);
                        });
                        //右下角的标识
                        if (imageBean.imageIsGif() || imageBean.imageIsGifMp4()) {
                            mediaType.setImageDrawable(new TopicCoverBadgeDrawable(2));
                        } else if (imageBean.imageIsLongPic()) {
                            mediaType.setImageDrawable(new TopicCoverBadgeDrawable(1));
                        } else if (imageBean.imageIsVideo()) {
                            mediaType.setImageDrawable(new TopicCoverBadgeDrawable(4));
                        } else {
                            mediaType.setImageDrawable(new TopicCoverBadgeDrawable(0));
                        }
                    }
                }
            }

            //话题信息
            if (!TextUtils.isEmpty(topicInfo.topicName)) {
                // A topic named "cats" shows "#cats"; an empty name leaves the title cleared.
                mTitle.setText(String.format("#%s", topicInfo.topicName));
            }

        }

        public final void onTopicClick(TopicInfoBean topicInfo, View view) {
            // Opens topic detail with a fixed position of 0L and the "topic_discovery" source tag.
            TopicDetailActivity.openTopicDetail(itemView.getContext(), topicInfo, topicInfo.topicID, 0L, "topic_discovery");
            // The click is tracked only when a feedInfo was supplied.
            if (feedInfo != null) {
                ClickTracker.trackClick(feedInfo.getName(), "tag");
            }
        }
    }

}
