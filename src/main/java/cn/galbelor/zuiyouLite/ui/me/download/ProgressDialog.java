/*
 * Adds a full-screen progress overlay to the activity's content root while it is shown and removes
 * it on dismiss. Visibility doubles as the attached flag: GONE means detached and VISIBLE means
 * attached, and show and dismiss check it so neither takes effect twice. The bar's maximum is
 * fixed by the first updateProgress call. Touches are consumed, and when enabled a touch outside
 * the inner frame dismisses the overlay.
 */
package cn.galbelor.zuiyouLite.ui.me.download;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sg.selsavik.R;

public class ProgressDialog extends FrameLayout {

    public ViewGroup parent;
    public View frame;
    public ProgressBar progressBar;
    public TextView progressText;
    public int maxProgress;
    /**
     * Off by default: touches outside the frame are swallowed but do not close the overlay.
     */
    public boolean cancelOnTouchOutside = false;

    public ProgressDialog(Activity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_progress_dlg, this);

        setId(R.id.view_progress_dlg);
        // Starting as GONE lets the first show() pass its guard and attach the view.
        setVisibility(View.GONE);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The parent is captured once here, so the activity's content view must already exist when
        // this is built.
        parent = getContentRoot(activity);
        frame = findViewById(R.id.alertDlgFrame);
        progressBar = findViewById(R.id.pb);
        progressText = findViewById(R.id.tv_progress);
    }

    public final ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public void dismiss() {
        if (View.VISIBLE == getVisibility()) {
            setVisibility(View.GONE);
            parent.removeView(this);
        }
    }

    public boolean isShowing() {
        return View.VISIBLE == getVisibility();
    }

    public boolean isVisible() {
        return isShowing();
    }

    /**
     * isShown is false until the view is attached and visible. The first call made while the
     * stored maximum is 0 only sets the maximum and leaves the bar alone; later calls set
     * progress. For example, (3, 10) then (4, 10) sets max 10, then bar 4 and text "4/10". The
     * text uses the argument, not the stored maximum.
     */
    public void updateProgress(int progress, int maxProgress) {
        if (isShown()) {
            if (this.maxProgress == 0) {
                this.maxProgress = maxProgress;
                progressBar.setMax(maxProgress);
            } else {
                progressBar.setProgress(progress);
                progressText.setText(progress + "/" + maxProgress);
            }
        }
    }

    public void show() {
        if (View.GONE == getVisibility()) {
            setVisibility(View.VISIBLE);
            parent.addView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelOnTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // getGlobalVisibleRect gives screen coordinates, which match getRawX and getRawY.
            frame.getGlobalVisibleRect(rect);
            if (!rect.contains(x, y)) {
                dismiss();
            }
        }
        // Always true, so touches never reach the views underneath the overlay.
        return true;
    }
}
