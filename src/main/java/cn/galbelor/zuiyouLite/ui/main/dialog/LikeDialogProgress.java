/*
 * Loading indicator that inflates a layout holding a tinted spinner image, an animated WebP drawee
 * and an optional text label. The progressType attribute picks the look: type 0 shows the image on
 * a rounded dark background and rotates it, while type 1 shows the WebP and the text on a
 * transparent background and plays the Fresco animatable once the image has loaded. show and hide
 * first clear the rotation and stop a running animatable; reset cancels the rotation and drops the
 * animatable.
 */
package cn.galbelor.zuiyouLite.ui.main.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import com.facebook.drawee.backends.pipeline.Fresco;

import util.ColorUtils;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

import sg.selsavik.R;

public class LikeDialogProgress extends FrameLayout {
    public TextView progressText;
    public LinearLayout progressHub;
    public ImageView imageProgress;
    public SimpleDraweeView webpProgress;

    public String text;
    public int textSize;
    public int textColor;
    public int progressType;

    public DraweeController controller;
    public Animatable animatable;
    public RotateAnimation rotateAnimation;
    public LikeDialogProgress(@NonNull Context context) {
        this(context, null);
    }

    public LikeDialogProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeDialogProgress(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position: 0 is text, 1 is color, 2 is size and 3 is type.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LikeDialogProgress);
        // Every field read here must be set before initView runs, because initView branches on
        // progressType and text.
        progressType = a.getInt(3, 0);
        text = a.getString(0);
        textColor = a.getColor(1, Color.WHITE);
        // getDimension returns pixels, so the default is 14 px; that matches the COMPLEX_UNIT_PX
        // unit used in initView.
        textSize = (int) a.getDimension(2, 14);
        a.recycle();
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sd_progress_hub, this, true);

        progressText = findViewById(R.id.textProgress);

        imageProgress = findViewById(R.id.imageProgress);
        webpProgress = findViewById(R.id.imageProgress_webp);

        imageProgress.setColorFilter(ColorUtils.getColor(R.color.layer_cover_skin_model_icon));

        progressHub = findViewById(R.id.viewProgressHub);

        // Any progressType other than 0 or 1 leaves the inflated layout's own visibilities
        // unchanged.
        if (progressType == 0) {
            progressHub.setBackgroundResource(R.drawable.bg_radius_12_black40);
            progressText.setVisibility(GONE);
            webpProgress.setVisibility(GONE);
            imageProgress.setVisibility(VISIBLE);
        } else if (progressType == 1) {
            progressHub.setBackgroundColor(getResources().getColor(R.color.transparent));
            progressText.setVisibility(VISIBLE);
            webpProgress.setVisibility(VISIBLE);
            imageProgress.setVisibility(GONE);
        }

        // Non-empty text shows the label even for type 0, which had just hidden it.
        if (!TextUtils.isEmpty(text)) {
            progressText.setTextColor(textColor);
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            progressText.setVisibility(VISIBLE);
            progressText.setText(text);
        }

        initLoadingAnimation();
    }

    public final void initLoadingAnimation() {
        // Rotates about the view's center at a constant 240 degrees per second (360 in 1500 ms).
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // The controller is built only once per instance, so the WebP listener is attached only
        // once.
        if (controller == null) {
            controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse("asset:///loading_global_green.webp"))
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            // The animatable is stored only when it is not already running, and it
                            // starts right away, so type 1 plays as soon as the image loads.
                            if (anim != null && !anim.isRunning()) {
                                animatable = anim;
                                anim.start();
                            }
                        }
                    })
                    .build();
        }
        webpProgress.setController(controller);
    }

    public void show() {
        // Clearing first makes a repeated show restart the rotation instead of stacking
        // animations.
        imageProgress.clearAnimation();
        stopAnimatable();
        // 转菊花
        if (progressType == 0) {
            imageProgress.startAnimation(rotateAnimation);
        } else if (progressType == 1) {
            // animatable stays null until the WebP has loaded, so before then this branch starts
            // nothing and playback begins from the listener instead.
            if (animatable != null) {
                animatable.start();
            }
        }
        setVisibility(VISIBLE);
    }

    public void reset() {
        // 转菊花
        rotateAnimation.cancel();
        if (animatable != null) {
            animatable.stop();
        }
        // After reset, a type 1 show has nothing to start until the listener stores an animatable
        // again.
        animatable = null;
    }

    public void hide() {
        imageProgress.clearAnimation();
        stopAnimatable();
        setVisibility(GONE);
    }

    public final void stopAnimatable() {
        // stop is called only on a running animatable, so calling hide or show repeatedly does no
        // extra work.
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }
}
