/*
 * Lists text materials and turns a tap into a selection event. setListValue either replaces or
 * extends the list, onBindViewHolder shows each item's text, and a tap posts a TextSourceEvent
 * with that text to LiveDataBus under the key event_on_select_text_source.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;


import livebus.LiveDataBus;
import status.editor.MediaMaterial;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class TextLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MediaMaterial> sourceList;

    @Override
    public int getItemCount() {
        return sourceList == null ? 0 : sourceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextItemViewHolder itemViewHolder = (TextItemViewHolder) holder;
        MediaMaterial item = sourceList.get(position);
        itemViewHolder.bindItem(item);
        // The listener is set again on every bind so it captures the item now at this position; a
        // tap is dropped when SingleClick.isSingleClick() returns true or the item has no text
        // part.
        itemViewHolder.itemView.setOnClickListener(view -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            if (item.text != null) {
                LiveDataBus.getInstance().with("event_on_select_text_source").setValue(new TextSourceEvent(item.text.content));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_text_library_item_holder, parent, false);
        return new TextItemViewHolder(view);
    }

    /**
     * Null or empty input is ignored, so a refresh with no items keeps the old list; with refresh
     * true the list is cleared first, otherwise the items are appended.
     */
    public void setListValue(List<MediaMaterial> source, boolean refresh) {
        if (source == null || source.isEmpty()) {
            return;
        }
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        if (refresh) {
            sourceList.clear();
        }
        sourceList.addAll(source);
        notifyDataSetChanged();
    }

    public static final class TextItemViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;

        public TextItemViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.text_library_item_content);
        }

        /**
         * Text is set only for items with sourceType 1 and a text part; a null or empty content
         * shows as an empty string.
         */
        public void bindItem(MediaMaterial item) {
            if (item != null && item.sourceType == 1 &&
                    item.text != null) {
                String content = TextUtils.isEmpty(item.text.content) ? "" : item.text.content;
                contentView.setText(content);
            }
        }
    }

}
