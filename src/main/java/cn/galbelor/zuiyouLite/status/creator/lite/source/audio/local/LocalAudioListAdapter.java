/*
 * Holds its own copy of the track list and creates one LocalAudioItemHolder per row. initAudioList
 * ignores a null or empty list, which keeps the current rows, and otherwise replaces all contents
 * and refreshes the whole list. Before the first load, getItemCount is 0.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.audio.local;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.audio3.AudioCoverHelper;

public class LocalAudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AudioCoverHelper> audioList;

    @Override
    public int getItemCount() {
        return audioList == null ? 0 : audioList.size();
    }

    public void initAudioList(List<AudioCoverHelper> list) {
        if (list != null && !list.isEmpty()) {
            if (audioList == null) {
                audioList = new ArrayList<>(list.size());
            }
            audioList.clear();
            audioList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LocalAudioItemHolder instances.
        LocalAudioItemHolder localAudioItemHolder = (LocalAudioItemHolder) holder;
        localAudioItemHolder.bindItem(audioList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalAudioItemHolder(LayoutInflater.from(parent.getContext()).inflate(LocalAudioItemHolder.LAYOUT, parent, false));
    }

}
