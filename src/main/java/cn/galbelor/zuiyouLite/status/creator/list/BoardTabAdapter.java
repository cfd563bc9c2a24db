/*
 * Builds the tab strip above the board pager: one title view per tag and one line indicator under
 * the tabs. setViewPager links tab clicks to pages. setTags replaces the tags and empties the
 * cached title views before notifyDataSetChanged, after which generateTitleView creates each view
 * again and adds it to tagViews. Which tab starts out selected comes from
 * HomeTabFragment.SELECTED_PAGE_INDEX.
 */
package cn.galbelor.zuiyouLite.status.creator.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galbelor.zuiyouLite.status.api.config.StatusTag;
import cn.galbelor.zuiyouLite.status.creator.lite.input.PanelLibraryTitleView;
import cn.galbelor.zuiyouLite.ui.home.HomeTabFragment;
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedList;
import java.util.List;

import util.DensityUtils;
import sg.selsavik.R;

public class BoardTabAdapter extends NavigatorAdapter {
    public List<StatusTag> tags = new LinkedList<>();
    public List<PanelLibraryTitleView> tagViews = new LinkedList<>();
    public ViewPager2 viewPager;

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(2);
        indicator.setColors(R.color.c_main);
        // The line sits 5dp from the edge and is 10dp wide and 2dp tall, and its corner radius
        // reuses the height value.
        indicator.setYOffset(DensityUtils.dpToPx(context.getResources(), 5f));
        float lineHeight = DensityUtils.dpToPx(context.getResources(), 2.0f);
        indicator.setLineWidth(DensityUtils.dpToPx(context.getResources(), 10.0f));
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(lineHeight);
        return indicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {
        StatusTag statusTag = tags.get(index);
        PanelLibraryTitleView titleView = new PanelLibraryTitleView(context);

        titleView.setTextValue(statusTag.display_name);
        ViewGroup.LayoutParams textParams = titleView.getTextParams();
        // The 7dp top margin is applied only when the text uses FrameLayout params; the instanceof
        // check is also false for null.
        if (textParams != null && textParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) textParams;
            param.setMargins(0, (int) DensityUtils.dpToPx(context.getResources(), 7.0f), 0, 0);
        }
        // The starting selected or deselected look is set from the shared page index, not from the
        // pager.
        if (index == HomeTabFragment.SELECTED_PAGE_INDEX) {
            titleView.onSelected(index, getCount());
        } else {
            titleView.onDeselected(index, getCount());
        }
        // 点击切换
        titleView.setOnClickListener(view -> onTabClick(index, view));
        if (tagViews == null) {
            tagViews = new LinkedList<>();
        }
        tagViews.add(titleView);
        return titleView;
    }

    /**
     * Jumps to the page without a smooth scroll. Exceptions are printed and swallowed, so a bad
     * position does not crash the tab strip.
     */
    public final void onTabClick(int pos, View view) {
        if (viewPager != null) {
            try {
                viewPager.setCurrentItem(pos, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setViewPager(ViewPager2 pager) {
        this.viewPager = pager;
    }

    public void setTags(List<StatusTag> newTags) {
        // Lists that were set to null are created again before they are cleared and refilled.
        if (tags == null) {
            tags = new LinkedList<>();
        }
        if (tagViews == null) {
            tagViews = new LinkedList<>();
        }
        tags.clear();
        tagViews.clear();
        tags.addAll(newTags);
        notifyDataSetChanged();
    }
}
