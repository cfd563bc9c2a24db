/*
 * Supplies the home screen's top tab strip to a navigator widget. getCount reports how many tags
 * are held, and the widget asks this adapter for a single line indicator and one title view per
 * index. Each title view shows its tag's name, icon and crumb count, and starts selected or
 * deselected according to HomeTabFragment.SELECTED_PAGE_INDEX. Clicking a title moves the attached
 * ViewPager2 to that index, so setViewPager must be called before clicks can change pages. When a
 * title becomes selected, its tag's crumb and the matching home-tab config's red dot are cleared.
 * setTags replaces the tag list, empties the cached title views and calls notifyDataSetChanged.
 */
package cn.galbelor.zuiyouLite.ui.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.widget.indicator.IconTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;

import java.util.LinkedList;
import java.util.List;

import util.DensityUtils;

import sg.selsavik.R;

/**
 * 主页顶部tab引导adapter
 */

public class HomeTabAdapter extends NavigatorAdapter {

    public ViewPager2 viewPager;
    public @ColorRes int selectedColor = R.color.CO_T1;
    public @ColorRes int normalColor = R.color.CO_T2;
    /**
     * Tags in display order; position i here is both title view i and the page index passed to
     * setCurrentItem on click.
     */
    public List<NavigatorTag> tags = new LinkedList<>();
    /**
     * Holds every title view generated since the last setTags; generateTitleView appends to it and
     * setTags clears it.
     */
    public List<IconTitleView> titleViews = new LinkedList<>();

    @Override
    public int getCount() {
        // A null tag list counts as zero tabs rather than throwing.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        //底部指示条
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(2);
        lineIndicator.setColors(R.color.CO_M);
        float round = DensityUtils.toPixels(context.getResources(), 3.0F);
        lineIndicator.setLineHeight(DensityUtils.dpToPx(3.0F));
        lineIndicator.setLineWidth(DensityUtils.dpToPx(20.0F));
        lineIndicator.setRoundRadius(round);
        return lineIndicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {

        // Throws if index is outside tags, so the navigator must not ask for an index at or beyond
        // getCount.
        final NavigatorTag tag = tags.get(index);
        IconTitleView titleView = new IconTitleView(context);
        titleView.setText(tag.name);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectedColor);
        if (index == HomeTabFragment.SELECTED_PAGE_INDEX) {
            titleView.onSelected(index, getCount());
        } else {
            titleView.onDeselected(index, getCount());
        }
        titleView.setIcon(tag.icon);
        titleView.setCrumbCount(tag.crumb);
        // The lambda captures this index, so a click targets the page this view was built for.
        titleView.setOnClickListener(v -> setCurrentPage(index, v));
        titleView.setOnSelectListener(new IconTitleView.OnSelectListener() {
            @Override
            public void onSelectStateChanged(boolean selected) {
                if (selected) {
                    // Writing -1 to the tag as well as the view means a title view later built
                    // from the same tag object also shows no crumb.
                    tag.crumb = -1;
                    titleView.setCrumbCount(-1);
                    AppConfigJson.homePageTab config = ConfigDataManager.getInstance().findHomePageTab(tag.ename);
                    if (config != null) {
                        config.showRedDot = false;
                    }
                }
            }
        });

        if (titleViews == null) {
            titleViews = new LinkedList<>();
        }
        titleViews.add(titleView);
        return titleView;
    }

    @Override
    public float getPageWidth(int index) {
        return 1f;
    }

    private void setCurrentPage(int index, View v) {
        if (viewPager != null) {
            try {
                // Passing false jumps straight to the page without smooth scrolling; any exception
                // is only printed, and the page stays as it was.
                viewPager.setCurrentItem(index, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void release() {
    }

    public void setTags(List<NavigatorTag> tags) {
        if (this.tags == null) {
            this.tags = new LinkedList<>();
        }
        if (this.titleViews == null) {
            this.titleViews = new LinkedList<>();
        }
        this.tags.clear();
        this.titleViews.clear();
        this.tags.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Existing title views are not touched here, so only title views generated after this call use
     * the new colors.
     */
    public void setColors(@ColorRes int normalColor, @ColorRes int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }
}
