/*
 * Grid adapter for collected images where adapter positions map one-to-one onto
 * serverImageBeanList. Position 0 is a long-press hint row and position 1 the add-from-album tile;
 * both are backed by empty ServerImageBean entries added when the first page loads, so images
 * start at index 2. When hasMore is false the last entry is shown as a no-more row instead of an
 * image. Holders receive the listener and the delete-mode flag at bind time, so
 * setDeleteIconVisibility rebinds everything to switch modes.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.media.ServerImageBean;

import app.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

public class CollectImageAdapter extends RecyclerView.Adapter {

    public static final int AlbumItem = 0;
    public static final int NormalItem = 1;
    public static final int NoMoreItem = 2;
    public static final int LongPressHintItem = 4;

    private CollectImageListener collectImageListener;

    private List<ServerImageBean> serverImageBeanList;

    /**
     * Only changes the type of the last position; setHasMore sends no change notification, so the
     * new value shows on the next bind.
     */
    private boolean hasMore = true;
    private boolean showDeleteIcon = false;

    /**
     * 添加数据
     */
    public void addImageBean(ServerImageBean imageBean) {
        if (serverImageBeanList == null) {
            serverImageBeanList = new ArrayList<>();
        }
        serverImageBeanList.add(imageBean);
        notifyDataSetChanged();
    }

    /**
     * Appends in a fixed order: on the first page the two fixed-row entries, then cached images,
     * then the server page. A refreshed first page with 2 cached and 10 server images gives 14
     * entries, cached ones at 2 and 3 and server ones at 4 to 13. listBean must not be null.
     */
    public void addServerImageBeanList(List<ServerImageBean> listBean, List<ServerImageBean> cacheImage, boolean isRefresh, boolean isFirstPage) {
        if (serverImageBeanList == null) {
            serverImageBeanList = new ArrayList<>();
        } else if (isRefresh) {
            serverImageBeanList.clear();
        }

        if (isFirstPage){
            serverImageBeanList.add(new ServerImageBean());
            serverImageBeanList.add(new ServerImageBean());
        }

        if(CollectionUtils.isNotEmpty(cacheImage)){
            serverImageBeanList.addAll(cacheImage);
        }

        serverImageBeanList.addAll(listBean);
        notifyDataSetChanged();
    }

    public void clearImageBean() {
        if (serverImageBeanList != null){
            serverImageBeanList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除数据
     */
    public void deleteImageBean(int index) {
        // Index 0, the hint row, is never removed; the range notification after the removal makes
        // later holders rebind with their shifted positions.
        if (null != serverImageBeanList && serverImageBeanList.size() > index && index > 0) {
            serverImageBeanList.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged (index, serverImageBeanList.size() - index);
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }


    @Override
    public int getItemCount() {
        return serverImageBeanList == null ? 0 : serverImageBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries and hasMore false: 0 is the hint, 1 the album tile, 2 and 3 images, and 4
        // the no-more row, so that entry's bean is not shown.
        if (position == 0) {
            return LongPressHintItem;
        } else if (position == 1) {
            return AlbumItem;
        }
        else if (position == getItemCount() - 1 && !hasMore) {
            return NoMoreItem;
        }
        return NormalItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AlbumItem) {
            return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(AlbumHolder.Layout, parent, false));
        } else if (viewType == NoMoreItem) {
            return new NoMoreImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_collect_image_nomore, parent, false));
        } else if (viewType == LongPressHintItem) {
            return new LongPressHintHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_collect_image_long_press_hint, parent, false));
        } else {
            return new CollectImageItemHolder(LayoutInflater.from(parent.getContext()).inflate(CollectImageItemHolder.Layout, parent, false));
        }
    }

    public ServerImageBean getServerImageBean(int index) {
        // Index 0 and out-of-range indexes give null rather than throwing.
        if (serverImageBeanList != null && serverImageBeanList.size() > index && index > 0) {
            return serverImageBeanList.get(index);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Hint and no-more rows need no data, so only image and album holders are bound.
        if (getItemViewType(position) == NormalItem) {
            ((CollectImageItemHolder) holder).setData(serverImageBeanList.get(position), collectImageListener, showDeleteIcon);
        } else if (getItemViewType(position) == AlbumItem) {
            ((AlbumHolder) holder).setAlbumClickListener(collectImageListener, showDeleteIcon);
        }
    }

    public void setCollectImageListener(CollectImageListener collectImageListener) {
        this.collectImageListener = collectImageListener;
    }

    /**
     * Adopts the given list by reference with no change notification.
     */
    public void setServerImageBeanList(List<ServerImageBean> serverImageBeanList) {
        this.serverImageBeanList = serverImageBeanList;
    }

    public void setDeleteIconVisibility(boolean showDeleteIcon) {
        // Full notification rebinds every holder, since each captures the flag in its click and
        // long-press listeners.
        this.showDeleteIcon = showDeleteIcon;
        notifyDataSetChanged();
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void updateNewTaskState(ServerImageBean imageBean, boolean refreshGallery) {
        if (imageBean != null && serverImageBeanList != null) {
            // Linear search by id; only the first match is considered, and nothing happens when
            // refreshGallery is false or no id matches.
            for (int i = 0; i < serverImageBeanList.size(); i++) {
                if (serverImageBeanList.get(i).id == imageBean.id) {
                    if (refreshGallery) {
                        notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Events raised by the item and album holders; onImageDeleted receives the holder's adapter
     * position.
     */
    public interface CollectImageListener {
        void onImageClicked(ServerImageBean imageBean);

        void onAddImageClicked();

        void onImageDeleted(int position);
    }
}
