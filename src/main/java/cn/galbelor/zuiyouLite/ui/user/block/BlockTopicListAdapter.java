/*
 * Backs the blocked-topics list. It holds TopicInfoBean rows in a linked list and binds each one
 * to a cover image and a name. A tap on a row's unblock area is reported through
 * UnBlockClickListener, and a tap elsewhere on the row opens the topic detail. The activity fills
 * the list with setTopicInfoBeanList, either replacing or appending rows. After a successful
 * unblock it calls deleteAppointedTopic, whose returned size decides whether to show the empty
 * view.
 */
package cn.galbelor.zuiyouLite.ui.user.block;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.ui.topic.TopicDetailActivity;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.LinkedList;
import java.util.List;

import sg.selsavik.R;

import app.image3.ImageSources;

public class BlockTopicListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<TopicInfoBean> topicInfoBeanList;
    private UnBlockClickListener clickListener;

    public interface UnBlockClickListener {
        void onUnBlock(long topicId);
    }

    public class BlockTopicViewHolder extends RecyclerView.ViewHolder {

        public WebImageView avatarView;
        public TextView nameView;
        public View clickArea;

        public BlockTopicViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.block_topic_item_avatar);
            nameView = itemView.findViewById(R.id.block_topic_item_name);
            clickArea = itemView.findViewById(R.id.block_topic_item_click);
        }

        public void bindData(TopicInfoBean topicInfoBean) {
            avatarView.setWebImage(ImageSources.createTopicCoverSource(topicInfoBean.topicCoverID, false));
            nameView.setText(topicInfoBean.topicName);
            // The listener is set at bind time and captures this row's bean, so a recycled holder
            // reports the topic it currently shows.
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read at click time, so a listener set after binding still
                    // receives the event.
                    if (clickListener != null)
                        clickListener.onUnBlock(topicInfoBean.topicID);
                }
            });
        }
    }

    public BlockTopicListAdapter(Activity activity) {
        this.activity = activity;
        topicInfoBeanList = new LinkedList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the view itself.
        return new BlockTopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_block_topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // get on a LinkedList walks the nodes, so the lookup costs more the further down the
        // position is.
        final TopicInfoBean topicInfoBean = topicInfoBeanList.get(position);
        ((BlockTopicViewHolder) holder).bindData(topicInfoBean);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.openTopicDetail(activity, topicInfoBean, topicInfoBean.topicID, 0L, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topicInfoBeanList == null ? 0 : topicInfoBeanList.size();
    }

    public void setOnUnBlockClickListener(UnBlockClickListener listener) {
        clickListener = listener;
    }

    public void setTopicInfoBeanList(List<TopicInfoBean> data, boolean needReset) {
        // Null or empty data is ignored even when needReset is true, so the existing rows stay.
        if (data == null || data.isEmpty())
            return;
        if (topicInfoBeanList == null)
            topicInfoBeanList = new LinkedList<>();
        if (needReset)
            topicInfoBeanList.clear();
        topicInfoBeanList.addAll(data);
        // Redraws the whole list, because a reset can change every position.
        notifyDataSetChanged();
    }

    public int deleteAppointedTopic(long id) {
        if (topicInfoBeanList == null || topicInfoBeanList.isEmpty())
            return 0;
        // Removes only the first row with a matching id. If no row matches, nothing changes and
        // the current size is returned. Example: rows with ids [7, 9] and a call with 9 remove
        // index 1, notify position 1 and return 1.
        for (int i = 0; i < topicInfoBeanList.size(); i++) {
            if (topicInfoBeanList.get(i).topicID == id) {
                topicInfoBeanList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        return topicInfoBeanList.size();
    }
}
