package cn.galbelor.zuiyouLite.widget.animators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh header of the friend and user lists: the common looping loading header.
 */
public class ZYLiteRefreshMaterialHeader extends CommonRefreshHeader {
    public ZYLiteRefreshMaterialHeader(Context context) {
        super(context);
    }

    public ZYLiteRefreshMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
