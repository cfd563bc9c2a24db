/*
 * Shows collected images in a RecyclerView where position 0 is a long-press hint and all other
 * positions are image items. The data list's first entry is a placeholder for the hint, added by
 * addServerImageBeanList when addHeader is set, so a data index equals its adapter position.
 * Deletion and lookup refuse position 0. Image rows are bound through CollectImageItemHolder with
 * the shared listener and the delete-icon flag.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

/**
 * 精选图片列表加载adapter
 */
public class HotImageAdapter extends RecyclerView.Adapter {

    public static final int NormalItem = 1;
    public static final int NoMoreItem = 2;
    public static final int LongPressHintItem = 3;
    private boolean hasMore = true;//是否还有更多
    private CollectImageAdapter.CollectImageListener collectImageListener;//图片回调
    private List<ServerImageBean> serverImageBeanList;//图片列表集合
    private boolean showDeleteIcon = false;

    /**
     * Appends one item and redraws the whole list.
     */
    public void addImageBean(ServerImageBean bean) {
        if (serverImageBeanList == null) {
            serverImageBeanList = new ArrayList<>();
        }
        serverImageBeanList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * clear only empties a list that already exists. Items go in this order: optional placeholder,
     * then headBeans, then beans. For example, with addHeader set and 2 headBeans, the first of
     * beans lands at position 3. beans is passed straight to addAll.
     */
    public void addServerImageBeanList(List<ServerImageBean> beans, List<ServerImageBean> headBeans, boolean clear, boolean addHeader) {
        if (serverImageBeanList == null) {
            serverImageBeanList = new ArrayList<>();
        } else if (clear) {
            serverImageBeanList.clear();
        }

        if (addHeader) {
            ServerImageBean bean = new ServerImageBean();
            // An empty bean fills position 0, which renders as the hint and is never bound.
            serverImageBeanList.add(bean);
        }
        if (CollectionUtils.isNotEmpty(headBeans)) {
            serverImageBeanList.addAll(headBeans);
        }
        serverImageBeanList.addAll(beans);
        notifyDataSetChanged();
    }

    public void clearImageBean() {
        if (serverImageBeanList != null) {
            serverImageBeanList.clear();
            notifyDataSetChanged();
        }
    }

    public void deleteImageBean(int position) {
        // Position 0, the hint row, is refused, as is any index past the end.
        if (serverImageBeanList != null && serverImageBeanList.size() > position && position > 0) {
            serverImageBeanList.remove(position);

            // Items after the removed one shift up. For example, with 6 items, removing position 2
            // leaves 5 and a range of 3, so positions 2 to 4 rebind with their new positions.
            int range = serverImageBeanList.size() - position;

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, range);
        }
    }

    @Override
    public int getItemCount() {
        return serverImageBeanList == null ? 0 : serverImageBeanList.size();
    }

    /**
     * Returns null for position 0 and for out-of-range positions.
     */
    public ServerImageBean getServerImageBean(int position) {

        if (serverImageBeanList != null && serverImageBeanList.size() > position && position > 0) {
            return serverImageBeanList.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the hint; the type does not depend on the data.
        if (position == 0) {
            return LongPressHintItem;
        }
        return NormalItem;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        // The hint row needs no binding.
        if (type == NormalItem) {
            //热门图片
            CollectImageItemHolder hotHolder = (CollectImageItemHolder) holder;
            hotHolder.setData(serverImageBeanList.get(position), collectImageListener, showDeleteIcon);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Hint rows use LongPressHintHolder's layout, and every other type gets an image item
        // holder.
        if (viewType == LongPressHintItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LongPressHintHolder.Layout, parent, false);
            return new LongPressHintHolder(view);
        }


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_collect_image_normal, parent, false);
        return new CollectImageItemHolder(view);
    }

    public void setCollectImageListener(CollectImageAdapter.CollectImageListener collectImageListener) {
        this.collectImageListener = collectImageListener;
    }

    /**
     * Rebinds every row so each holder picks up the new delete-icon flag.
     */
    public void setDeleteIconVisibility(boolean visibility) {
        showDeleteIcon = visibility;
        notifyDataSetChanged();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Keeps the given list by reference and sends no change notification.
     */
    public void setServerImageBeanList(List<ServerImageBean> serverImageBeanList) {
        this.serverImageBeanList = serverImageBeanList;
    }

    /**
     * Finds the first item with the bean's id and redraws only that row, and only when
     * refreshBeanState is true.
     */
    public void updateNewTaskState(ServerImageBean bean, boolean refreshBeanState) {
        if (bean != null && serverImageBeanList != null) {

            for (int i = 0; i < serverImageBeanList.size(); i++) {

                if (serverImageBeanList.get(i).id == bean.id) {
                    if (refreshBeanState) {
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }
}
