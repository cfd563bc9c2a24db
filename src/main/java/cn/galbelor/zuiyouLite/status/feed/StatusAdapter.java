/*
 * Feeds a RecyclerView with one header row at position 0 followed by one media row per post. The
 * view types are the layout resource ids, so getItemViewType, onCreateViewHolder, onBindViewHolder
 * and setCachePool all key on the same two values. Posts arrive through initListShow, which
 * replaces the list, or appendListShow, which adds to its end. The header is rebound with the
 * current reqType through refreshMediaShow. Two helpers walk the post list: one drops seen-post
 * entries for pageName, the other asks the video player to preload URLs for a range.
 */
package cn.galbelor.zuiyouLite.status.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.post.PostDataBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.analytics3.SeenPostCache;

import sg.selsavik.R;

import app.player3.VideoPlayer;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PostDataBean> postList;
    /**
     * Handed to the header holder on every bind; it starts empty and only refreshMediaShow changes
     * it.
     */
    private String reqType;
    private final String pageName;

    public StatusAdapter(String pageName) {
        this.pageName = pageName;
        this.postList = new ArrayList<>();
        this.reqType = "";
    }

    public void appendListShow(List<PostDataBean> postList) {
        if (postList == null || postList.isEmpty()) {
            return;
        }
        if (this.postList == null) {
            this.postList = new LinkedList<>();
        }
        // The item count already includes the header, so it equals the adapter position of the
        // first new post. With 3 posts the count is 4, and appended posts start at position 4.
        int from = getItemCount();
        this.postList.addAll(postList);
        notifyItemRangeInserted(from, postList.size());
    }

    public void cachePosition(int index) {
        if (postList == null || postList.isEmpty() || index < 0) {
            return;
        }
        // Clamps the index to the last post, so an index past the end clears every post. The loop
        // is inclusive, so index 0 still removes one post.
        int minSize = Math.min(index, postList.size() - 1);
        for (int i = 0; i <= minSize; i++) {
            PostDataBean postDataBean = postList.get(i);
            SeenPostCache.getInstance().removePost(pageName, postDataBean);
        }
    }

    public void cacheVideo(int start, int end) {
        if (postList == null || postList.isEmpty() || start > postList.size() || end < 0) {
            return;
        }
        // A negative start is clamped to 0, and an end past the list becomes the last index. With
        // 5 posts, start -2 and end 9, the loop visits indices 0 to 3, because the loop bound is
        // exclusive.
        start = Math.max(start, 0);
        end = end >= postList.size() ? postList.size() - 1 : end;

        for (int i = start; i < end; i++) {
            PostDataBean dataBean = postList.get(i);
            // post type 11 is a video post
            if (dataBean != null && dataBean.getPostType() == 11) {
                VideoPlayer.getController().preload2(dataBean.getVideoPlayMapUrls());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row, so even an empty or null list shows one row.
        return postList != null ? postList.size() + 1 : 1;
    }

    public void initListShow(List<PostDataBean> postList) {
        if (postList == null) return;
        if (this.postList == null) {
            this.postList = new LinkedList<>();
        }
        this.postList.clear();
        this.postList.addAll(postList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.layout_status_holder_media) {
            // Position 0 is the header, so post positions are shifted down by one to index the
            // list.
            PostDataBean postDataBean = postList.get(position - 1);
            HolderMedia holderMedia = (HolderMedia) holder;
            holderMedia.bindItemShow(postDataBean);
        }
        if (getItemViewType(position) == R.layout.layout_status_holder_top) {
            HolderTop holderTop = (HolderTop) holder;
            holderTop.refreshViewShow(reqType);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == R.layout.layout_status_holder_media) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_status_holder_media, parent, false);
            return new HolderMedia(itemView);
        }
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_status_holder_top, parent, false);
        return new HolderTop(itemView);
    }

    public List<PostDataBean> postDataList() {
        return postList;
    }

    public void refreshMediaShow(String reqType) {
        this.reqType = reqType;
        // Only the header row is rebound; the post rows keep their current binding.
        notifyItemChanged(0);
    }

    public void setCachePool(RecyclerView mediaList) {
        if (mediaList == null) return;
        RecyclerView.RecycledViewPool pool = mediaList.getRecycledViewPool();
        // The pool keeps one spare header view and up to eight spare media views.
        pool.setMaxRecycledViews(R.layout.layout_status_holder_top, 1);
        pool.setMaxRecycledViews(R.layout.layout_status_holder_media, 8);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.layout_status_holder_top : R.layout.layout_status_holder_media;
    }
}
