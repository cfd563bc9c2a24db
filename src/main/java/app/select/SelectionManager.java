/*
 * Keeps at most one selected ResultItem, compared by id, and passes each change to registered
 * listeners. toggleItem picks or clears the item and tells every listener; confirm gives the
 * current item only to listeners that are ConfirmListener. The shared instance comes from the
 * Holder class, so all callers share the same selection and listener list until release clears
 * both.
 */
package app.select;

import androidx.annotation.NonNull;

import com.zhihu.matisse.ResultItem;

import java.util.LinkedList;
import java.util.List;

public class SelectionManager implements ItemSelector {

    public SelectionManager() {

    }

    /**
     * Null when nothing is selected; only toggleItem and release change it.
     */
    public ResultItem selected;

    /**
     * Created on the first addListener and set back to null by release; it may hold the same
     * listener twice.
     */
    public List<SelectionListener> listeners;

    /**
     * Returns the Holder's instance, which is built when Holder is first loaded.
     */
    public static ItemSelector getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void confirm() {
        // With no selection or no listeners, confirming has no effect.
        if (selected == null) {
            return;
        }
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Plain SelectionListeners are skipped; only ConfirmListeners receive the confirmed item.
        for (SelectionListener listener : listeners) {
            if (listener instanceof ConfirmListener) {
                ((ConfirmListener) listener).onConfirm(selected);
            }
        }
    }

    @Override
    public void toggleItem(@NonNull ResultItem item) {
        // With no listeners the toggle is ignored, so the selection does not change.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        // Matching is by id, so if item 5 is selected, toggling any item with id 5 clears it,
        // while toggling item 7 replaces it with 7.
        if (selected != null && selected.id == item.id) {
            selected = null;
        } else {
            selected = item;
        }

        for (SelectionListener listener : listeners) {
            listener.onSelectedItemChange(selected);
        }
    }

    @Override
    public boolean isSelected(@NonNull ResultItem item) {
        return selected != null && selected.id == item.id;
    }

    @Override
    public void addListener(SelectionListener listener) {
        // Null listeners are ignored, so the loops never meet a null entry.
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(SelectionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void release() {
        // After release, addListener must run again before toggleItem has any effect.
        selected = null;
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public static final class Holder {
        public static final SelectionManager instance = new SelectionManager();

        public static SelectionManager getInstance() {
            return instance;
        }
    }

}
