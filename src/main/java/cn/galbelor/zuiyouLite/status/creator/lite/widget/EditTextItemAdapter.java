/*
 * Lists text records with a one-based index and marks the one being edited. Tapping a row stores
 * its duration field as the editing key and redraws every row. The tap then stops playback, seeks
 * the shared VideoEditor to the record's lastUpdate, locks that item, and opens the text input
 * screen. refreshTextValue later copies an edited label back into the matching row.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.creator.lite.input.ActivityEditTextInput;

import app.model.TimedRecord;

import app.editor.VideoEditor;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

import ui.widget.SingleClick;

public class EditTextItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TimedRecord> valueList = new ArrayList<>();

    /**
     * duration of the record under edit, or -1 before any tap. Each row compares its record's
     * duration with it.
     */
    private long onEditId = -1;

    @Override
    public int getItemCount() {
        return (valueList == null ? 0 : valueList.size());
    }

    public void initListValue(List<TimedRecord> valueList) {
        // Null or empty input returns early and keeps the current rows.
        if (valueList == null || valueList.isEmpty()) {
            return;
        }
        if (this.valueList == null) {
            this.valueList = new ArrayList<>();
        }
        this.valueList.clear();
        // The list holds the caller's record objects themselves, so refreshTextValue writes labels
        // into those same objects.
        this.valueList.addAll(valueList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        final TimedRecord textInfo = valueList.get(position);
        itemHolder.bind(textInfo, position);
        itemHolder.setEditing(textInfo.duration == onEditId);
        itemHolder.itemView.setOnClickListener(v -> {
            if (SingleClick.isSingleClick()) {
                return;
            }
            // The whole list is redrawn so the previously edited row loses its editing look.
            onEditId = textInfo.duration;
            notifyDataSetChanged();
            // Stops playback, seeks to the record's lastUpdate, then locks the item with the key
            // just stored in onEditId.
            VideoEditor.getInstance().stop();
            VideoEditor.getInstance().seekTo(textInfo.lastUpdate);
            VideoEditor.getInstance().setItemLocked(onEditId, true);
            ActivityEditTextInput.open(itemHolder.itemView.getContext(), textInfo);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_edit_text_item_holder, parent, false));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;
        public final View coverView;
        public final View infoView;
        public final TextView indexText;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.edit_text_item_content);
            coverView = itemView.findViewById(R.id.edit_text_item_cover);
            infoView = itemView.findViewById(R.id.edit_text_item_info);
            indexText = itemView.findViewById(R.id.edit_text_item_index);
        }

        public void bind(TimedRecord record, int position) {
            // The index label is the one-based adapter position at bind time.
            indexText.setText(String.valueOf(position + 1));
            // A null or empty label is shown as blank.
            contentText.setText(TextUtils.isEmpty(record.label) ? "" : record.label);
        }

        /**
         * The editing state swaps the content text out for the cover and info views.
         */
        public void setEditing(boolean edit) {
            coverView.setVisibility(edit ? View.VISIBLE : View.GONE);
            infoView.setVisibility(edit ? View.VISIBLE : View.GONE);
            contentText.setVisibility(edit ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshTextValue(TimedRecord value) {
        if (value == null || valueList == null || valueList.isEmpty()) {
            return;
        }

        // Only the first row with a matching duration is updated. Its label is written into the
        // held record and just that row is rebound.
        for (int i = 0; i < valueList.size(); i++) {
            TimedRecord item = valueList.get(i);
            if (item != null && item.duration == value.duration) {
                item.label = value.label;
                notifyItemChanged(i);
                return;
            }
        }
    }
}
