/*
 * Shows topic search results in a RecyclerView, one topic card per TopicInfoBean with cover, name,
 * post count and a posted or following label. Taps are reported through OnSearchItemClickListener
 * with the tapped bean. setTopicInfoBeanList either replaces or appends results and then redraws
 * the whole list, and clearSearchResult empties it. Whether the user has posted in a topic is
 * looked up in PublishedTopicStore rather than read from the bean.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.image3.ImageSources;
import app.resource.StringResources;

import util.ColorUtils;
import util.CountFormatter;

import sg.selsavik.R;

public class TopicSearchAdapter extends RecyclerView.Adapter<TopicSearchAdapter.SearchViewHolder> {

    private List<TopicInfoBean> mList =new ArrayList<>();

    private OnSearchItemClickListener itemClickListener;

    public void clearSearchResult() {
        // Skips the redraw when there is nothing to clear.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnSearchItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * When clean is true the results are replaced; when false they are appended. A null or empty
     * list with clean true just clears the results. A full notifyDataSetChanged runs in every
     * case.
     */
    public void setTopicInfoBeanList(@Nullable List<TopicInfoBean> list, boolean clean) {
        if (this.mList == null) {
            this.mList = new LinkedList<>();
        }
        if (clean) {
            mList.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public TopicSearchAdapter.SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_topic_name, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {
        final TopicInfoBean searchTopic = mList.get(position);
        holder.bind(searchTopic);
        // The lambda keeps the bean read at bind time, so a tap reports the topic shown in this
        // row.
        holder.itemView.setOnClickListener(v -> {
            if (null != itemClickListener) itemClickListener.onItemClick(searchTopic);
        });
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public WebImageView avatar;
        public TextView nameView;
        public TextView countText;
        public LinearLayout layout;
        public TextView headInfoView;
        public View recIcon;//recommended topic mark
        public TextView userCountView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.topic_avatar);
            avatar.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
            nameView = itemView.findViewById(R.id.topic_name);
            countText = itemView.findViewById(R.id.topic_count_textView);
            userCountView = itemView.findViewById(R.id.topic_user_count);
            headInfoView = itemView.findViewById(R.id.topic_head_info);
            layout = itemView.findViewById(R.id.topic_linearLayout);
            recIcon = itemView.findViewById(R.id.topic_is_rec);
        }

        public void bind(TopicInfoBean topic) {
            // Reuses the shared topic row layout: the header text is hidden and the topic card is
            // shown.
            headInfoView.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);

            avatar.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false));
            nameView.setText(topic.topicName);

            long postNum = 0;
            // A recommended topic shows the mark instead of the post count. Otherwise the count
            // shows only when fansCount is above 0.
            if (topic.recTopic > 0) {
                recIcon.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
            } else {
                recIcon.setVisibility(View.GONE);
                if (topic.fansCount > 0) {
                    countText.setVisibility(View.VISIBLE);
                } else {
                    countText.setVisibility(View.GONE);
                }
            }
            // An empty or null postCount counts as 0 and gives empty text. Non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            postNum = TextUtils.isEmpty(topic.postCount) ? 0 : Long.parseLong(topic.postCount);
            String total = postNum > 0 ? CountFormatter.format(postNum) + " " + StringResources.getString(R.string.posts) : "";
            countText.setText(total);
            // A positive result from PublishedTopicStore takes priority over atted for the label.
            // When neither applies, the label is blanked and hidden.
            if (PublishedTopicStore.containsTopic(topic.topicID) > 0) {
                userCountView.setText(StringResources.getString(R.string.posted));
                userCountView.setVisibility(View.VISIBLE);
            } else if (topic.atted > 0) {
                userCountView.setText(StringResources.getString(R.string.member_following));
                userCountView.setVisibility(View.VISIBLE);
            } else {
                userCountView.setText("");
                userCountView.setVisibility(View.GONE);
            }
        }


    }

    public interface OnSearchItemClickListener {
        void onItemClick(TopicInfoBean searchTopic);
    }
}
