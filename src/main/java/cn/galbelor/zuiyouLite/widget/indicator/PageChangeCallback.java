/*
 * Events a navigator receives: pager scroll, selection and scroll-state changes, plus reset,
 * attach and detach from the pager.
 */
package cn.galbelor.zuiyouLite.widget.indicator;

public interface PageChangeCallback {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageReset();

    void onAttachToPager();

    void onDetachFromPager();

    /** The titles changed: the navigator redraws them. */
    void notifyDataSetChanged();
}
