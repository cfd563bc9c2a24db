/*
 * RecyclerView adapter for the status detail list, holding PostDataBean items in postList. Each
 * post picks one of three layouts from its images and video map, and the layout id doubles as the
 * view type that onCreateViewHolder and onBindViewHolder switch on. Like changes arrive as
 * PostEvent payloads, so holders update in place instead of rebinding. Binding also reads flags in
 * StatusDetailState: refreshList sets refreshPending, and the next holder bound is selected and
 * announced on the LiveDataBus.
 */
package cn.galbelor.zuiyouLite.status.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.status.detail.multi.HolderStatusDetailMulti;
import cn.galbelor.zuiyouLite.status.detail.single.HolderStatusDetailSingle;
import cn.galbelor.zuiyouLite.status.detail.video.HolderStatusDetailVideo;
import cn.galbelor.zuiyouLite.status.event.EventOnLoadFirstHolder;

import app.analytics3.SeenPostCache;

import app.postview.PostActions;
import app.postview.PostEvent;

import sg.selsavik.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatusDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Non-null from construction, yet every writer still re-creates it when null before use.
     */
    private List<PostDataBean> postList = new ArrayList<>();

    public void appendList(List<PostDataBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (postList == null) {
            postList = new ArrayList<>();
        }
        // The insert range starts at the old count: for example, 3 existing items plus 2 new ones
        // notifies positions 3 and 4.
        int oldSize = getItemCount();
        postList.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    public void cachePosition(int position) {
        if (postList != null && !postList.isEmpty() && position >= 0) {
            // A position past the end yields a null post, and that null is still passed to
            // removePost. A negative position or an empty list skips the call entirely.
            PostDataBean post = position >= postList.size() ? null : postList.get(position);
            SeenPostCache.getInstance().removePost(
                    "status_tab_detail",
                    post);
        }
    }

    @Override
    public int getItemCount() {
        return postList == null ? 0 : postList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PostDataBean post = postList.get(position);
        // More than one image gives the multi layout. Otherwise the first image's id, turned into
        // a string, is looked up in videoJsons; for example, image id 42 matches key "42".
        // images.get(0) needs at least one image, and StatusDetailModel drops posts without images
        // before they reach refreshList or appendList.
        if (post.images.size() > 1) {
            return R.layout.layout_status_detail_holder_multi;
        }
        ServerImageBean imageBean = post.images.get(0);
        Map<String, ServerVideoBean> videoJsons = post.videoJsons;
        ServerVideoBean videoBean;
        if (videoJsons != null && !videoJsons.isEmpty()) {
            videoBean = videoJsons.get(String.valueOf(imageBean.id));
        } else {
            videoBean = null;
        }
        if (videoBean != null) {
            // The matched video is stored on the image bean as a side effect of choosing the type,
            // so it is written again each time the type is asked for.
            imageBean.videoBean = videoBean;
            return R.layout.layout_status_detail_holder_video;
        }
        return R.layout.layout_status_detail_holder_single;
    }


    public void initDetailShow(PostDataBean detailData) {
        if (detailData == null) {
            return;
        }
        if (postList == null) {
            postList = new ArrayList<>();
        }
        postList.clear();
        postList.add(detailData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a full bind. Otherwise only PostEvent payloads are applied, and
        // only to holders implementing PostActions; any other payload is ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object object : payloads) {
            if (object instanceof PostEvent && holder instanceof PostActions) {
                PostEvent postEvent = (PostEvent) object;
                ((PostActions) holder).refreshPostShow(postEvent.type, postEvent.args);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The default label shares the single-image branch, so an unknown view type still gets a
        // single-image holder.
        switch (viewType) {
            default:
            case R.layout.layout_status_detail_holder_single:
                return new HolderStatusDetailSingle(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_detail_holder_single, parent, false));
            case R.layout.layout_status_detail_holder_video:
                return new HolderStatusDetailVideo(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_detail_holder_video, parent, false));
            case R.layout.layout_status_detail_holder_multi:
                return new HolderStatusDetailMulti(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_detail_holder_multi, parent, false));
        }
    }

    public void refreshLikeStatus(long postId, int isLiked, int upCount) {
        if (postList == null || postList.isEmpty()) {
            return;
        }
        // Updates the first item with the given postId and sends a partial update, PostEvent type
        // 1 carrying {isLiked, upCount}. Any later item with the same id is left unchanged.
        for (int i = 0, n = postList.size(); i < n; i++) {
            PostDataBean data = postList.get(i);
            if (data == null || data.postId != postId) {
                continue;
            }
            data.isLiked = isLiked;
            data.upCount = upCount;
            Object[] args = {isLiked, upCount};
            notifyItemChanged(i, new PostEvent(1, args));
            return;
        }
    }

    public void refreshList(List<PostDataBean> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        if (postList == null) {
            postList = new ArrayList<>();
        }
        postList.clear();
        postList.addAll(result);
        // Setting the flag before notifyDataSetChanged makes the first holder bound after this
        // refresh be selected and announced.
        StatusDetailState.refreshPending = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostDataBean post = postList.get(position);
        // The type is recomputed from the post with the same rules used at creation, so the cast
        // below matches the holder class built for it.
        int type = getItemViewType(position);
        switch (type) {
            case R.layout.layout_status_detail_holder_video:
                HolderStatusDetailVideo videoHolder = (HolderStatusDetailVideo) holder;
                videoHolder.bindItem(post);
                break;
            case R.layout.layout_status_detail_holder_multi:
                HolderStatusDetailMulti multiHolder = (HolderStatusDetailMulti) holder;
                multiHolder.bindItem(post);
                break;
            default:
            case R.layout.layout_status_detail_holder_single:
                HolderStatusDetailSingle singleHolder = (HolderStatusDetailSingle) holder;
                singleHolder.bindItem(post);
                break;
        }
        // While selectPending stays set, every holder bound is selected, not only the first one.
        // Every holder class built here is cast to PostActions.
        if (StatusDetailState.selectPending) {
            ((PostActions) holder).onSelectHolder();
        }
        // the first holder bound after a refresh is selected and announced once
        if (StatusDetailState.refreshPending) {
            // Cleared before the holder is selected, so holders bound afterwards skip this block
            // until refreshList sets it again.
            StatusDetailState.refreshPending = false;
            PostActions action = (PostActions) holder;
            action.onSelectHolder();
            // Observers registered under event_on_load_first_holder receive the selected holder
            // wrapped in an EventOnLoadFirstHolder.
            livebus.LiveDataBus.get().with("event_on_load_first_holder")
                    .setValue(new EventOnLoadFirstHolder(action));
        }
    }
}
