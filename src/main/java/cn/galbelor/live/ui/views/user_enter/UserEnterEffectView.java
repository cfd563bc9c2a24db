/*
 * Shows a user's entry banner in a live room. updateWithEffectData fills the background, avatar,
 * level icon and colored entry text, loads the optional enter effect and avatar effect, then
 * builds fresh animators and slides the view in from the right edge while fading it in. An exit
 * runnable posted on the view's Handler later slides it out to the left while fading it out, hides
 * it and notifies the exit listener once. When the effect carries a dynamic effect URL, the file
 * downloads in parallel. A successful download that arrives before exit starts postpones the exit
 * and plays the APNG once in an ImageView the caller supplies.
 */
package cn.galbelor.live.ui.views.user_enter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.EffectOfActivity;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;

import util.DensityUtils;
import common.live.core.bridge.AppBridge;
import common.live.core.bridge.ApiClient;
import app.core.live.ui.anim.CubicBezierInterpolator;
import cn.galbelor.live.utils.ViewUtils;
import cn.galbelor.live.utils.LogUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.AbstractDraweeController;

public class UserEnterEffectView extends ConstraintLayout implements AppBridge.LiveFileDownloadListener {
    public static final String TAG = UserEnterEffectView.class.getName();

    /**
     * Length in milliseconds of both the slide-in and the slide-out.
     */
    private static final int ENTER_DURATION = 480;
    /**
     * Delay in milliseconds from the start of the slide-in until the exit runnable runs, unless a
     * finished dynamic effect download reschedules it.
     */
    private static final int STAY_DURATION = 2350;

    private SimpleDraweeView sdvBg;
    private SimpleDraweeView sdvAvatar;
    private SimpleDraweeView sdvAvatarFire;
    private SimpleDraweeView sdvUserLevel;
    private TextView tvUserEnter;
    private SimpleDraweeView sdvEnterEffect;
    /**
     * Bound to the looper of the thread that constructs the view; all exit runnables are posted to
     * and removed from it.
     */
    private Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks can cancel a pending exit whether startAni or the
     * download callback posted it.
     */
    private ExitRunnable exitRunnable = new ExitRunnable();
    private EnterAnimatorUpdateListener enterAniUpdateListener = new EnterAnimatorUpdateListener();
    private ExitAnimatorUpdateListener exitAniUpdateListener = new ExitAnimatorUpdateListener();
    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    private EffectOfActivity effectModel;
    /**
     * Supplied by the caller on each update and laid out outside this view; it shows the
     * downloaded dynamic effect.
     */
    private ImageView ivDynamicEffect;
    /**
     * Set once exit begins or the view is released or cleared, so a download that finishes later
     * neither plays its effect nor moves the exit time; each update resets it.
     */
    private boolean exitAniStarted;

    public UserEnterEffectView(Context context) {
        super(context);
        initView(context);
    }

    public UserEnterEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserEnterEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initAnimation() {
        // Animators are rebuilt on every update; both run a progress value from 0 to 1, which the
        // update listeners map to position and alpha.
        enterAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        enterAnimator.setDuration(ENTER_DURATION);
        //动画曲线运用贝塞尔动画控制
        enterAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
            }

        });

        exitAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        exitAnimator.setDuration(ENTER_DURATION);
        //动画曲线运用贝塞尔动画控制
        exitAnimator.setInterpolator(new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f));
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On completion the view is hidden and the listener is told, then dropped, so a
                // later exit cannot notify it again.
                setVisibility(GONE);
                if (onExitListener != null) {
                    onExitListener.onUserEnterViewExit();
                }
                onExitListener = null;
            }
        });

        enterAnimator.addUpdateListener(enterAniUpdateListener);
        exitAnimator.addUpdateListener(exitAniUpdateListener);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_user_enter, this, true);

        sdvBg = view.findViewById(R.id.sdv_bg);
        sdvAvatar = view.findViewById(R.id.sdv_user_avatar);
        sdvAvatarFire = view.findViewById(R.id.sdv_avatar_fire);
        sdvUserLevel = view.findViewById(R.id.sdv_user_level);
        tvUserEnter = view.findViewById(R.id.tv_user_enter);
        sdvEnterEffect = view.findViewById(R.id.sdv_enter_effect);
    }

    //头像特效
    private void loadAvaterEffect(String avaterEffectUrl) {
        // An empty or null URL leaves the avatar effect view untouched, so it keeps whatever image
        // and visibility an earlier update gave it.
        if (TextUtils.isEmpty(avaterEffectUrl)) {
            return;
        }

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // Animated images start playing as soon as they are decoded.
        controllerBuilder.setAutoPlayAnimations(true);
        AbstractDraweeController controller = controllerBuilder.setUri(avaterEffectUrl).build();
        sdvAvatarFire.setController(controller);
        sdvAvatarFire.setVisibility(View.VISIBLE);
    }

    /**
     * 加载入场特效，并按图片宽度调整尺寸
     */
    private void loadEffect(String effectUrl) {
        LogUtils.log(TAG, "loadEffect: url=" + effectUrl);
        // As with the avatar effect, an empty URL leaves the enter effect view's previous image
        // and visibility in place.
        if (TextUtils.isEmpty(effectUrl)) {
            return;
        }
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onFinalImageSet(final String id, ImageInfo imageInfo, Animatable animatable) {
                // Nothing is resized when no image info arrives.
                if (imageInfo == null) {
                    return;
                }

                float imagewidth = imageInfo.getWidth();
                ConstraintLayout.LayoutParams layoutParams = (LayoutParams) sdvEnterEffect.getLayoutParams();
                // Size is chosen from the decoded image's pixel width. Above 700 it gets a 375 by
                // 50 dp strip with no left margin; otherwise a 256 by 26 dp strip inset 20 dp. For
                // example, a 750 px image takes the large size and a 700 px one the small size.
                if (imagewidth > 700) {
                    layoutParams.width = DensityUtils.dp2px(375);
                    layoutParams.height = DensityUtils.dp2px(50);
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.width = DensityUtils.dp2px(256);
                    layoutParams.height = DensityUtils.dp2px(26);
                    layoutParams.leftMargin = DensityUtils.dp2px(20);
                }
                sdvEnterEffect.setLayoutParams(layoutParams);
            }
        };

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setControllerListener(listener);
        controllerBuilder.setAutoPlayAnimations(true);

        AbstractDraweeController controller = controllerBuilder
                .setUri(effectUrl)
                .build();

        sdvEnterEffect.setController(controller);
        sdvEnterEffect.setVisibility(View.VISIBLE);
    }

    /**
     * 提前下载动态特效资源
     */
    private void prepare() {
        // The dynamic effect URL is passed as both the first and the second argument, with this
        // view as the listener; the outcome arrives in onLiveFileDownloadFinished.
        String cachePath = effectModel.getDisplayStrategy().getDynamicEffectUrl();
        ApiClient.getInstance().downloadLiveFile(cachePath, effectModel.getDisplayStrategy().getDynamicEffectUrl(), this);
    }

    private void startAni() {
        ViewUtils.prepareForAnimation(this);
        // Slides from the screen's right edge to 10 dp. The exit is posted at the same moment, so
        // the stay time counts from the start of the slide-in, leaving about 2350 - 480 = 1870 ms
        // fully in place.
        int startX = DensityUtils.getScreenWidth();
        int endX = DensityUtils.dp2px(10f);
        enterAniUpdateListener.startX = startX;
        enterAniUpdateListener.endX = endX;
        enterAnimator.start();
        handler.postDelayed(exitRunnable, STAY_DURATION);
    }

    private void startExitAni() {
        // The flag is set before the null check, so even after the animators are released a later
        // download callback is ignored.
        exitAniStarted = true;
        if (exitAnimator == null) {
            return;
        }
        // Exit starts from wherever the view currently sits and ends one measured width left of
        // zero, fully off the left side.
        float startX = getX();
        float endX = -getMeasuredWidth();
        exitAniUpdateListener.startX = startX;
        exitAniUpdateListener.endX = endX;
        exitAnimator.start();
    }

    public void setOnExitListener(UserEnterViewBase.OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    /**
     * Holds the base class's listener type. The exit animator's end callback notifies it and
     * clears it right afterward.
     */
    public UserEnterViewBase.OnExitListener onExitListener;

    public interface OnExitListener {
        void onUserEnterViewExit();
    }

    @Override
    public void onLiveFileDownloadFinished(boolean isFinished, String url, String localPath) {
        // A failed download, or one finishing after exit began, does nothing.
        if (exitAniStarted || !isFinished) {
            return;
        }

        // 启动动画定时器
        handler.removeCallbacks(exitRunnable);
        // The exit moves to 3000 ms after the download finishes, replacing the 2350 ms deadline
        // set in startAni, so the banner stays while the effect plays.
        handler.postDelayed(exitRunnable, 3000L);

        // 播放动画
        ivDynamicEffect.setVisibility(VISIBLE);
        com.github.penfeizhou.animation.loader.FileLoader fileLoader = new com.github.penfeizhou.animation.loader.FileLoader(localPath);
        FrameAnimationDrawable frameAnimationDrawable = new APNGDrawable(fileLoader);
        ivDynamicEffect.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivDynamicEffect.setImageDrawable(frameAnimationDrawable);
        // Plays a single loop. When it ends, the drawable is detached and the view hidden.
        frameAnimationDrawable.setLoopLimit(1);
        frameAnimationDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationStart(Drawable drawable) {
                super.onAnimationStart(drawable);
            }

            @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationEnd(drawable);
                ivDynamicEffect.setImageDrawable(null);
                ivDynamicEffect.setVisibility(GONE);
            }
        });
    }

    /**
     * Stops everything without hiding the view. The pending exit is removed, and the listener is
     * dropped before the animators are cancelled, so a running exit ends without notifying it.
     * exitAniStarted is set so a late download is ignored.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(exitRunnable);
        }

        onExitListener = null;
        exitAniStarted = true;
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.removeAllListeners();
            enterAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.removeAllListeners();
            exitAnimator = null;
        }
    }

    /**
     * 更新进场特效数据并开始进场动画
     */
    public void updateWithEffectData(LiveUserSimpleInfo userInfo, EffectOfActivity effectModel, ImageView ivDynamicEffect) {
        // A null effect is ignored, leaving any banner already running as it is.
        if (effectModel == null) {
            return;
        }

        this.exitAniStarted = false;
        this.effectModel = effectModel;
        this.ivDynamicEffect = ivDynamicEffect;

        // 设置动态效果
        LayoutParams lp = (LayoutParams) ivDynamicEffect.getLayoutParams();
        // The cast requires ivDynamicEffect to sit in a ConstraintLayout. It is centered
        // vertically on the parent, and any bottom-to-top link is removed.
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        lp.bottomToTop = LayoutParams.UNSET;
        float scale = effectModel.getDisplayStrategy().getDisplayRatio();
        // Height is the screen width divided by the display ratio: a 1080 px screen with ratio 1.5
        // gives 720 px. A ratio of zero gives Integer.MAX_VALUE through the float-to-int cast.
        lp.height = (int) (DensityUtils.getScreenWidth() / scale);
        this.ivDynamicEffect.setLayoutParams(lp);
        // The download starts only when a dynamic effect URL exists; otherwise the exit keeps the
        // 2350 ms schedule.
        if (!TextUtils.isEmpty(effectModel.getDisplayStrategy().getDynamicEffectUrl())) {
            prepare();
        }

        sdvBg.setImageURI(effectModel.backgroundUrl);
        sdvAvatar.setImageURI(userInfo.getAvatar());
        sdvUserLevel.setImageURI(effectModel.iconUrl);

        if (TextUtils.isEmpty(effectModel.iconUrl)) {
            sdvUserLevel.setVisibility(GONE);
        } else {
            sdvUserLevel.setVisibility(VISIBLE);
        }

        // Effect type 2 narrows the icon to 16 dp with an 8 dp left margin; every other type uses
        // 39 dp with a 5 dp margin.
        if (effectModel.effectType == 2) {
            LayoutParams layoutParams = (LayoutParams) sdvUserLevel.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(16);
            layoutParams.leftMargin = DensityUtils.dp2px(8);
            sdvUserLevel.setLayoutParams(layoutParams);
        } else {
            LayoutParams layoutParams = (LayoutParams) sdvUserLevel.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(39);
            layoutParams.leftMargin = DensityUtils.dp2px(5);
            sdvUserLevel.setLayoutParams(layoutParams);
        }

        // Text is the name, a space and the localized suffix. The name color spans from 0 to the
        // name's length, and the description color covers the space and the suffix to the end.
        SpannableStringBuilder builder = new SpannableStringBuilder(userInfo.name);
        builder.append(" ");
        builder.append(getResources().getString(R.string.live_audience_enter_suffix));
        int name_len = userInfo.name.length();

        if (!TextUtils.isEmpty(effectModel.nameColor)) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // both color fields must hold valid colors when non-empty.
            int color = Color.parseColor(effectModel.nameColor);
            builder.setSpan(new ForegroundColorSpan(color), 0, name_len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(effectModel.descColor)) {
            int color = Color.parseColor(effectModel.descColor);
            builder.setSpan(new ForegroundColorSpan(color), name_len, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvUserEnter.setText(builder);
        //加载动画
        loadEffect(effectModel.getDisplayStrategy().getEnterEffectUrl());
        //头像特效
        loadAvaterEffect(effectModel.headerEffectUrl);
        // initAnimation must come before startAni, which starts enterAnimator.
        initAnimation();
        startAni();
    }

    public class ExitRunnable implements Runnable {
        private ExitRunnable() {
        }

        @Override
        public void run() {
            startExitAni();
        }
    }

    public void clear() {
        // Unlike release, this keeps the exit listener and hides both views. Cancelling a running
        // exit animator still fires its end callback, which notifies the listener and drops it.
        exitAniStarted = true;
        if (handler != null) {
            handler.removeCallbacks(exitRunnable);
        }

        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.removeAllListeners();
            enterAnimator = null;
        }
        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator.removeAllListeners();
            exitAnimator = null;
        }

        this.setVisibility(View.GONE);
        if (ivDynamicEffect != null) {
            ivDynamicEffect.setVisibility(GONE);
        }
    }

    public class EnterAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private EnterAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // X is linearly interpolated by the eased progress. Alpha rises 2.3 times as fast and
            // is clamped, so the view is fully opaque from progress about 0.435 on; for example,
            // progress 0.2 gives alpha 0.46.
            float x = startX + (endX - startX) * value;
            setX(x);
            value = value * 2.3f;
            if (value > 1) {
                value = 1f;
            }
            setAlpha(value);
        }
    }

    public class ExitAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private float startX;
        private float endX;

        private ExitAnimatorUpdateListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Moves from the X captured when exit started to minus the measured width, while alpha
            // falls linearly from 1 to 0 with progress.
            float x = startX + (endX - startX) * value;
            setX(x);
            value = 1f - value;
            setAlpha(value);
        }
    }

    public static class MyShaderFactor extends ShapeDrawable.ShaderFactory {

        private int[] colors;
        private float[] positions;

        public MyShaderFactor(int[] colors, float[] positions) {
            this.colors = colors;
            this.positions = positions;
        }

        @Override
        public Shader resize(int width, int height) {
            // Builds a horizontal gradient over the rightmost 20 dp of the given pixel width, from
            // fully transparent to opaque black. CLAMP keeps everything to its left transparent
            // and its right edge black.
            Shader lg = new LinearGradient(width - DensityUtils.dp2px(20), 0, width, 0, new int[]{0, 0xff000000,}, null, Shader.TileMode.CLAMP);
            return lg;
        }
    }
}
