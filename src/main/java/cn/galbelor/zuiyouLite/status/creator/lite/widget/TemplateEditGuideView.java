/*
 * Shows a two-step guide overlay and reads and writes two boolean flags that persist in the common
 * preferences. Each showNextStep call makes the overlay visible, shows the step that currentStep
 * points to and then advances it. Tapping the overlay hides it without resetting the step.
 */
package cn.galbelor.zuiyouLite.status.creator.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import sg.selsavik.R;

/**
 * 编辑页的分步引导浮层，点击后隐藏
 */
public class TemplateEditGuideView extends FrameLayout implements View.OnClickListener {

    public View guideStep1;
    public View guideStep2;
    /**
     * The step to show on the next showNextStep call; it keeps counting up and nothing here resets
     * it.
     */
    public int currentStep = 1;

    public TemplateEditGuideView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateEditGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which inflates the layout.
        this(context, attrs, -1);
    }

    public TemplateEditGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean hasPassedGuide() {
        return AppStorage.getCommonPrefs().getBoolean("passGuide", false);
    }

    public void markGuidePassed() {
        // apply() writes to disk in the background, but the new value can be read through the same
        // preferences right away.
        AppStorage.getCommonPrefs().edit().putBoolean("passGuide", true).apply();
    }

    public boolean hasPassedCalvoTia() {
        return AppStorage.getCommonPrefs().getBoolean("passCalvoTia", false);
    }

    public void markCalvoTiaPassed() {
        AppStorage.getCommonPrefs().edit().putBoolean("passCalvoTia", true).apply();
    }

    public void showNextStep() {
        setVisibility(View.VISIBLE);
        // Trace from 1: the first call shows step 1 and sets currentStep to 2, the second shows
        // step 2 and sets it to 3, and the third and any later call hide the overlay.
        if (currentStep == 1) {
            guideStep1.setVisibility(View.VISIBLE);
            guideStep2.setVisibility(View.GONE);
        } else if (currentStep == 2) {
            guideStep1.setVisibility(View.GONE);
            guideStep2.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
        currentStep++;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public final void init(@NonNull Context context) {
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        // The layout is inflated into this view, and the click listener goes on the overlay
        // itself, not on the step views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_template_edit_guide, this, true);
        guideStep1 = view.findViewById(R.id.guide_step1);
        guideStep2 = view.findViewById(R.id.guide_step2);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
