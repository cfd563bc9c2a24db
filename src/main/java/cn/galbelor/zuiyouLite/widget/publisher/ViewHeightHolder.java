/*
 * Wraps a view so its height can be set in pixels; the view must already have layout params.
 */
package cn.galbelor.zuiyouLite.widget.publisher;

import android.view.View;
import android.view.ViewGroup;

public class ViewHeightHolder {
    public View view;

    public ViewHeightHolder(View view){
        this.view = view;
    }

    public void setHeight(int height){
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Changing the params alone does not resize the view; requestLayout makes the new height
        // take effect.
        p.height = height;
        view.requestLayout();
    }
}
