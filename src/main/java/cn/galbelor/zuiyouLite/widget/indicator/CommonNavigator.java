/*
 * Builds a tab strip from scratch each time init runs: every child view is dropped, then a title
 * row and an indicator layer are recreated from the adapter. The row is placed directly when
 * adjustMode is set, or inside a HorizontalScrollView otherwise. onLayout then measures each title
 * into the shared positions list, which the indicator holds by reference. Pager events arrive
 * through the PageChangeCallback methods: onPageScrolled moves the indicator, tells titles they
 * enter or leave, and centres the scroll view, while onPageSelected settles title states. Rebuilds
 * run on attach, on reset and when the adapter's observer reports a change, and each one reapplies
 * selectedIndex.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles from a NavigatorAdapter with the adapter's indicator under them. In adjust
 * mode the titles share the width by their page widths; otherwise the row scrolls and keeps the
 * selected title in view. Titles hear onEnter/onLeave while the pager scrolls and
 * onSelected/onDeselected when a page settles.
 */
public class CommonNavigator extends FrameLayout implements PageChangeCallback {
    private NavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * When true, the first title also gets a leading gap of space and the last title a trailing
     * one; gaps between titles are applied either way.
     */
    private boolean needMargin = true;
    private int space;
    private int rightPadding;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private PagerIndicator indicator;
    /**
     * Filled by onLayout and handed to the indicator as this same instance, so clearing it in init
     * also empties the indicator's list until the next layout; both indicators shown here return
     * early on an empty list.
     */
    private final List<PositionData> positions = new ArrayList<>();
    private int selectedIndex;
    /**
     * Last state from onPageScrollStateChanged; onLayout snaps the indicator to selectedIndex only
     * while this is 0.
     */
    private int scrollState;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the selection inside a shrunk list: selected 4 with a new count of 3 becomes
            // 2, and a count of 0 gives 0.
            if (selectedIndex >= getCount()) {
                selectedIndex = Math.max(0, getCount() - 1);
            }
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A new adapter is rebuilt through its notifyDataSetChanged and the observer just
        // registered; a null adapter has no observer, so init runs directly and leaves an empty
        // row.
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            adapter.notifyDataSetChanged();
        } else {
            init();
        }
    }

    /**
     * Only init reads this and the other layout settings below, so they take effect at the next
     * rebuild (attach, reset or data change).
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setIsNeedMargin(boolean needMargin) {
        this.needMargin = needMargin;
    }

    /** The gap between two titles, in pixels. */
    public void setSpace(int space) {
        this.space = space;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    /**
     * Indexes are children of the title row; init skips any title that is not a View, which puts
     * later children below their adapter index.
     */
    public PagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (PagerTitleView) titleContainer.getChildAt(index);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void init() {
        removeAllViews();
        positions.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(0, 0, rightPadding, 0);
        indicatorContainer = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            // The indicator layer is added before the title row, so in both modes it is drawn
            // underneath the titles.
            content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = adapter.generateTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams params;
            if (adjustMode) {
                // Adjust mode shares the width by weight: page widths 1, 1 and 2 over 400 free
                // pixels give titles of 100, 100 and 200.
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = adapter.getPageWidth(i);
            } else {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
            }
            // With space 10 and three titles, needMargin gives left margins 10, 10, 10 and a right
            // margin of 10 on the last title; without it the first left margin is 0 and there is
            // no trailing margin.
            if (i > 0) {
                params.leftMargin = space;
            } else if (needMargin) {
                params.leftMargin = space;
            }
            if (needMargin && i == count - 1) {
                params.rightMargin = space;
            }
            titleContainer.addView((View) title, params);
        }
        // With a null adapter count is 0, so the loop above never touches adapter and only this
        // line needs the null check.
        indicator = adapter == null ? null : adapter.generateIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < count; i++) {
            PagerTitleView title = getPagerTitleView(i);
            if (title != null) {
                if (i == selectedIndex) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        // Bounds are relative to the title row; in scroll mode the row sits at the left of the
        // scrolled content, so they use the same coordinates as scrollTo in onPageScrolled.
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = child.getLeft();
            data.top = child.getTop();
            data.right = child.getRight();
            data.bottom = child.getBottom();
            // A ContentPositionTitleView reports the bounds of its inner content; any other title
            // uses its full bounds for both sets.
            if (child instanceof ContentPositionTitleView) {
                ContentPositionTitleView content = (ContentPositionTitleView) child;
                data.contentLeft = content.getContentLeft();
                data.contentTop = content.getContentTop();
                data.contentRight = content.getContentRight();
                data.contentBottom = content.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.setPositionData(positions);
        }
        // After a layout while idle, the indicator is placed on the selected title at offset 0;
        // this is how a rebuilt strip shows its indicator before any scroll.
        if (scrollState == 0 && indicator != null) {
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = getCount();
        // Titles hear about a swipe only while an offset is in progress and a next page exists;
        // both get positionOffset as the fraction.
        if (positionOffset > 0 && position + 1 < count) {
            PagerTitleView leaving = getPagerTitleView(position);
            PagerTitleView entering = getPagerTitleView(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
        // Scroll mode centres the point between the two titles: centres 50 and 180 at offset 0.5
        // give 115, so a 200-pixel-wide scroll view scrolls to 15. The next index is clamped to
        // the last title, and HorizontalScrollView keeps scrollTo within its range.
        if (scrollView != null && !positions.isEmpty() && position >= 0 && position < positions.size()) {
            PositionData current = positions.get(position);
            PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
            float center = current.horizontalCenter()
                    + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the adapter check so that a later rebuild starts from this page.
        selectedIndex = position;
        if (adapter == null) {
            return;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            PagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                // Each title first gets a full onEnter or onLeave at fraction 1, then onSelected
                // or onDeselected.
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    @Override
    public void onPageReset() {
        init();
    }

    @Override
    public void onAttachToPager() {
        // MagicIndicator.setNavigator calls this once the view has been added, which builds the
        // first strip.
        init();
    }

    @Override
    public void onDetachFromPager() {
    }
}
