/*
 * Lists topics for the topic picker. appendTopicList adds pages of TopicInfoBean, each wrapped in
 * a TopicSelectionState, after dropping any whose topicID already appears in topicListCache. Once
 * hasMore turns false, a footer row is added after the topics. Each topic row shows either header
 * text or a topic card, chosen by the state's maxCount. For value 4 the holder also fetches topic
 * details and rebinds the card when they arrive, but only if it is still bound to the same topic.
 */
package cn.galbelor.zuiyouLite.ui.publish.selecttopic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.topic.TopicInfoBean;
import cn.galbelor.zuiyouLite.json.topic.TopicDetailJson;
import cn.galbelor.zuiyouLite.ui.postlist.holder.BottomInfoHolder;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import java.util.LinkedList;
import java.util.List;

import app.image3.ImageSources;
import app.network.api.TopicDetailRepository;
import app.resource.StringResources;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import util.ColorUtils;
import util.CountFormatter;

import rx.functions.Action1;

import sg.selsavik.R;

public class SelectListAdapter extends RecyclerView.Adapter {

    private static final int TOPIC_ITEM_NO_MORE_INFO = 0;

    private static final int TOPIC_ITEM_TOPIC_SERVER = 1;

    /**
     * appendTopicList checks new server topics against these entries: a topic with the same
     * topicID as any entry here is not added.
     */
    private List<TopicSelectionState> topicListCache;

    private List<TopicSelectionState> topicListServer;//服务端话题列表

    /**
     * Starts true, so no footer shows until a page reports that no more remain.
     */
    private boolean hasMore;

    private Activity activity;

    private OnTopicClickListener clickListener;

    public SelectListAdapter(Activity act) {
        activity = act;
        this.hasMore = true;
        topicListServer = new LinkedList<>();
        this.topicListCache = new LinkedList<>();
    }

    public void appendTopicList(List<TopicInfoBean> list, boolean hasMore) {
        // An empty page still updates hasMore, and a full redraw lets the footer appear or
        // disappear.
        if (list == null || list.isEmpty()) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
            return;
        }
        this.hasMore = hasMore;

        int afterSize = topicListServer.size();

        // Duplicates are collected first and removed afterwards, because removing from list while
        // iterating it would throw ConcurrentModificationException. Note that removeAll changes
        // the caller's list.
        List<TopicInfoBean> compare = new LinkedList<>();
        for (TopicSelectionState localtem : topicListCache) {
            for (TopicInfoBean serverItem : list) {
                if (localtem.topicInfo.topicID == serverItem.topicID) {
                    compare.add(serverItem);
                }
            }
        }
        list.removeAll(compare);

        for (TopicInfoBean bean : list) {
            TopicSelectionState stateItem = new TopicSelectionState(bean);
            topicListServer.add(stateItem);
        }
        // The range covers the new topics plus the footer when hasMore is now false. For example,
        // 10 existing rows, 5 new topics and hasMore false give a count of 16 and an insert of 6
        // rows starting at 10.
        notifyItemRangeInserted(afterSize, getItemCount() - afterSize);
    }

    @Override
    public int getItemCount() {
        if (topicListServer == null || topicListServer.isEmpty()) return 0;
        // An empty server list gives 0 rows, so no footer shows even when hasMore is false.
        return topicListServer.size() + (hasMore ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (this.topicListServer == null || this.topicListServer.isEmpty()) return TOPIC_ITEM_NO_MORE_INFO;
        // The last row is the footer only when no more pages remain. For example, with 5 topics
        // and hasMore false, position 5 is the footer.
        if (!hasMore && position == getItemCount() - 1) return TOPIC_ITEM_NO_MORE_INFO;
        return TOPIC_ITEM_TOPIC_SERVER;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TOPIC_ITEM_NO_MORE_INFO:
                ((BottomInfoHolder) holder).cacheView();
                break;
            case TOPIC_ITEM_TOPIC_SERVER:
                // Positions map directly onto topicListServer, because the footer, when present,
                // is always the last row.
                TopicSelectionState stateItem = this.topicListServer.get(position);
                TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
                boolean isSearchList = position == this.topicListCache.size();
                topicViewHolder.bindItem(stateItem, isSearchList);
                topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TOPIC_ITEM_NO_MORE_INFO) {
            viewHolder = new BottomInfoHolder(LayoutInflater.from(activity).inflate(R.layout.layout_list_bottom_info, parent, false));
        } else {
            viewHolder = new TopicViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_type_topic_name, parent, false));
        }
        return viewHolder;
    }

    public void setOnItemClickListener(OnTopicClickListener listener) {}


    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        public WebImageView avatar;
        public TextView nameView;
        public TextView userCountView;
        public TextView headInfoView;
        public TextView postCountView;//number of posts about the topic
        public LinearLayout itemLayout;
        public TopicInfoBean boundTopic;

        public TopicViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.topic_avatar);
            nameView = itemView.findViewById(R.id.topic_name);
            userCountView = itemView.findViewById(R.id.topic_user_count);
            headInfoView = itemView.findViewById(R.id.topic_head_info);
            postCountView = itemView.findViewById(R.id.topic_count_textView);
            itemLayout = itemView.findViewById(R.id.topic_linearLayout);
            avatar.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model));
        }

        public void bindTopic(TopicInfoBean topic) {

            avatar.setWebImage(ImageSources.createTopicCoverSource(topic.topicCoverID, false));
            nameView.setText(topic.topicName);
            // The view's visibility follows fansCount, but its text comes from postCount. A topic
            // with fans but no posts therefore shows an empty view.
            if (topic.fansCount > 0) {
                postCountView.setVisibility(View.VISIBLE);
            } else {
                postCountView.setVisibility(View.GONE);
            }
            // postCount is a string. An empty or null value counts as 0 and gives empty text,
            // while non-numeric text makes Long.parseLong throw NumberFormatException. For "1200",
            // the label is CountFormatter.format(1200) followed by a space and the posts string.
            long postCount = TextUtils.isEmpty(topic.postCount) ? 0 : Long.parseLong(topic.postCount);
            String countPost = postCount > 0 ? CountFormatter.format(postCount) + " " + StringResources.getString(R.string.posts) : "";
            postCountView.setText(countPost);
            // has_posted takes priority over atted. When neither is set, the label is blanked and
            // hidden.
            if (topic.has_posted > 0) {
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

        public void bindItem(final TopicSelectionState state, boolean tag) {
            // Records the topic this holder now shows, so that loadTopicDetail can discard a
            // result meant for an earlier binding.
            boundTopic = state.topicInfo;
            // A maxCount of 3 or 4 shows the topic card; any other value shows only state.text as
            // a header. A value of 4 also starts the detail fetch, which may later rebind the
            // card.
            if (state.maxCount != 3 && state.maxCount != 4) {
                headInfoView.setVisibility(View.VISIBLE);
                headInfoView.setText(state.text);
                itemLayout.setVisibility(View.GONE);
            } else {
                headInfoView.setVisibility(View.GONE);
                itemLayout.setVisibility(View.VISIBLE);
                bindTopic(state.topicInfo);
                if (state.maxCount == 4) {
                    loadTopicDetail(state.topicInfo);
                }
            }
        }

        /**
         * Fetches on the IO scheduler and rebinds on the app scheduler. has_posted is copied from
         * the list bean onto the fetched bean. Errors are dropped, so the row keeps its first
         * binding. A result for a topic the holder is no longer bound to (it was recycled) is dropped.
         */
        public void loadTopicDetail(TopicInfoBean bean) {
            new TopicDetailRepository().loadDetail(bean.topicID, "select_topic", 0L, 0, 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new Action1<TopicDetailJson>() {
                        @Override
                        public void call(TopicDetailJson json) {
                            if (json != null) {
                                TopicInfoBean topic = json.topicInfoBean;
                                if (topic != null && boundTopic == bean) {
                                    topic.has_posted = bean.has_posted;
                                    bindTopic(topic);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }


    public interface OnTopicClickListener {
    }

}
