package cn.melbezo.android.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a {@link FlowAdapter}. Subclasses need a public constructor taking the row
 * {@link View}; the adapter inflates the layout named by the container delegate and calls it.
 *
 * @param <T> the item class this holder binds
 */
public abstract class FlowHolder<T> extends RecyclerView.ViewHolder {

    private T data;
    private FlowAdapter adapter;

    public FlowHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The item last bound to this holder, null before the first bind. */
    public T getData() {
        return data;
    }

    /** The adapter that created this holder. */
    public FlowAdapter getAdapter() {
        return adapter;
    }

    @NonNull
    public Context getContext() {
        return itemView.getContext();
    }

    void attachAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
    }

    void bindData(T data) {
        this.data = data;
        onBindData(data);
    }

    boolean updateData(T data) {
        this.data = data;
        return onUpdateData(data);
    }

    /** Fills the row from {@code data}. */
    public abstract void onBindData(@NonNull T data);

    /**
     * Refreshes an already bound row in place after {@link FlowAdapter#itemUpdate}. Returning false
     * makes the adapter rebind the row through {@link #onBindData}.
     */
    public boolean onUpdateData(@NonNull T data) {
        return false;
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
