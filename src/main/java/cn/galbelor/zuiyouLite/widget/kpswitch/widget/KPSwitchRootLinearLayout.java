/*
 * A LinearLayout root that passes the incoming width and height in pixels to its
 * KPSwitchRootLayoutHandler at the start of every measure pass, then measures normally. Both
 * constructors create the handler.
 */
package cn.galbelor.zuiyouLite.widget.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler;

public class KPSwitchRootLinearLayout extends LinearLayout {

    public KPSwitchRootLayoutHandler measureHelper;

    public KPSwitchRootLinearLayout(Context context) {
        super(context);
        initHelper();
    }

    public KPSwitchRootLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public final void initHelper() {
        measureHelper = new KPSwitchRootLayoutHandler(this);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size parts of the specs are passed and the mode bits are dropped. The
        // unmodified specs still go to the superclass afterwards.
        measureHelper.handleBeforeMeasure(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
