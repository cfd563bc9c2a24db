/*
 * Lays out one flat list in two parts: first the entries of the sections passed to addSection, in
 * the order they were added, then the rows that setData builds from the regions, with a letter row
 * wherever the first letter changes. Every position method subtracts fixedCount() to reach the
 * rows list. The sections are read afresh on each call, so a section added later shifts every row
 * below it. addSection does not notify the list; IndexLayout.refresh does.
 */
package cn.melsania.location.region;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.melsania.location.widget.HeaderFooterCallback;
import cn.melsania.location.widget.Section;
import region.RegionInfo;
import section.SectionItem;

import sg.selsavik.R;

/**
 * Regions under their first letter: the fixed sections' entries first, then a letter row before
 * each group. A tap on an entry goes to the click listener with its section index (-1 for the
 * fixed sections).
 */
public class RegionIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Letter rows use TYPE_INDEX; fixed-section entries and region rows both use TYPE_ITEM, so
     * they share the inflated item layout.
     */
    private static final int TYPE_INDEX = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /**
     * Items are counted and read from these sections on every call, so a change to a section's
     * list changes positions at once.
     */
    private final List<Section<?>> sections = new ArrayList<>();
    /**
     * A letter row is built with a null region and only its letter; isHeader() tells the two kinds
     * apart when binding.
     */
    private final List<SectionItem<RegionInfo>> rows = new ArrayList<>();
    private HeaderFooterCallback.AdapterClickListener<RegionInfo> clickListener;
    private int compareMode;

    public RegionIndexAdapter(Context context) {
        this.context = context;
    }

    public void setCompareMode(int compareMode) {
        this.compareMode = compareMode;
    }

    public void setOnItemClickListener(HeaderFooterCallback.AdapterClickListener<RegionInfo> clickListener) {
        this.clickListener = clickListener;
    }

    public void addSection(Section<?> section) {
        sections.add(section);
    }

    /** Groups the regions by their first letter, sorted by name. */
    public void setData(List<RegionInfo> regions, HeaderFooterCallback.DataCallback<RegionInfo> callback) {
        // Sorts a copy, so the caller's list keeps its order, but the RegionInfo objects
        // themselves are shared and get pinyin set below. For example, "bern" and "Athens" sort as
        // Athens, bern because case is ignored.
        List<RegionInfo> sorted = new ArrayList<>(regions);
        Collections.sort(sorted, (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name)));
        rows.clear();
        String last = null;
        for (RegionInfo region : sorted) {
            // The spelling a search matches the start of: the name in lower case.
            region.pinyin = String.valueOf(region.name).toLowerCase(Locale.ROOT);
            // A null or empty name goes under "#", and an empty name sorts first. For example,
            // "bern" gives "B".
            String index = region.name == null || region.name.isEmpty() ? "#"
                    : region.name.substring(0, 1).toUpperCase(Locale.ROOT);
            // Sorting puts names with the same first letter next to each other, so one letter row
            // opens each run.
            if (!index.equals(last)) {
                rows.add(new SectionItem<>(index, null));
                last = index;
            }
            rows.add(new SectionItem<>(index, region));
        }
        // The callback gets a copy of rows, letter rows included, after the list is told to
        // redraw.
        notifyDataSetChanged();
        if (callback != null) {
            callback.onDataLoaded(new ArrayList<>(rows));
        }
    }

    /**
     * Summed again on each call instead of cached, so the count follows any change to the
     * sections' item lists.
     */
    private int fixedCount() {
        int count = 0;
        for (Section<?> section : sections) {
            count += section.getItems().size();
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return fixedCount() + rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the fixed count are always entries; beyond it, the row decides.
        int fixed = fixedCount();
        if (position < fixed) {
            return TYPE_ITEM;
        }
        return rows.get(position - fixed).isHeader() ? TYPE_INDEX : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_INDEX) {
            TextView text = new TextView(context);
            // 6dp in pixels; the left side gets three times that, 18dp, so the letter is indented.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
            text.setPadding(padding * 3, padding, padding, padding);
            text.setBackgroundColor(0xFFF2F2F2);
            text.setTextColor(Color.GRAY);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made for each
            // view.
            return new RecyclerView.ViewHolder(text) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_region, parent, false)) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int fixed = fixedCount();
        if (position < fixed) {
            // Steps through the sections, taking off each one's size until the offset falls inside
            // one. For example, with sizes 3 and 2, position 4 becomes 1 in the second section.
            int offset = position;
            for (Section<?> section : sections) {
                if (offset < section.getItems().size()) {
                    // Each fixed section is treated as holding RegionInfo entries.
                    Section<RegionInfo> regions = (Section<RegionInfo>) section;
                    RegionInfo data = regions.getItems().get(offset);
                    int indexInSection = offset;
                    // A tap first reaches the section's own listener with the index inside that
                    // section, then the adapter's listener with section index -1.
                    bindItem(holder, data, v -> {
                        if (regions.getClickListener() != null) {
                            regions.getClickListener().onItemClick(v, indexInSection, data);
                        }
                        if (clickListener != null) {
                            clickListener.onItemClick(v, indexInSection, -1, data);
                        }
                    });
                    return;
                }
                offset -= section.getItems().size();
            }
            return;
        }
        SectionItem<RegionInfo> row = rows.get(position - fixed);
        if (row.isHeader()) {
            ((TextView) holder.itemView).setText(row.index);
            return;
        }
        // Counted from the start of rows, letter rows included, not from the adapter position; the
        // section index passed is the number of fixed sections.
        int rowPosition = position - fixed;
        bindItem(holder, row.data, v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, rowPosition, sections.size(), row.data);
            }
        });
    }

    /**
     * The item layout must have a TextView with the id name.
     */
    private void bindItem(RecyclerView.ViewHolder holder, RegionInfo data, View.OnClickListener listener) {
        TextView name = holder.itemView.findViewById(R.id.name);
        name.setText(data.name);
        holder.itemView.setOnClickListener(listener);
    }
}
