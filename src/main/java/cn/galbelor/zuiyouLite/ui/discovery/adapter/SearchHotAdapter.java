/*
 * Lists hot search entries in a RecyclerView. Each row is drawn by SearchHotHolder with its
 * layout, and update swaps in a new list and redraws every row.
 */
package cn.galbelor.zuiyouLite.ui.discovery.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.data.SearchHotInfoList;
import cn.galbelor.zuiyouLite.ui.discovery.holder.SearchHotHolder;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotHolder> {

    private List<SearchHotInfoList.SearchHotInfo> data;

    public SearchHotAdapter(List<SearchHotInfoList.SearchHotInfo> list) {
        data = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    public void update(List<SearchHotInfoList.SearchHotInfo> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SearchHotHolder holder, int position) {
        SearchHotInfoList.SearchHotInfo data = this.data.get(position);
        // Writes the row's current adapter position into the shared entry object before the holder
        // reads it, so the entry always carries the position it was last bound at.
        data.position = position;
        holder.setData(data);
    }

    @Override
    public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHotHolder(LayoutInflater.from(parent.getContext())
                .inflate(SearchHotHolder.LAYOUT, parent, false));
    }
}
