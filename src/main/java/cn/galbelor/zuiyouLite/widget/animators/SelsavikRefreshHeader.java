package cn.galbelor.zuiyouLite.widget.animators;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh header as the topic and discovery lists name it in their layouts: the
 * common looping loading header.
 */
public class SelsavikRefreshHeader extends CommonRefreshHeader {
    public SelsavikRefreshHeader(Context context) {
        super(context);
    }

    public SelsavikRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
