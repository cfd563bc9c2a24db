/*
 * Holds the rows of one search result list and keeps the RecyclerView notified as results are
 * replaced, appended, updated in place or cleared. When binding, a PostDataBean row in an
 * IPostViewHolder gets the search navigator tag; any other row goes to a BaseSearchViewHolder, and
 * subclasses supply the view types and holders.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.collections.CollectionUtils;
import app.data.callback.PostContent;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.postlist.holder.IPostViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never reassigned, so every change to the rows goes through the methods below, each followed
     * by its matching notify call.
     */
    protected List<D> mList = new ArrayList<>();
    /**
     * 最近一次搜索使用的关键词
     */
    protected String key;
    protected NavigatorTag navigatorTag = new NavigatorTag("search", "search", "");

    /**
     * Replaces all rows and records the keyword; a null or empty list leaves the adapter empty but
     * still refreshes the view.
     */
    public void resetData(@Nullable List<D> data, String key) {
        this.key = key;
        mList.clear();
        if (!CollectionUtils.isEmpty(data)) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void appendData(@Nullable List<D> data) {
        if (!CollectionUtils.isEmpty(data)) {
            // Insertion starts at the old size: 10 existing rows plus 5 new ones notifies
            // positions 10 to 14.
            int start = mList.size();
            mList.addAll(data);
            this.notifyItemRangeInserted(start, data.size());
        }
    }

    public void updateData(D data) {
        // indexOf matches by equals, so an updated copy takes the old instance's slot; items not
        // in the list are ignored.
        int positon = mList.indexOf(data);
        if (positon < 0) return;
        mList.remove(positon);
        mList.add(positon, data);
        this.notifyItemChanged(positon);
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mList.size() && holder instanceof IPostViewHolder && mList.get(position) instanceof PostDataBean) {
            ((IPostViewHolder) holder).setData((PostDataBean) mList.get(position), navigatorTag, "search");
        } else if (position < mList.size() && holder instanceof BaseSearchViewHolder) {
            ((BaseSearchViewHolder) holder).setData(mList.get(position));
        }
    }

    public PostContent getVisitable(int position) {
        // Returns null for positions out of range and for rows that are not PostDataBean or not
        // PostContent.
        if (mList == null || position >= mList.size() || position < 0 || !(mList.get(position) instanceof PostDataBean)) {
            return null;
        }
        if (!(mList.get(position) instanceof PostContent)) {
            return null;
        }
        return (PostContent) mList.get(position);
    }

    public NavigatorTag getNavigatorTag() {
        return navigatorTag;
    }
}
