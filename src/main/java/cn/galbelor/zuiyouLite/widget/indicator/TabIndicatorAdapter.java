/*
 * Supplies a tab strip with one title view per entry in titles and a rounded line indicator, and
 * ties both to whatever view is stored in the pager field. Each title view takes its starting
 * selected state from that pager's current item when it is built. It shows a crumb badge when
 * crumbCounts has an entry for its title, and on click moves the pager to its own index. Colors
 * left at 0 fall back to fixed color resources, and a textSize of 0 keeps the title view's default
 * size.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager2.widget.ViewPager2;

import java.util.HashMap;

import util.DensityUtils;
import sg.selsavik.R;

public class TabIndicatorAdapter extends NavigatorAdapter {

    /**
     * Number of tabs. It stays 0 when the constructor gets null or an empty array, and in that
     * case titles also stays null.
     */
    public int count;
    public String[] titles;

    public float textSize;
    /**
     * Badge counts are keyed by title text, not by index. Two tabs with the same title share one
     * count, and renaming a tab through updateTitle loses its count until an entry is added under
     * the new text.
     */
    public HashMap<String, Integer> crumbCounts = new HashMap<>();
    public int mode = 2;
    /**
     * Holds a ViewPager or a ViewPager2. Any other view, or null, makes every new title start
     * deselected and makes clicks do nothing.
     */
    public View pager;

    /**
     * Ignores a null titles array or an index at or past its end. Count is unchanged, so only
     * existing slots can be renamed.
     */
    public void updateTitle(int idx, String title) {
        if (titles != null && idx < titles.length) {
            titles[idx] = title;

            notifyDataSetChanged();
        }
    }

    public static interface IndicatorHost {
    }

    private IndicatorHost getHost() {
        return null;
    }

    @ColorRes
    public int normalColor;

    @ColorRes
    public int selectedColor;

    /**
     * Delegates first because the single-argument constructor resets textSize to 0. The
     * assignments after it must come second to take effect.
     */
    public TabIndicatorAdapter(String[] titles, float textSize, int mode) {
        this(titles);
        this.textSize = textSize;
        this.mode = mode;
    }

    public TabIndicatorAdapter(String[] titles, float textSize, int mode, @ColorRes int normalColor, @ColorRes int selectedColor) {
        this(titles);
        this.textSize = textSize;
        this.mode = mode;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public TabIndicatorAdapter(String[] titles) {
        if (titles == null || titles.length == 0) {
            this.count = 0;
        } else {
            this.count = titles.length;
            this.titles = titles;
        }

        this.textSize = 0f;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public PagerIndicator generateIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(mode);
        // A color of 0 is the field's default when none was given, so the fixed resource is used
        // instead.
        indicator.setColors(selectedColor == 0 ? R.color.CO_T1 : selectedColor);
        // The line is 15dp wide and 2dp tall, and its corner radius is set equal to its height.
        float lineHeight = DensityUtils.dpToPx(context.getResources(), 2);
        indicator.setLineWidth(DensityUtils.dpToPx(context.getResources(), 15) * 1.0f);
        //注意设置成圆角
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(lineHeight);
        return indicator;
    }

    @Override
    public PagerTitleView generateTitleView(final Context context, final int index) {
        final BadgeTitleView titleView = new BadgeTitleView(context);
        titleView.setText(titles[index]);
        titleView.setNormalColor(normalColor == 0 ? R.color.CO_T2 : normalColor);
        titleView.setSelectedColor(selectedColor == 0 ? R.color.CO_T1 : selectedColor);
        if (textSize != 0) {
            titleView.setTextSize(textSize);
        }
        // Selection is read once, when the view is built. With no matching pager, or a different
        // current item, the tab starts deselected.
        if (pager instanceof ViewPager && ((ViewPager) pager).getCurrentItem() == index) {
            titleView.onSelected(index, getCount());
        }else if(pager instanceof ViewPager2 && ((ViewPager2) pager).getCurrentItem() == index){
            titleView.onSelected(index,getCount());
        } else {
            titleView.onDeselected(index, getCount());
        }

        Integer count = crumbCounts.get(titles[index]);
        if (count != null) {
            titleView.setCrumbCount(count);
        }

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHost();
                // The pager is fetched again at click time, so after clearPager a click does
                // nothing and a later setPager redirects it.
                if (getPager() instanceof ViewPager) {
                    ((ViewPager) (getPager())).setCurrentItem(index);
                }else if (getPager() instanceof ViewPager2){
                    ((ViewPager2) (getPager())).setCurrentItem(index);
                }
            }
        });

        return titleView;
    }

    @Override
    public float getPageWidth(int position) {
        // Every tab gets a relative width of 1.
        return 1.0f;
    }

    public void setPager(ViewPager2 pager) {
        this.pager = pager;
    }

    public void clearPager() {
        this.pager = null;
    }

    public View getPager() {
        return this.pager;
    }

}
