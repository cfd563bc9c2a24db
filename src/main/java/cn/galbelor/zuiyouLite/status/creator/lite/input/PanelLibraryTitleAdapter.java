/*
 * Builds the tab strip for the library panel: one PanelLibraryTitleView per tag showing its
 * displayName, plus a line indicator under the selected title. Clicks pass through SingleClick and
 * then reach the TitleSelectListener, which PanelEditTextLibrary sets to switch pages.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.input;

import android.content.Context;
import android.view.View;

import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;

import java.util.List;

import app.statusconfig.StatusTabGroups;

import util.DensityUtils;
import ui.widget.SingleClick;

import sg.selsavik.R;

public class PanelLibraryTitleAdapter extends NavigatorAdapter {

    public List<StatusTabGroups.StatusTabItem> titles;

    public interface TitleSelectListener {
        void onTitleSelected(int index);
    }

    /**
     * Null until setListener is called; clicks before then do nothing.
     */
    public TitleSelectListener listener;

    /**
     * The list is kept by reference; PanelEditTextLibrary hands the same list to the pager
     * adapter.
     */
    public PanelLibraryTitleAdapter(List<StatusTabGroups.StatusTabItem> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    /**
     * The line is 10dp wide and 2dp tall, and uses its 2dp height as the corner radius.
     */
    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(2);
        lineIndicator.setColors(R.color.c_main);
        float radius = DensityUtils.dp2px(context.getResources(), 2f);
        float indicatorWidth = 1f * DensityUtils.dp2px(context.getResources(), 10f);
        lineIndicator.setLineWidth(indicatorWidth);
        lineIndicator.setLineHeight(radius);
        lineIndicator.setRoundRadius(radius);
        return lineIndicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {
        PanelLibraryTitleView magicTitleView = new PanelLibraryTitleView(context);
        // Reads titles.get(index) directly. getCount is 0 for null titles, so indices come only from a
        // non-null list.
        magicTitleView.setTextValue(titles.get(index).displayName);
        magicTitleView.setOnClickListener(view -> onItemClick(index, view));
        return magicTitleView;
    }

    /**
     * A click is dropped when SingleClick.isSingleClick() returns true; otherwise the index goes
     * to the listener if one is set.
     */
    private void onItemClick(int index, View view) {
        if (SingleClick.isSingleClick()) {
            return;
        }
        if (listener != null) {
            listener.onTitleSelected(index);
        }
    }

    public void setListener(TitleSelectListener listener) {
        this.listener = listener;
    }

}
