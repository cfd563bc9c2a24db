/*
 * A full-screen download overlay with a circular percent bar, percent text, a close button and two
 * text rows, attached to the activity's content view under sd_percent_progress. show adds at most
 * one hub, updateProgress finds it and pushes a new value, and dismiss removes it. The bar stays
 * invisible until the first progress value arrives. The hub consumes every touch that reaches it,
 * which blocks the screen beneath.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.zuiyouLite.widget.progress.CirclePercentProgress;

import sg.selsavik.R;

public class PercentProgressHub extends FrameLayout {

    public interface CancelListener{
        void onCancel();
    }

    public PercentProgressHub(Context context, @Nullable CancelListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_sd_percent_progress_hub, this, true);
        progressBar = findViewById(R.id.percent_progress);
        percentText = findViewById(R.id.percent);
        closeButton = findViewById(R.id.close);
        downloadingText = findViewById(R.id.downloading);
        loginTipText = findViewById(R.id.login_tip);
        // Without a listener the close button gets no click handler; with one, a tap only calls
        // onCancel and leaves removing the hub to the caller.
        if (listener!=null){
            closeButton.setOnClickListener(v -> listener.onCancel());
        }

        progressBar.setVisibility(INVISIBLE);
        // The login tip starts gone and the bar starts invisible.
        loginTipText.setVisibility(GONE);

    }



    public static void dismiss(Activity activity) {
        // A null or finishing activity is ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        View view = findHub(activity);
        if (view == null) {
            return;
        }

        ViewGroup viewGroup = getContentView(activity);
        viewGroup.removeView(view);
    }

    public static View findHub(Activity activity) {
        View contentView = getContentView(activity);
        View view = contentView.findViewById(R.id.sd_percent_progress);
        return view;
    }

    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static boolean isShowing(Activity activity){
        return findHub(activity)!=null;
    }

    public static void show(final Activity activity, @Nullable CancelListener listener) {
        View view = findHub(activity);
        // An existing hub is kept as it is, and this call's listener is not attached to it.
        if (view != null) {
            return;
        }

        PercentProgressHub progressHub = new PercentProgressHub(activity, listener);
        ViewGroup viewGroup = getContentView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;

        progressHub.setId(R.id.sd_percent_progress);
        viewGroup.addView(progressHub);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public final void setProgress(int progress){
        // The first update reveals the bar that the constructor hid.
        if (progressBar.getVisibility()!= VISIBLE){
            progressBar.setVisibility(VISIBLE);
        }
        progressBar.setProgress(progress);
        // A value of 42 shows as 42%.
        percentText.setText(progress + "%");
    }

    public static void updateProgress(Activity activity,int progress){
        // Negative values are dropped, and no upper limit is applied.
        if (progress<0){
            return;
        }
        // Nothing happens when no hub is attached.
        PercentProgressHub hub = (PercentProgressHub) findHub(activity);
        if (hub == null) {
            return;
        }
        hub.setProgress(progress);
    }

    public CirclePercentProgress progressBar ;
    public AppCompatTextView percentText;
    public View closeButton;
    public TextView downloadingText;
    public TextView loginTipText;


}
