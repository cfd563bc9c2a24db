/*
 * A full-screen loading overlay with an animated white image and an optional message, placed on
 * the activity's content view under the id view_progress_hub. showWithMessage returns a hub
 * already under that id after updating its text. Otherwise it builds a new hub, sets full-size
 * centred layout params, adds it and loads the animated asset through a Fresco controller. The
 * controller listener keeps the Animatable it receives and starts it, which lets dismiss stop the
 * animation before detaching the view.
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

public class WhiteProgressHub extends FrameLayout {

    @SuppressLint("ClickableViewAccessibility")
    public WhiteProgressHub(Context context, boolean onlyBorder) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_common_sd_progress_hub, this, true);
        progressText = findViewById(R.id.textProgress);
        imageView = findViewById(R.id.imageProgress);
        // The message colour comes from the CO_T0 colour resource.
        progressText.setTextColor(context.getResources().getColor(R.color.CO_T0));
        FrameLayout frameLayout = findViewById(R.id.progress_container);
        // The container's parents are asked not to intercept its touches, and consumeTouch returns
        // true, so touches on the container go no further.
        frameLayout.requestDisallowInterceptTouchEvent(true);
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

    public final void stopAnimation() {
        // Nothing happens when no animation was stored or when it is already stopped.
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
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

        // The view found under the id is cast to WhiteProgressHub.
        WhiteProgressHub progressHub = (WhiteProgressHub) view;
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

    public static WhiteProgressHub show(final Activity activity) {
        // Returns null for a null or finishing activity; otherwise it shows the loading string
        // with the background kept.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        return showWithMessage(activity, StringResources.getString2(R.string.loading), false);
    }

    public static WhiteProgressHub showWithMessage(final Activity activity, final String message, boolean onlyBorder) {
        View view = findHub(activity);
        // An existing hub only gets the new message; onlyBorder is not applied and the animation
        // is not reloaded.
        if (view != null) {
            WhiteProgressHub hub = (WhiteProgressHub) view;
            hub.setMessage(message);
            return hub;
        }

        WhiteProgressHub progressHub = new WhiteProgressHub(activity, onlyBorder);
        progressHub.setMessage(message);
        ViewGroup viewGroup = getContentView(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        lp.gravity = Gravity.CENTER;
        // The params are set before adding, so the hub joins the tree at full size.
        progressHub.setLayoutParams(lp);
        progressHub.setId(R.id.view_progress_hub);
        viewGroup.addView(progressHub);

        progressHub.loadAnimation();

        return progressHub;
    }

    public final void loadAnimation() {
        // Built once per hub and reused on later calls.
        if (controller == null) {
            controller = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(Uri.parse("asset:///loading_global_white.webp"))
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                            // The animation is saved to the animatable field and started, so
                            // stopAnimation can stop it.
                            WhiteProgressHub.this.animatable = animatable;
                            // A null Animatable, as a still image gives, is stored as null,
                            // leaving stopAnimation with nothing to stop.
                            if (animatable != null && !animatable.isRunning()) {
                                animatable.start();
                            }
                        }
                    })
                    .build();
        }
        imageView.setController(controller);
    }

    public final void setMessage(String message) {
        // A null or empty message hides the text view.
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
        // Touches outside the container are not consumed and can reach views behind the hub.
        return false;
    }
}
