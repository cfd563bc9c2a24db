/*
 * Shows topics from the server in a growing list: appendData adds a page at the end, while setData
 * and clear replace or empty it. Each topic row shows a cover, a name, a recommended flag or post
 * count, and a posted or following label, and it reports taps through TopicClickListener. When
 * hasMore is false, the count gains one extra row and the view type becomes the bottom-info type,
 * whose holder is a BottomInfoHolder rather than a TopicViewHolder.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BottomInfoHolder;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import util.ColorUtils;
import util.CountFormatter;

import sg.selsavik.R;

import app.image3.ImageSources;

import app.resource.StringResources;

public class TopicSelectListAdapter extends RecyclerView.Adapter {
    private static final int TOPIC_ITEM_NO_MORE_INFO = 0;
    private static final int TOPIC_ITEM_TOPIC_SERVER = 1;
    private Activity activity;
    private boolean hasMore;
    private List<TopicInfoBean> topicListServer;
    private TopicSelectListAdapter.TopicClickListener clickListener;

    public TopicSelectListAdapter(Activity activity) {
        this.activity = activity;
        // Starting true means rows use the topic layout and no extra bottom row is counted.
        this.hasMore = true;
        topicListServer = new ArrayList<>();
    }

    /**
     * Static accessor that the row click handlers use to read the listener at click time.
     */
    public static TopicClickListener getClickListener(TopicSelectListAdapter adapter) {
        return adapter.clickListener;
    }

    public void appendData(List<TopicInfoBean> topicInfoBeans) {
        try {
            if (!CollectionUtils.isEmpty(topicInfoBeans)) {
                // New rows go after the existing ones, e.g. 20 items plus a page of 10 notify an
                // insertion of 10 at position 20.
                int positionStart = topicListServer.size();
                topicListServer.addAll(topicInfoBeans);
                notifyItemRangeInserted(positionStart, topicInfoBeans.size());
            }
        } catch (Exception ex) {
            // Any exception during the append is printed and swallowed, leaving the list as far as
            // it had been changed.
            ex.printStackTrace();
        }
    }

    public void clear() {
        // An already empty list skips the refresh.
        if (!CollectionUtils.isEmpty(topicListServer)) {
            topicListServer.clear();
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        // An empty topic list shows nothing, not even the extra bottom row.
        if (topicListServer == null || topicListServer.isEmpty()) {
            return 0;
        }
        // When no more data is expected one extra row is counted, e.g. 15 topics give 16.
        return topicListServer.size() + (!hasMore ? 1 : 0);
    }

    public int getItemViewType(int position) {
        // The type depends only on hasMore, not on the position, so all rows share one type.
        if (hasMore) {
            return TOPIC_ITEM_TOPIC_SERVER;
        }
        return TOPIC_ITEM_NO_MORE_INFO;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The casts below rely on onCreateViewHolder having built the holder class for this same
        // type.
        if (viewType == TOPIC_ITEM_NO_MORE_INFO) {
            ((BottomInfoHolder) holder).cacheView();
        } else if (viewType == TOPIC_ITEM_TOPIC_SERVER) {
            final TopicInfoBean topicInfo = topicListServer.get(position);
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            topicViewHolder.bindVisibleTopic(topicInfo);
            topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click rather than at bind time, so a
                    // listener set after binding still receives taps.
                    if (getClickListener(TopicSelectListAdapter.this) != null) {
                        getClickListener(TopicSelectListAdapter.this).onTopicClick(topicInfo);
                    }
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TOPIC_ITEM_NO_MORE_INFO) {
            return new BottomInfoHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.layout_list_bottom_info, viewGroup, false));
        }
        return new TopicViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.layout_type_topic_select, viewGroup, false));
    }

    public void setData(List<TopicInfoBean> topicInfoBeans) {
        // A null or empty list is ignored and the old items stay; use clear to empty the adapter.
        if (!CollectionUtils.isEmpty(topicInfoBeans)) {
            topicListServer.clear();
            topicListServer.addAll(topicInfoBeans);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(TopicSelectListAdapter.TopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {

        public WebImageView avatarView;
        public TextView nameView;
        public TextView postCountView;
        public TextView userCountView;
        public LinearLayout container;
        public View recFlagView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            this.avatarView = itemView.findViewById(R.id.topic_avatar);
            this.nameView = itemView.findViewById(R.id.topic_name);
            userCountView = itemView.findViewById(R.id.topic_user_count);
            postCountView = itemView.findViewById(R.id.topic_count_textView);
            this.container = itemView.findViewById(R.id.topic_linearLayout);

            // Tints every cover with the skin layer color.
            avatarView.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));

            recFlagView = itemView.findViewById(R.id.topic_is_rec);
        }

        public void bindVisibleTopic(TopicInfoBean topic) {
            container.setVisibility(View.VISIBLE);
            bindTopic(topic);
        }

        public void bindTopic(TopicInfoBean topic) {
            avatarView.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false));

            nameView.setText(topic.topicName);

            // Recommended topics show the flag in place of the post count; otherwise the post
            // count line is shown only when fansCount is positive.
            if (topic.recTopic > 0) {
                recFlagView.setVisibility(View.VISIBLE);
                postCountView.setVisibility(View.GONE);
            } else {
                recFlagView.setVisibility(View.GONE);
                if (topic.fansCount > 0) {
                    postCountView.setVisibility(View.VISIBLE);
                } else {
                    postCountView.setVisibility(View.GONE);
                }
            }

            // A null or empty postCount counts as 0, and a count of 0 or less gives empty text,
            // e.g. "0" yields "" while "1500" yields the formatted count, a space and the posts
            // string.
            long postCount = TextUtils.isEmpty(topic.postCount) ? 0 : Long.parseLong(topic.postCount);
            String postString = postCount > 0 ? CountFormatter.format(Long.parseLong(topic.postCount)) + " " + StringResources.getString2(R.string.posts) : "";
            postCountView.setText(postString);

            // Having posted takes precedence over following; with neither, the label is cleared
            // and hidden.
            if (topic.has_posted > 0) {
                userCountView.setText(StringResources.getString2(R.string.posted));
                userCountView.setVisibility(View.VISIBLE);
            } else if (topic.atted > 0) {
                userCountView.setText(StringResources.getString2(R.string.member_following));
                userCountView.setVisibility(View.VISIBLE);
            } else {
                userCountView.setText("");
                userCountView.setVisibility(View.GONE);
            }
        }
    }


    public interface TopicClickListener {
        /**
         * Receives the tapped topic's bean, both from this adapter and from
         * LocalCacheSelectAdapter.
         */
        void onTopicClick(TopicInfoBean topicInfoBean);
    }
}
