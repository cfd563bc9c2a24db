/*
 * Shows up to five locally cached topics as a list of names and reports a tapped topic through
 * TopicSelectListAdapter's click listener interface. The constructor trims the list once. Each row
 * gets its text and its click handler in ViewHolder.initData when it is bound.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.collections.CollectionUtils;

import sg.selsavik.R;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;

import java.util.List;

public class LocalCacheSelectAdapter extends RecyclerView.Adapter<LocalCacheSelectAdapter.ViewHolder> {

    private Context context;

    /**
     * Maximum number of rows shown; it is checked only in the constructor.
     */
    private int LOCAL_TOPIC_LIMIT = 5;

    public LocalCacheSelectAdapter(Context context, List<TopicInfoBean> localTopicList) {
        this.context = context;

        // Longer lists are cut to their first five entries, e.g. eight topics show the first five.
        // subList is a view backed by the passed list, not a copy. A null or empty list is kept as
        // is and gives a count of zero.
        if (!CollectionUtils.isEmpty(localTopicList) && localTopicList.size() > LOCAL_TOPIC_LIMIT) {
            this.localTopicList = localTopicList.subList(0, LOCAL_TOPIC_LIMIT);
        } else {
            this.localTopicList = localTopicList;
        }
    }

    private List<TopicInfoBean> localTopicList;

    @Override
    public int getItemCount() {
        return localTopicList == null ? 0 : localTopicList.size();
    }

    private TopicSelectListAdapter.TopicClickListener clickListener;

    public void setOnItemClickListener(TopicSelectListAdapter.TopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalCacheSelectAdapter.ViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(localTopicList)) {
            // The listener is captured when the row is bound, so rows bound before
            // setOnItemClickListener keep a null listener until they are bound again.
            holder.initData(localTopicList.get(position), clickListener);
        }
    }

    @NonNull
    @Override
    public LocalCacheSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_topic_select_local_cache_item,
                parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic_name)
        TextView topic_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void initData(TopicInfoBean topicInfoBean, final TopicSelectListAdapter.TopicClickListener clickListener) {
            // A null topic leaves the recycled row's earlier text and click handler in place.
            if (topicInfoBean != null) {
                topic_name.setText(topicInfoBean.topicName);
                itemView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onTopicClick(topicInfoBean);
                    }
                });
            }
        }
    }
}
