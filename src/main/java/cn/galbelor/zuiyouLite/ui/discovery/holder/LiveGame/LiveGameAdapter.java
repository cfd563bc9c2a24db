/*
 * Feeds a recycler list of game entrances from task items. setGameWebConfDataList replaces the
 * adapter's own copy of the items and refreshes the whole list, onCreateViewHolder inflates one
 * entrance holder per view, and onBindViewHolder hands the item at that position to the holder.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder.LiveGame;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.network.api.TaskItem;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

public class LiveGameAdapter extends RecyclerView.Adapter {
    /**
     * List owned by the adapter; callers' lists are copied into it, so later changes to a caller's
     * list reach the adapter only when it is set again.
     */
    private List<TaskItem> gameWebConfDataList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.gameWebConfDataList == null ? 0 : this.gameWebConfDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameEntranceHolder) {
            TaskItem gameWebConfData = this.gameWebConfDataList.get(position);
            // Null entries still count as rows; the holder is simply not updated for them.
            if (gameWebConfData == null) {
                return;
            }
            ((GameEntranceHolder) holder).setData(gameWebConfData);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameEntranceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery_live_game_entrance, parent, false));
    }

    public void setGameWebConfDataList(List<TaskItem> gameWebConfDataList) {
        if (this.gameWebConfDataList == null) {
            this.gameWebConfDataList = new ArrayList<>();
        }
        this.gameWebConfDataList.clear();
        if (gameWebConfDataList != null) {
            this.gameWebConfDataList.addAll(gameWebConfDataList);
        }
        notifyDataSetChanged();
    }
}
