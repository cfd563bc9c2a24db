/*
 * Shows a vertical list of child items as single-line titles and reports taps on them. The owner
 * passes the items and the currently chosen child to initListShow, which copies the list and
 * redraws every row. onBindViewHolder then highlights the row whose id matches that child and
 * wires the click. A tap only reaches ChildClickListener, and the adapter never changes its own
 * selection, so the highlight moves only when initListShow is called again.
 */
package cn.galbelor.zuiyouLite.status.widget.alert;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.status.api.config.SubareaChild;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;

public class ChildListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each rebind reuses the same view.
            titleView = itemView.findViewById(R.id.float_child_item_title);
        }

        /**
         * A selected row is drawn bold in c_h1. Other rows use normal ct_2.
         */
        public void bind(String title, boolean selected) {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            titleView.setTextColor(titleView.getResources().getColor(selected ? R.color.c_h1 : R.color.ct_2));
            titleView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public interface ChildClickListener {
        void onChildSelected(SubareaChild child);
    }

    private ChildClickListener clickListener;
    private SubareaChild selectedChild;
    /**
     * Null until the first initListShow, so getItemCount reports 0 and no row is bound before
     * then.
     */
    private List<SubareaChild> childList;

    public ChildListAdapter(ChildClickListener clickListener) {
        this.clickListener = clickListener;
        this.selectedChild = null;
        this.childList = null;
    }

    @Override
    public int getItemCount() {
        return childList == null ? 0 : childList.size();
    }

    public void initListShow(List<SubareaChild> list, @Nullable SubareaChild selected) {
        // The list is created on the first call and reused afterwards. The caller's list is
        // copied, not kept, so later changes to it appear only after another call.
        if (childList == null) {
            childList = new ArrayList<>();
        }
        childList.clear();
        // A null or empty list leaves the copy empty, giving zero rows.
        if (list != null && !list.isEmpty()) {
            childList.addAll(list);
        }
        selectedChild = selected;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SubareaChild data = childList.get(position);
        final ChildViewHolder childHolder = (ChildViewHolder) holder;
        // Rows match the selection by id, not by identity, so an object from another source with
        // an equal id is still highlighted.
        childHolder.bind(TextUtils.isEmpty(data.name) ? "" : data.name,
                selectedChild != null && data.id == selectedChild.id);
        childHolder.itemView.setOnClickListener(v -> {
            // Tapping the already highlighted row does nothing. With no selection, every row
            // notifies.
            if (selectedChild == null || data.id != selectedChild.id) {
                if (clickListener != null) {
                    clickListener.onChildSelected(data);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_status_float_child_item, parent, false));
    }
}
