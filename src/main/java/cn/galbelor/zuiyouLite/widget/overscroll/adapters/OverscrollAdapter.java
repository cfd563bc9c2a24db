/*
 * Supplies the view to overscroll and reports whether it sits at its scroll start or end.
 */
package cn.galbelor.zuiyouLite.widget.overscroll.adapters;

import android.view.View;

/**
 * 越界滚动的适配器接口：提供目标View，并判断其是否已滚动到开头或末尾。
 */

public interface OverscrollAdapter {
    View getView();
    boolean isInAbsoluteStart();
    boolean isInAbsoluteEnd();
}
