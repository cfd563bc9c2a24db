/*
 * Shows a fixed row of three entries whose content comes from the layout alone, since setData does
 * nothing. ButterKnife routes clicks on the music, emotion and muslim views to onClick. onClick
 * opens TrendActivity with a different int for each view and the source "discovery".
 */
package cn.galbelor.zuiyouLite.ui.discovery.holder;

import android.view.View;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbelor.zuiyouLite.ui.discovery.DiscoveryItem;
import cn.galbelor.zuiyouLite.ui.discovery.TrendActivity;

import sg.selsavik.R;

public class DiscoveryTrendHolder extends BaseDiscoveryHolder {

    @LayoutRes
    public static int LAYOUT = R.layout.item_discovery_trend;

    public DiscoveryTrendHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, this.itemView);
    }

    @Override // cn.galbelor.zuiyouLite.ui.discovery.holder.BaseDiscoveryHolder
    public void setData(DiscoveryItem data) {
    }

    /**
     * The annotation lists no ids; the click listeners for the three views are attached in
     * DiscoveryTrendHolder_ViewBinding. A view with any other id falls through every branch and
     * does nothing.
     */
    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.music) {
            TrendActivity.open(v.getContext(), 2, "discovery");
        } else if (id == R.id.emotion) {
            TrendActivity.open(v.getContext(), 1, "discovery");
        } else if (id == R.id.muslim) {
            TrendActivity.open(v.getContext(), 3, "discovery");
        }
    }
}
