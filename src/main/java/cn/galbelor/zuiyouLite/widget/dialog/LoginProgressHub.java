/*
 * Shows a full-screen overlay with a spinning image and an optional message on top of an
 * Activity's content, found and removed again through a fixed view id. obtainHub reuses the view
 * already under that id or creates a new overlay, adds it to the android.R.id.content container
 * and starts the spin; updateMessage changes its text; dismissHub stops the spin and removes it.
 * The overlay consumes every touch, blocking the views beneath while it is attached.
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

/**
 * Description :
 *          a custom progress dialog view
 */
public class LoginProgressHub extends FrameLayout {

    public TextView messageText;
    public ImageView spinImage;

    public RotateAnimation spinAnimation;

    /**
     * transparentBg clears the background of the viewProgressHub view in the inflated layout,
     * leaving only the spinner and text over the content.
     */
    public LoginProgressHub(Context context, boolean transparentBg) {
        super(context);
        LayoutInflater.from(context)
                .inflate(R.layout.view_login_progress_hub, this, true);
        messageText = findViewById(R.id.tv_progress);
        spinImage = findViewById(R.id.iv_progress);
        spinImage.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));
        if (transparentBg) {
            findViewById(R.id.viewProgressHub).setBackgroundResource(0);
        }
        initAnimation();
    }

    public static void dismissHub(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only a LoginProgressHub under this id is dismissed. SdProgressHub uses the same id.
        View hubView = findHub(activity);
        if (!(hubView instanceof LoginProgressHub)) {
            return;
        }
        LoginProgressHub hub = (LoginProgressHub) hubView;
        hub.stopSpin();
        ViewGroup parent = getContentRoot(activity);
        parent.removeView(hub);
    }

    /**
     * Searches only inside the Activity's content container and returns null when no view carries
     * the hub id.
     */
    public static View findHub(Activity activity) {
        return activity.findViewById(android.R.id.content)
                .findViewById(R.id.view_progress_hub);
    }

    public static ViewGroup getContentRoot(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static LoginProgressHub showDefault(Activity activity) {
        return obtainHub(activity, null, false);
    }

    public static LoginProgressHub obtainHub(Activity activity, String message, boolean transparentBg) {

        // A view already under the hub id is reused with only its message updated; no second
        // overlay is added and the spin is not restarted.
        LoginProgressHub hub = (LoginProgressHub) findHub(activity);
        if (hub != null) {
            hub.setMessage(message);
            return hub;
        }
        // The message argument is applied to a new hub as well as to a reused hub.
        hub = new LoginProgressHub(activity, transparentBg);
        hub.setMessage(message);
        ViewGroup contentRoot = getContentRoot(activity);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        // MATCH_PARENT in both directions lets the overlay cover the whole content area, so its
        // touch blocking covers it too.
        params.gravity = Gravity.CENTER;
        hub.setLayoutParams(params);
        // This shared id is what lets findHub, updateMessage and dismissHub locate the instance
        // later.
        hub.setId(R.id.view_progress_hub);
        contentRoot.addView(hub);
        hub.startSpin();
        return hub;
    }

    public static void updateMessage(Activity activity, String message) {
        View hubView = findHub(activity);
        if (!(hubView instanceof LoginProgressHub)) {
            return;
        }
        LoginProgressHub hub = (LoginProgressHub) hubView;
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
        spinImage.clearAnimation();
    }

    public final void startSpin() {
        spinImage.startAnimation(spinAnimation);
    }

    /**
     * A null or empty message keeps the current text, so showDefault leaves whatever text the
     * inflated layout holds.
     */
    public final void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        messageText.setText(message);
    }

    /**
     * Returning true consumes every touch that reaches the overlay, so taps do not fall through to
     * the content behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
