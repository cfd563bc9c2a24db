package section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.melsania.location.widget.Section;

/**
 * A section of entries for an index list's adapter, with an optional header and footer view.
 */
public class SectionAdapter<T> extends Section<T> {
    public final RecyclerView.Adapter<?> adapter;
    public final View header;
    public final View footer;

    public SectionAdapter(RecyclerView.Adapter<?> adapter, View header, View footer, List<T> items) {
        super(items);
        this.adapter = adapter;
        this.header = header;
        this.footer = footer;
    }
}
