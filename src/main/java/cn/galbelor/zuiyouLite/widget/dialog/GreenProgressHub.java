/*
 * A full-screen loading overlay with an animated image and an optional message, attached to the
 * activity's content view under the id view_progress_hub. show and showWithMessage reuse a hub
 * already found under that id, updating only its message. Otherwise they build a new hub, add it
 * and load the animated asset through a Fresco controller. The controller listener starts the
 * animation and keeps its Animatable, which dismiss stops before removing the view; touches on the
 * inner container are consumed and touches elsewhere are not.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;
import app.resource.StringResources;
import sg.selsavik.R;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class GreenProgressHub extends FrameLayout {

    @SuppressLint("ClickableViewAccessibility")
    public GreenProgressHub(Context context, boolean onlyBorder) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_common_sd_progress_hub, this, true);
        progressText = findViewById(R.id.textProgress);
        imageView = findViewById(R.id.imageProgress);
        FrameLayout frameLayout = findViewById(R.id.progress_container);
        // Asks the container's parents not to intercept its touches.
        frameLayout.requestDisallowInterceptTouchEvent(true);
        // consumeTouch always returns true, so every touch that lands on the container is
        // swallowed.
        frameLayout.setOnTouchListener((v, event) -> consumeTouch(v, event));
        if (onlyBorder) {
            // With onlyBorder the inner view loses its background resource.
            View viewById = findViewById(R.id.viewProgressHub);
            viewById.setBackgroundResource(0);
        }

        initView();
    }

    public final void initView() {
    }

    public Animatable animatable;

    /**
     * A null or already stopped animation is skipped.
     */
    public final void stopAnimation() {
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }


    public static void setAnimatable(GreenProgressHub hub, Animatable animatable) {
        hub.animatable = animatable;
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

        // Assumes the view found under the id is a GreenProgressHub.
        GreenProgressHub progressHub = (GreenProgressHub) view;
        progressHub.stopAnimation();
        ViewGroup viewGroup = getContentView(activity);
        viewGroup.removeView(view);
    }

    public DraweeController controller;

    public static View findHub(Activity activity) {
        View contentView = getContentView(activity);
        View view = contentView.findViewById(R.id.view_progress_hub);
        return view;
    }

    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    public static GreenProgressHub show(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // The default message is the loading string, and the background is kept.
        return showWithMessage(activity, StringResources.getString2(R.string.loading), false);
    }

    public static boolean isShowing(Activity activity){
        return findHub(activity)!=null;
    }

    public static GreenProgressHub showWithMessage(final Activity activity, final String message, boolean onlyBorder) {
        View view = findHub(activity);
        // An existing hub keeps its look and its animation; the onlyBorder value of this call is
        // not applied.
        if (view != null) {
            GreenProgressHub hub = (GreenProgressHub) view;
            hub.setMessage(message);
            return hub;
        }

        GreenProgressHub progressHub = new GreenProgressHub(activity, onlyBorder);
        progressHub.setMessage(message);
        ViewGroup viewGroup = getContentView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;
        progressHub.setId(R.id.view_progress_hub);
        viewGroup.addView(progressHub);
        // The layout params are set after adding, which requests a new layout at full size with
        // centred gravity.
        progressHub.setLayoutParams(lp);
        progressHub.loadAnimation();
        return progressHub;
    }

    public final void loadAnimation() {
        // The controller is built once per hub, and later calls only reattach it.
        if (controller == null) {
            controller = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(Uri.parse("asset:///loading_global_green.webp"))
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            // The Animatable is stored only when it arrives not yet running; one
                            // that is already running is neither stored nor restarted, so
                            // stopAnimation cannot reach it.
                            if (animatable != null && !animatable.isRunning()) {
                                GreenProgressHub.setAnimatable(GreenProgressHub.this, animatable);
                                animatable.start();
                            }
                        }
                    })
                    .build();
        }
        imageView.setController(controller);
    }

    public final void setMessage(String message) {
        // A null or empty message hides the text view instead of showing it blank.
        if (TextUtils.isEmpty(message)) {
            progressText.setVisibility(View.GONE);
        } else {
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(message);
        }
    }

    public TextView progressText;
    public SimpleDraweeView imageView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches outside the container reach views beneath the hub.
        return false;
    }
}
