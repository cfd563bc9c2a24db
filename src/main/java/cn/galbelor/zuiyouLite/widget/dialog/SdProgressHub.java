/*
 * Shows a full-screen loading overlay with a spinning image and an optional message over an
 * Activity's content, tracked by a fixed view id in the content container. obtainHub reuses an
 * SdProgressHub already under that id, or removes any other view holding the id, then creates and
 * adds a new hub and starts its spin. updateMessage and dismissHub act only when the view under
 * the id is an SdProgressHub. showDefault, showWithMessage and showCancelable are presets of
 * obtainHub, and the overlay consumes all touches while attached.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import sg.selsavik.R;
import util.ColorUtils;

public class SdProgressHub extends FrameLayout {
    public TextView progressText;
    public ImageView progressImage;

    public RotateAnimation spinAnimation;

    /**
     * transparentBg removes the background of viewProgressHub, so only the spinner and text are
     * drawn over the content.
     */
    public SdProgressHub(Context context, boolean transparentBg) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.view_sd_progress_hub, this, true);
        progressText = findViewById(R.id.textProgress);
        progressImage = findViewById(R.id.imageProgress);
        progressImage.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        if (transparentBg) {
            findViewById(R.id.viewProgressHub).setBackgroundResource(0);
        }
        initAnimation();
    }

    public static void dismissHub(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only an SdProgressHub under this id is dismissed. LoginProgressHub uses the
        // same id.
        View hubView = findHub(activity);
        if (!(hubView instanceof SdProgressHub)) {
            return;
        }
        SdProgressHub hub = (SdProgressHub) hubView;
        hub.stopSpin();
        ViewGroup parent = getContentRoot(activity);
        parent.removeView(hub);
    }

    public static View findHub(Activity activity) {
        return activity.findViewById(android.R.id.content)
                .findViewById(R.id.view_progress_hub);
    }

    public static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static SdProgressHub showDefault(Activity activity) {
        return obtainHub(activity, null, false);
    }

    public static SdProgressHub showWithMessage(Activity activity, String message) {
        return obtainHub(activity, message, false);
    }

    public static SdProgressHub obtainHub(Activity activity, String message, boolean transparentBg) {

        // findHub returns the first view under the shared id, which may be of another type, such
        // as a LoginProgressHub.
        View hubView = findHub(activity);
        ViewGroup contentRoot = getContentRoot(activity);
        SdProgressHub hub = null;
        if (hubView != null && hubView instanceof SdProgressHub) {
            hub = (SdProgressHub) hubView;
        } else {
            // A view of another type under the shared id is removed first, so the new hub is the
            // only one findHub can return.
            if (hubView != null) {
                contentRoot.removeView(hubView);
            }
        }

        if (hub != null) {
            // Reuse updates the message only; the running spin continues and transparentBg is
            // ignored.
            hub.setMessage(message);
            return hub;
        } else {
            hub = new SdProgressHub(activity, transparentBg);
            hub.setMessage(message);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.CENTER;
            hub.setLayoutParams(params);
            // This shared id is what findHub, updateMessage and dismissHub use to find the hub
            // later.
            hub.setId(R.id.view_progress_hub);
            contentRoot.addView(hub);
            hub.startSpin();
            return hub;
        }
    }

    /**
     * Passes transparentBg to obtainHub with no message; touches are still consumed as for every
     * hub.
     */
    public static SdProgressHub showCancelable(Activity activity, boolean transparentBg) {
        return obtainHub(activity, null, transparentBg);
    }

    public static void updateMessage(Activity activity, String message) {
        View hubView = findHub(activity);
        if (!(hubView instanceof SdProgressHub)) {
            return;
        }
        SdProgressHub hub = (SdProgressHub) hubView;
        hub.setMessage(message);
    }

    public final void initAnimation() {
        // One full turn every 1500 ms around the image centre at constant speed.
        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setDuration(1500);
        spinAnimation.setRepeatCount(Animation.INFINITE);
    }

    public final void stopSpin() {
        progressImage.clearAnimation();
    }

    public final void startSpin() {
        progressImage.startAnimation(spinAnimation);
    }

    /**
     * Unlike LoginProgressHub, a null or empty message hides the text view, and a non-empty one
     * shows it again. Example: showDefault creates a hub with its text GONE, and a later
     * updateMessage with a message makes it VISIBLE.
     */
    public final void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            progressText.setVisibility(GONE);
            return;
        }
        progressText.setVisibility(VISIBLE);
        progressText.setText(message);
    }

    /**
     * Consuming every touch stops taps from reaching the content under the overlay.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
