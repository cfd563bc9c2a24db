/*
 * Builds a RecyclerView row from the shimmer wrapper layout with a caller-chosen layout inflated
 * inside it, and gives the wrapper the inner layout's parameters when inflation produces any.
 */
package cn.galbelor.zuiyouLite.widget.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import sg.selsavik.R;

public class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerViewHolder(LayoutInflater inflater, ViewGroup parent, int viewLayoutId) {
        super(inflater.inflate(R.layout.layout_shimmer, parent, false));

        // The root of layout_shimmer must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup itemView = (ViewGroup) this.itemView;
        View innerView = inflater.inflate(viewLayoutId, itemView, false);
        ViewGroup.LayoutParams viewLayoutParams = innerView.getLayoutParams();
        if (viewLayoutParams != null) {
            itemView.setLayoutParams(viewLayoutParams);
        }
        itemView.addView(innerView);
    }
}
