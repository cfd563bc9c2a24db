/*
 * Holds the list of audio materials and binds each one to a ServerAudioItemHolder row.
 * setSourceList either replaces or extends the list and then redraws every row. A null or empty
 * input is ignored, so this method never empties the list.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.server;

import status.editor.MediaMaterial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

/**
 * 设计器在线音频列表
 */
public class ServerAudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the first non-empty setSourceList call; getItemCount reports it as 0 rows.
     */
    private List<MediaMaterial> sourceList;

    @Override
    public int getItemCount() {
        return sourceList == null ? 0 : sourceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ServerAudioItemHolder) holder).bindItem(sourceList.get(position));
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ServerAudioItemHolder.LAYOUT, parent, false);
        return new ServerAudioItemHolder(itemView);
    }

    public void setSourceList(List<MediaMaterial> list, boolean isRefresh) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (sourceList == null) {
            sourceList = new LinkedList<>();
        }
        // A refresh clears the list before adding. For example, a list of 3 refreshed with 2 items
        // ends with 2, while appending 2 ends with 5.
        if (isRefresh) {
            sourceList.clear();
        }
        sourceList.addAll(list);
        notifyDataSetChanged();
    }

}
