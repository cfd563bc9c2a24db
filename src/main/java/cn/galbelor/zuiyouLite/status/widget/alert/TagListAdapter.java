/*
 * Lists the visible subareas as selectable rows, with the chosen one moved to the top and
 * highlighted by background, dot, bold text and color. initListShow pulls the list from
 * StatusTabHelper and records the selection. onBindViewHolder draws each row and remembers the
 * holder it drew as selected. On a tap, the adapter notifies TagClickListener and then repaints
 * only the old and new holders instead of rebinding the list.
 */
package cn.galbelor.zuiyouLite.status.widget.alert;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.api.config.StatusTabSubarea;

import java.util.List;

import app.statusconfig.StatusTabHelper;

import sg.selsavik.R;

public class TagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caches the three views of one row. refreshSelected switches all of them between the selected
     * and normal look together.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public View background;
        public View alertDot;
        public TextView titleView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.float_tag_item_bg);
            alertDot = itemView.findViewById(R.id.float_tag_item_alert);
            titleView = itemView.findViewById(R.id.float_tag_item_title);
        }

        public void bindTitle(String title) {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }

        public void refreshSelected(boolean selected) {
            background.setBackgroundColor(background.getResources().getColor(selected ? R.color.cb_3 : R.color.cb_0));
            // INVISIBLE keeps the dot's space in the row when it is unselected.
            alertDot.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            titleView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
            titleView.setTextColor(titleView.getResources().getColor(selected ? R.color.c_h1 : R.color.ct_2));
        }
    }

    public interface TagClickListener {
        void onSubareaClick(StatusTabSubarea data);
    }

    private TagClickListener clickListener;
    /**
     * Compared through StatusTabHelper.isSameSubarea. Null until initListShow finds a match or a
     * row is tapped.
     */
    private StatusTabSubarea selectedSubarea;
    private List<StatusTabSubarea> subareaList;
    /**
     * The holder last painted as selected, so a tap can repaint it without a full rebind.
     */
    private TagViewHolder selectedTag;

    public TagListAdapter(TagClickListener clickListener) {
        this.clickListener = clickListener;
        this.selectedSubarea = null;
        this.subareaList = null;
        this.selectedTag = null;
    }

    @Override
    public int getItemCount() {
        // Zero before initListShow runs, or when the helper returns null.
        return subareaList == null ? 0 : subareaList.size();
    }

    /**
     * Reloads from StatusTabHelper.getVisibleSubareas() on every call and reorders that returned
     * list in place. For ids [5, 7, 9] with 9 selected, the order becomes [9, 5, 7]. If selected
     * is null or its id is not found, selectedSubarea keeps its earlier value. The adapter is
     * notified even for a null or empty list.
     */
    public void initListShow(StatusTabSubarea selected) {
        subareaList = StatusTabHelper.getVisibleSubareas();
        if (subareaList != null && !subareaList.isEmpty()) {
            if (selected != null) {
                int position = -1;
                for (int i = 0; i < subareaList.size(); i++) {
                    StatusTabSubarea sub = subareaList.get(i);
                    // Null entries are skipped. The match is by id, and the first matching
                    // position wins.
                    if (sub != null && sub.id == selected.id) {
                        position = i;
                        break;
                    }
                }
                if (position != -1) {
                    subareaList.remove(position);
                    // The caller's object, not the list's own entry, is placed first, so that row
                    // binds the passed instance.
                    subareaList.add(0, selected);
                    selectedSubarea = selected;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final StatusTabSubarea data = subareaList.get(position);
        final TagViewHolder tagHolder = (TagViewHolder) holder;
        // The title comes from the subarea's displayStyle content, and an empty value shows as
        // blank text.
        tagHolder.bindTitle(data.displayStyle.content);
        if (StatusTabHelper.isSameSubarea(selectedSubarea, data)) {
            tagHolder.refreshSelected(true);
            // During a full rebind, this is set by whichever holder binds the selected row.
            selectedTag = tagHolder;
        } else {
            tagHolder.refreshSelected(false);
        }
        // A click on the selected subarea is ignored. Otherwise the listener runs first, then the
        // highlight moves from the previous holder to this one. selectedSubarea becomes this one.
        tagHolder.itemView.setOnClickListener(v -> {
            if (StatusTabHelper.isSameSubarea(selectedSubarea, data)) {
                return;
            }
            if (clickListener != null) {
                clickListener.onSubareaClick(data);
            }
            if (selectedTag != null) {
                selectedTag.refreshSelected(false);
            }
            selectedSubarea = data;
            selectedTag = tagHolder;
            tagHolder.refreshSelected(true);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_status_float_tag_item, parent, false));
    }
}
