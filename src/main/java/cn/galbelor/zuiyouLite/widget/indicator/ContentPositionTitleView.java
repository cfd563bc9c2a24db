package cn.galbelor.zuiyouLite.widget.indicator;

/**
 * Title view that reports its content bounds for indicator placement.
 */
public interface ContentPositionTitleView extends PagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
