package cn.melsania.location.widget;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed group of entries shown above an index list (for example the popular ones).
 */
public class Section<T> {

    public interface ItemCallback<T> {
        void onItemClick(View view, int position, T data);
    }

    protected final List<T> items = new ArrayList<>();
    protected ItemCallback<T> clickListener;

    public Section(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void setClickListener(ItemCallback<T> clickListener) {
        this.clickListener = clickListener;
    }

    public ItemCallback<T> getClickListener() {
        return clickListener;
    }
}
