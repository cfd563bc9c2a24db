/*
 * Feeds a RecyclerView with one thumbnail cell per ClipState and keeps one clip marked as the one
 * being edited. initListValue fills the list and refreshVideoValue swaps in a single entry.
 * onBindViewHolder draws each cell and turns on edit mode when the clip's endTime equals the
 * shared onEditId. A tap moves onEditId to the tapped clip, updates mute flags through
 * VideoEditor, redraws every cell and seeks playback to that clip's trimStart.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;


import livebus.LiveDataBus;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import ui.widget.SingleClick;
import status.editor.ClipState;
import app.editor.SREmptyHolder;
import app.editor.VideoEditor;
import app.overlay.TimeFormatter;
import app.image.ImageLoadBuilder;
import imagescale.ImageScaleType;
import sg.selsavik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditVideoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list of clips; initListValue copies elements into it instead of keeping
     * the caller's list.
     */
    private List<ClipState> valueList = new ArrayList<>();
    /**
     * The endTime of the clip shown in edit mode, or -1 until a bind picks up a reversed clip or a
     * cell is tapped.
     */
    private long onEditId = -1;

    @Override
    public int getItemCount() {
        return valueList == null ? 0 : valueList.size();
    }

    public void initListValue(List<ClipState> values) {
        // Null or empty input leaves the current items untouched, so this method cannot clear the
        // list.
        if (values == null || values.isEmpty()) {
            return;
        }
        if (valueList == null) {
            valueList = new ArrayList<>();
        }
        valueList.clear();
        valueList.addAll(values);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EditVideoItemHolder videoHolder = (EditVideoItemHolder) holder;
        final ClipState valueItem = valueList.get(position);
        videoHolder.bindData(valueItem, position);
        // A reversed flag makes this clip the edit target once, and clearing it keeps later
        // rebinds from taking the edit state back.
        if (valueItem.reversed) {
            onEditId = valueItem.endTime;
            valueItem.reversed = false;
        }
        // This runs on every bind, so after notifyDataSetChanged the cells whose endTime equals
        // onEditId show edit mode.
        videoHolder.setEditMode(valueItem.endTime == onEditId);
        videoHolder.itemView.setOnClickListener(v -> {
            // When SingleClick.isSingleClick() reports true, the tap is ignored and nothing below
            // runs.
            if (SingleClick.isSingleClick()) {
                return;
            }
            //取消上一个的编辑状态，设置当前为编辑状态
            LiveDataBus.getInstance().with("event_on_click_video_tab", SREmptyHolder.class).setValue(new SREmptyHolder());
            // This call uses the old id before onEditId changes, and the next uses the new id, so
            // the previous clip gets false and the tapped clip gets true.
            VideoEditor.getInstance().setItemMuted(onEditId, false);
            onEditId = valueItem.endTime;
            VideoEditor.getInstance().setItemMuted(onEditId, true);
            // A full refresh is needed because both the old and the new edit cells change how they
            // look.
            notifyDataSetChanged();
            VideoEditor.getInstance().stop();
            VideoEditor.getInstance().seekTo(valueItem.trimStart);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_edit_video_item_holder, parent, false);
        return new EditVideoItemHolder(itemView);
    }

    public static final class EditVideoItemHolder extends RecyclerView.ViewHolder {

        public final SimpleDraweeView imageView;
        public final TextView timeView;
        public final View coverView;
        public final View infoView;
        public final TextView indexView;

        public EditVideoItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.edit_video_item_image);
            timeView = itemView.findViewById(R.id.edit_video_item_time);
            coverView = itemView.findViewById(R.id.edit_video_item_cover);
            infoView = itemView.findViewById(R.id.edit_video_item_info);
            indexView = itemView.findViewById(R.id.edit_video_item_index);
        }

        public void bindData(ClipState value, int position) {
            // Positions start at zero but labels start at one, so position 0 shows "1".
            indexView.setText(String.valueOf(position + 1));
            ImageLoadBuilder.with(imageView.getContext()).setImageUri(Uri.fromFile(new File(value.path))).setActualScaleType(ImageScaleType.THUMBNAIL).into(imageView);
            timeView.setText(TimeFormatter.formatDuration(value.trimEnd));
        }

        public void setEditMode(boolean isEdit) {
            // In edit mode the cover and info views replace the time label; outside edit mode it
            // is the other way round.
            coverView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            infoView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            timeView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        }
    }

    public void refreshVideoValue(ClipState value) {
        if (value == null) {
            return;
        }
        if (valueList == null || valueList.isEmpty()) {
            return;
        }
        for (int i = 0; i < valueList.size(); i++) {
            ClipState item = valueList.get(i);
            if (item == null) {
                continue;
            }
            // Clips are matched by startTime, and only the first match is replaced in place, so
            // list order and the other cells stay as they are.
            if (item.startTime == value.startTime) {
                valueList.remove(i);
                valueList.add(i, value);
                notifyItemChanged(i);
                break;
            }
        }
    }

}
