/*
 * Callbacks one tab title receives: enter and leave with a progress fraction while scrolling, and
 * discrete selection changes.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

public interface PagerTitleView {
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
