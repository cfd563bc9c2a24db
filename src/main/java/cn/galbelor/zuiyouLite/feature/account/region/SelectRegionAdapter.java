/*
 * A RecyclerView adapter for the region search results. Each row shows a RegionInfo name and
 * reports a tap on that RegionInfo to the single registered listener. setRegionList replaces the
 * rows and refreshes the list.
 */
package cn.galbelor.zuiyouLite.feature.account.region;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

import region.RegionInfo;

import java.util.LinkedList;
import java.util.List;

public class SelectRegionAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(RegionInfo regionInfo);
    }

    /**
     * Starts empty, so the list shows no rows until setRegionList gets a non-empty list.
     */
    private List<RegionInfo> regionList = new LinkedList<>();
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // The null check covers the field even though setRegionList always recreates the list
        // before using it.
        return regionList == null ? 0 : regionList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // LinkedList.get walks from the nearer end, so each bind costs time in proportion to the
        // position.
        final RegionInfo info = regionList.get(position);
        RegionViewHolder viewHolder = (RegionViewHolder) holder;
        viewHolder.nameView.setText(info.name);
        // A new listener is set on every bind, so a recycled row reports the RegionInfo it
        // currently shows. With no listener registered, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null or empty list is ignored and the old rows stay. Otherwise the contents are copied
     * into this adapter's own list, and the whole list is redrawn.
     */
    public void setRegionList(List<RegionInfo> regionList) {
        if (regionList == null || regionList.isEmpty()) {
            return;
        }
        if (this.regionList == null) {
            this.regionList = new LinkedList<>();
        }
        this.regionList.clear();
        this.regionList.addAll(regionList);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. nameView is looked up once
     * per inflated row.
     */
    public class RegionViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public RegionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
