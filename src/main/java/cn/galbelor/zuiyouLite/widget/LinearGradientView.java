package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A vertical layout whose background is a top-to-bottom gradient between two colours.
 */
public class LinearGradientView extends LinearLayout {

    private final GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0});

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackground(gradient);
    }

    public void setGradientColors(int startColor, int endColor) {
        gradient.setColors(new int[]{startColor, endColor});
        invalidate();
    }
}
