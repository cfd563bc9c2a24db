/*
 * Common base for the discovery list's view holders: each subclass wraps one item view and fills
 * it from a DiscoveryItem through setData.
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;

public abstract class BaseDiscoveryHolder extends RecyclerView.ViewHolder {
    public BaseDiscoveryHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(DiscoveryItem item);
}
