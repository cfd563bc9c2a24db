/*
 * Indicator contract: it receives pager scroll, selection and state events and a list of per-page
 * position rectangles.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

import java.util.List;

public interface PagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * @param dataList 必须是viewpager中每个page的位置坐标
     */
    void setPositionData(List<PositionData> dataList);
}
