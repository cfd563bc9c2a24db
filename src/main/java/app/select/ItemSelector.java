/*
 * Single-item selection contract: toggle and query items, manage listeners, confirm the choice,
 * and release all state.
 */
package app.select;

import androidx.annotation.NonNull;

import com.zhihu.matisse.ResultItem;

public interface ItemSelector {

    void toggleItem(@NonNull ResultItem item);

    boolean isSelected(@NonNull ResultItem item);

    void addListener(SelectionListener listener);

    void removeListener(SelectionListener listener);

    void confirm();

    void release();
}
