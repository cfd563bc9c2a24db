/*
 * Adds no behaviour of its own: its three constructors pass straight to AppCompatTextView, so it
 * measures, draws and places compound drawables exactly as that class does.
 */
package cn.galbelor.zuiyouLite.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose label sits beside compound drawables (the ad call-to-action button).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
