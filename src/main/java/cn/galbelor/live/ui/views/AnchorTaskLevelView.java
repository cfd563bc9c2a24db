/*
 * Shows the anchor's task level as a number, an icon and a progress bar whose fill colour comes
 * from the model, and can pulse the bar's alpha. update is the entry point: it drops models of a
 * lower level, starts or stops the pulse from the model's animation flag, and redraws only when
 * needUpdate reports a change. reset forgets the model, so the next update always redraws. The
 * pulse is an AnimatorSet that restarts itself from its end listener and keeps running until
 * stopBreathAnim or reset removes it.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.AnchorLevelModel;

import com.facebook.drawee.view.SimpleDraweeView;

import util.DensityUtils;
import app.core.live.ui.anim.CubicBezierInterpolator;
import cn.galbelor.live.utils.LogUtils;

public class AnchorTaskLevelView extends ConstraintLayout {

    private ProgressBar pbLevel;
    private SimpleDraweeView sdvIcon;
    private TextView tvLevelValue;

    private AnchorLevelModel levelModel;
    private AnimatorSet animatorSet;

    /**
     * Shared by both fade animators; it writes the animated value as the bar's alpha and does
     * nothing once pbLevel is null.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (pbLevel == null) return;
            float aValue = (float)valueAnimator.getAnimatedValue();
            pbLevel.setAlpha(aValue);
        }
    };

    public AnchorTaskLevelView(Context context) {
        super(context);
        initView(context);
    }

    public AnchorTaskLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorTaskLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_task_level, this, true);
        pbLevel = findViewById(R.id.pb_level);
        sdvIcon = findViewById(R.id.sdv_icon);
        tvLevelValue = findViewById(R.id.tv_level_value);
    }

    private void setProgressBar() {
        // Any exception is swallowed, for example Color.parseColor rejecting a bad colour string,
        // and the bar keeps whatever drawable and values it already had.
        try {
            int radius = DensityUtils.dp2px(10);
            // Eight values, an x and a y radius for each of the four corners, all 10dp converted
            // to pixels.
            float[] cornerRadii = new float[]{ radius, radius, radius, radius, radius, radius, radius, radius };
            ShapeDrawable progressShapeDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
            progressShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            progressShapeDrawable.getPaint().setColor(Color.parseColor(levelModel.getBgColor()));
            // Clipping from the left with horizontal orientation makes the coloured shape fill
            // from the left in proportion to the progress.
            ClipDrawable progress = new ClipDrawable(progressShapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

            ShapeDrawable backgroundShapeDrawable = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
            backgroundShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
            backgroundShapeDrawable.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.anchor_task_pb_bg));

            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { backgroundShapeDrawable, progress });
            // The ids tell ProgressBar which layer is the track and which is the clipped fill; the
            // background is layer 0 so the fill draws over it.
            layerDrawable.setId(0, android.R.id.background);
            layerDrawable.setId(1, android.R.id.progress);
            pbLevel.setProgressDrawable(layerDrawable);

            // Max comes from total and progress from val, both cast to int; for example, total 200
            // and val 50 fill a quarter of the bar.
            pbLevel.setMax((int) levelModel.total);
            pbLevel.setProgress((int) levelModel.val);
        } catch (Exception e) {

        }
    }

    private void startBreathAnim() {
        // Built lazily once and then reused; stopBreathAnim nulls it, so the next call builds a
        // fresh set.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();

            // One cycle fades alpha from 1 to 0.2 over 1000 ms, then from 0.2 back to 1 over 1000
            // ms, both on an ease-in-out curve, giving a 2 second pulse.
            ValueAnimator fadeOut = ValueAnimator.ofFloat(1, 0.2f);
            fadeOut.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1.0f));
            fadeOut.setDuration(1000);
            fadeOut.addUpdateListener(animatorUpdateListener);

            ValueAnimator fadeIn = ValueAnimator.ofFloat(0.2f, 1);
            fadeIn.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1.0f));
            fadeIn.setDuration(1000);
            fadeIn.addUpdateListener(animatorUpdateListener);

            animatorSet.play(fadeIn).after(fadeOut);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restarting the same set at the end of each cycle is what makes the pulse
                    // loop.
                    startBreathAnim();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        // Stops a set that is already running from being restarted when update is called
        // repeatedly.
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    /**
     * Always true with no model or a higher level. With the same colour it compares total and val
     * separately. A different colour always redraws. getBgColor and icon_url must be non-null.
     */
    public boolean needUpdate(AnchorLevelModel newModel) {
        if (levelModel == null) return true;
        if (levelModel.level < newModel.level) return true;
        if (levelModel.getBgColor().equals(newModel.getBgColor())) {
            return levelModel.total != newModel.total || levelModel.val != newModel.val ||
                    !levelModel.icon_url.equals(newModel.icon_url) ||
                    levelModel.ani != newModel.ani;
        }
        return true;
    }

    public void reset() {
        levelModel = null;

        stopBreathAnim();
    }

    public void stopBreathAnim() {
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel fires onAnimationEnd, whose
            // restart would otherwise keep the pulse going.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void update(AnchorLevelModel newModel) {
        LogUtils.log("anchortask", "level, update");
        if (newModel == null) return;
        // A model with a lower level than the current one is ignored entirely, including its
        // animation flag.
        if (levelModel != null && newModel.level < levelModel.level) return;

        // The pulse follows the model's flag even when needUpdate below finds nothing to redraw.
        if (newModel.needAni()) {
            startBreathAnim();
        } else {
            stopBreathAnim();
        }

        if (!needUpdate(newModel)) {
            return;
        }

        // Stored before drawing because setProgressBar reads the colour and the values from this
        // field.
        levelModel = newModel;

        tvLevelValue.setText(levelModel.level + "");

        LogUtils.log("anchortask", "level: " + levelModel.level);

        setProgressBar();

        // Requests a layout pass from the root of the hierarchy, not only from this view, after
        // the text and the bar change.
        getRootView().requestLayout();

        sdvIcon.setImageURI(levelModel.icon_url);
    }
}
