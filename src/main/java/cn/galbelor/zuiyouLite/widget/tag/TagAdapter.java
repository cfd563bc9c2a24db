/*
 * Holds the tag data list and the listeners that layouts register, and notifies every listener on
 * each setItems call. Subclasses create and bind one view per item. obtainView stamps each view
 * with the adapter's type string, and bindView checks that stamp before passing the item at a
 * position to onBindView.
 */
package cn.galbelor.zuiyouLite.widget.tag;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 标签适配器
 * 本适配器，使用方法和RecyclerView的Adapter类似
 *
 */
public abstract class TagAdapter<T> {

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public List<OnDataChangedListener> listeners = new LinkedList<>();
    public List<T> items = new ArrayList<>();

    /**
     * 返回数据项数量
     *
     * @return 数据项数量
     */
    public int getCount() {
        return items.size();
    }

    public void addOnDataChangedListener(OnDataChangedListener listener) {
        listeners.add(listener);
        // A listener added after data exists is notified at once, so a layout attached late still
        // builds its views; with an empty list it waits for setItems.
        if (getCount() != 0) {
            listener.onDataChanged();
        }
    }

    public void setItems(List<T> newItems) {
        // The copy matters when newItems is this same items list: clear() would empty it before
        // addAll. A null list leaves items empty and still notifies the listeners.
        List<T> copy = newItems == null ? null : new ArrayList<>(newItems);
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
        for (OnDataChangedListener listener : listeners) {
            listener.onDataChanged();
        }
    }

    /**
     * 获取类型标记，该标记用来绑定View，必须与实现onCreateView返回的视图类型一致
     *
     * @return 类型标记
     */
    @NonNull
    public abstract String getViewType();

    /**
     * 构建视图作为内容包装器，该视图通过viewType绑定
     *
     * @param parent 父布局
     * @return 包装内容的视图
     */
    public abstract View onCreateView(ViewGroup parent);

    /**
     * 绑定内容视图
     *
     * @param view 内容视图
     * @param item 数据项
     */
    public abstract void onBindView(View view, T item);

    @NonNull
    public List<T> getItems() {
        return items;
    }

    /**
     * 创建视图并设置类型标记
     *
     * @param parent 父布局
     * @return 内容视图
     */
    public final View obtainView(ViewGroup parent) {
        View view = onCreateView(parent);
        view.setTag(getViewType());
        return view;
    }

    /**
     * 使用视图绑定相应位置的数据
     *
     * @param view     视图
     * @param position 数据项位置
     */
    public final void bindView(View view, int position) throws Exception {
        if (getViewType() == null) {
            throw new Exception("adapter标记不能为空");
        }
        // The comparison uses equals, so the tag set in obtainView still matches when getViewType
        // builds a new String on each call.
        if (!getViewType().equals(view.getTag())) {
            throw new Exception("视图类型和onCreateView不匹配");
        }
        onBindView(view, items.get(position));
    }
}
