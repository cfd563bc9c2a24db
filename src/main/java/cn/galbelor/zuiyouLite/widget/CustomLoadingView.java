/*
 * A full-size overlay filled with a theme background color. It is shown or hidden together with
 * the app's progress hub for a given activity. show and hide each pair a visibility change with
 * the matching hub call, so callers use them in pairs with the same activity.
 */
package cn.galbelor.zuiyouLite.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import util.ColorUtils;

import sg.selsavik.R;

public class CustomLoadingView extends FrameLayout {


    public CustomLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CustomLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // Match-parent params are set here so the view covers its parent when created in code; a
        // parent that adds it with explicit params replaces them.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(ColorUtils.getColor(R.color.CO_B));
    }


    public void show(Activity activity) {
        setVisibility(View.VISIBLE);
        SdProgressHub.showDefault(activity);
    }

    public void hide(Activity activity) {
        setVisibility(View.GONE);
        SdProgressHub.dismissHub(activity);
    }
}
