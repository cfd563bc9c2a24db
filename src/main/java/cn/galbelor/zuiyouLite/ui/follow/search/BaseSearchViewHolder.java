/*
 * Base holder for search rows that are not posts; the adapter passes each row's item to setData
 * when binding.
 */
package cn.galbelor.zuiyouLite.ui.follow.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSearchViewHolder<D> extends RecyclerView.ViewHolder {
    public BaseSearchViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(D data);
}
