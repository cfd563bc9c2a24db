/*
 * Feeds the topic square's tab strip from a list of categories. setData copies the categories and
 * asks the strip to rebuild, getCount sizes it, and each generated title shows one category's name
 * and moves the bound pager when tapped. The pager field is shared by every title's click handler
 * and read again on each tap, so bindViewPager and pause take effect on titles that already exist.
 * Titles built while no pager is bound all start deselected.
 */
package navigator;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import cn.galbelor.zuiyouLite.json.topic.TopicCategories;
import cn.galbelor.zuiyouLite.widget.indicator.LineIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerIndicator;
import cn.galbelor.zuiyouLite.widget.indicator.PagerTitleView;
import cn.galbelor.zuiyouLite.widget.indicator.TopicSquareTitleView;

import java.util.ArrayList;
import java.util.List;

import sg.selsavik.R;
import util.DensityUtils;

/**
 * The topic square's category tabs: one title per category; a tap shows that category's page.
 */
public class NavigatorAdapter extends cn.galbelor.zuiyouLite.widget.indicator.NavigatorAdapter {

    /**
     * The adapter's own copy, so later changes to the caller's list do not shift the tabs; null
     * data leaves it empty.
     */
    private final List<TopicCategories.Categories> categories = new ArrayList<>();
    /**
     * Read at tap time rather than captured, so null from pause makes taps do nothing until
     * bindViewPager sets it again.
     */
    private ViewPager2 pager;

    public void setData(List<TopicCategories.Categories> data) {
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Taps on a title move this pager. */
    public void bindViewPager(ViewPager2 pager) {
        this.pager = pager;
    }

    /** Lets go of the pager while the page is in the background; bindViewPager takes it again. */
    public void pause() {
        this.pager = null;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setColors(R.color.CO_T1);
        // Converted to pixels once and used for both the height and the corner radius, so the 2 dp
        // tall line gets fully rounded ends.
        float lineHeight = DensityUtils.dpToPx(context.getResources(), 2);
        indicator.setLineWidth(DensityUtils.dpToPx(context.getResources(), 15) * 1.0f);
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(lineHeight);
        return indicator;
    }

    @Override
    public PagerTitleView generateTitleView(Context context, int index) {
        TopicSquareTitleView titleView = new TopicSquareTitleView(context);
        titleView.setText(categories.get(index).getName());
        titleView.setNormalColor(R.color.CO_T2);
        titleView.setSelectedColor(R.color.CO_T1);
        // Only the title at the pager's current page starts selected, so a rebuild keeps the
        // highlight on the page being shown.
        if (pager != null && pager.getCurrentItem() == index) {
            titleView.onSelected(index, getCount());
        } else {
            titleView.onDeselected(index, getCount());
        }
        // index is fixed per title, but pager is looked up on each tap.
        titleView.setOnClickListener(v -> {
            if (pager != null) {
                pager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
