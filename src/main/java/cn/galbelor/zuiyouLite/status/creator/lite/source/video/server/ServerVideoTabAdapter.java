/*
 * Supplies the tab strip for the tag pager. The count comes from the tag list, with 0 for a null
 * list. It builds one rounded line indicator and a title view per tag showing the tag's display
 * name. A tapped title passes its index to the supplied `ItemClickListener` after the rapid-tap
 * guard.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.source.video.server;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.statusconfig.StatusTabGroups;

import cn.galbelor.zuiyouLite.status.creator.lite.input.PanelLibraryTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

import java.util.List;

import util.DensityUtils;
import sg.selsavik.R;

import ui.widget.SingleClick;

public class ServerVideoTabAdapter extends NavigatorAdapter {

    public interface ItemClickListener {

        void onItemClick(int pos);
    }

    public final ItemClickListener itemClickListener;
    public final List<StatusTabGroups.StatusTabItem> tagList;

    public ServerVideoTabAdapter(List<StatusTabGroups.StatusTabItem> tagList,
                                 @NonNull ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        // The line is 10dp wide and 2dp tall. The corner radius equals the height, which gives it
        // rounded ends.
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(2);
        indicator.setColors(R.color.c_main);
        float roundHeight = DensityUtils.dip2px(context.getResources(), 2f);
        indicator.setLineWidth(DensityUtils.dip2px(context.getResources(), 10f) * 1.0f);
        indicator.setLineHeight(roundHeight);
        indicator.setRoundRadius(roundHeight);
        return indicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {
        PanelLibraryTitleView titleView = new PanelLibraryTitleView(context);
        // index is within the range from `getCount`, so `tagList` is non-null and the lookup is in
        // bounds.
        titleView.setTextValue(tagList.get(index).displayName);
        // Each title's click handler captures its own index, which is the index reported to the
        // listener.
        titleView.setOnClickListener(view -> onTabClicked(index, view));
        return titleView;
    }

    private void onTabClicked(int position, View view) {
        // Taps that come too quickly are dropped, so the listener is not called twice for one
        // gesture.
        if (SingleClick.isSingleClick()) {
            return;
        }
        itemClickListener.onItemClick(position);
    }
}
