/*
 * Holds a copy of the image list for the paged detail list and binds each position to an item
 * holder. Each item also gets the first-load flag taken from StatusDetailState when the list was
 * last set.
 */
package cn.galbelor.zuiyouLite.status.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.status.detail.StatusDetailState;

import java.util.ArrayList;
import java.util.List;

public class StatusMultiImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ServerImageBean> imageList;
    /**
     * Snapshot of selectPending taken in initList and passed to every bound item.
     */
    private boolean firstLoad;

    public StatusMultiImageAdapter() {
        imageList = new ArrayList<>();
        firstLoad = false;
    }

    /**
     * A null or empty list is ignored and the current images stay. Otherwise the elements are
     * copied into this adapter's own list.
     */
    public void initList(List<ServerImageBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (imageList == null) {
            imageList = new ArrayList<>(list.size());
        }
        imageList.clear();
        imageList.addAll(list);
        // Taken at set time, so a later change to selectPending only affects items after the next
        // initList.
        firstLoad = StatusDetailState.selectPending;
        notifyDataSetChanged();
    }

    /**
     * Returns null for any out-of-range index, e.g. -1 from NO_POSITION, or 3 when there are three
     * images.
     */
    public ServerImageBean getImageFromIndex(int index) {
        return imageList == null
            || imageList.isEmpty()
            || index < 0
            || index >= imageList.size()
            ? null
            : imageList.get(index);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.layout_holder_multi_image_item, viewGroup, false);
        return new HolderMultiImageItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HolderMultiImageItem holder = (HolderMultiImageItem) viewHolder;
        // The cast holds because onCreateViewHolder only creates HolderMultiImageItem instances.
        holder.bindItem(position, firstLoad, imageList.get(position));
    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }
}
