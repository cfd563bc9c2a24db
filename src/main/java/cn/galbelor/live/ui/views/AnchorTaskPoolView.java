/*
 * Shows an anchor task prize pool: its value, a coloured background label that pulses in alpha,
 * and a countdown to the pool's end time. update accepts a model only if its end time is not
 * earlier than the current one and needUpdate sees a change. It then draws the model, keeps the
 * caller's Handler and sends message 10004 once per box to start the countdown. countDown
 * recomputes the remaining seconds from the server-adjusted clock and sends 10004 again one second
 * later while time remains. release stops the pulse and pending ticks but keeps the model; reset
 * also forgets it.
 */
package cn.galbelor.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.net.data.AnchorPoolModel;

import app.core.live.ui.anim.CubicBezierInterpolator;
import cn.galbelor.live.utils.LogUtils;

public class AnchorTaskPoolView extends ConstraintLayout {

    private TextView tvCountDown;
    private TextView tvBg;
    private TextView tvValue;

    private Handler handler;
    private AnchorPoolModel poolModel;
    private AnimatorSet animatorSet;
    private long poolValue;
    /**
     * True once the first 10004 has been sent for the current box; cleared by reset or when a
     * model with a new box_id arrives.
     */
    private boolean countDownStarted;

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Changes the alpha of the background label only; the value text in tvValue is
            // unaffected.
            if (tvBg == null) return;
            float aValue = (float)valueAnimator.getAnimatedValue();
            tvBg.setAlpha(aValue);
        }
    };

    public AnchorTaskPoolView(Context context) {
        super(context);
        initView(context);
    }

    public AnchorTaskPoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorTaskPoolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_anchor_task_pool, this,true);
        tvCountDown = findViewById(R.id.tv_countdown);
        tvBg = findViewById(R.id.tv_bg);
        tvValue = findViewById(R.id.tv_pool_value);
    }

    private boolean needUpdate(AnchorPoolModel newModel) {
        if (poolModel == null) return true;
        // A new box, a larger pool or a changed colour triggers a redraw; a smaller or equal pool
        // for the same box and colour is ignored.
        return poolModel.box_id != newModel.box_id ||
                poolModel.pool < newModel.pool ||
                !poolModel.bg_color.equals(newModel.bg_color);
    }

    private void startBreathAnim() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();

            // Pulses between alpha 0.5 and 0.2, 1000 ms each way, so the label never goes above
            // half opacity.
            ValueAnimator fadeOut = ValueAnimator.ofFloat(0.5f, 0.2f);
            fadeOut.setInterpolator(new CubicBezierInterpolator(0.42f, 0, 0.58f, 1.0f));
            fadeOut.setDuration(1000);
            fadeOut.addUpdateListener(animatorUpdateListener);

            ValueAnimator fadeIn = ValueAnimator.ofFloat(0.2f, 0.5f);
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
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    public void countDown() {
        if (poolModel == null) return;

        // Server time in seconds is local epoch seconds plus the connection's offset; for example,
        // et 1000 and an adjusted time of 990 give delta 10, shown as "10s", with the next tick
        // one second later.
        long time = System.currentTimeMillis() / 1000 + LiveRoomLongConnection.getInstance().getServerTimeOffset();
        long delta = poolModel.et - time;
        if (delta > 0) {
            tvCountDown.setText(delta + "s");
            handler.sendEmptyMessageDelayed(10004, 1000);
        } else {
            // At or past the end time it shows "0s" and schedules no further tick, which ends the
            // countdown.
            if (delta < 0) delta = 0;
            tvCountDown.setText(delta + "s");
        }
    }

    public void release() {
        stopBreathAnim();
        if (handler != null) {
            handler.removeMessages(10004);
        }
    }

    public void reset() {
        poolModel = null;
        poolValue = 0;
        countDownStarted = false;

        if (handler != null) {
            handler.removeMessages(10004);
        }
        stopBreathAnim();
    }

    public void stopBreathAnim() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void update(AnchorPoolModel newModel, Handler handler) {
        if (newModel == null) return;
        // A model whose end time is earlier than the current one is treated as stale and dropped.
        if (poolModel != null && newModel.et < poolModel.et) return;

        if (!needUpdate(newModel)) return;

        // A new box needs its own countdown, so the started flag is cleared before the check
        // below.
        if (poolModel != null && newModel.box_id != poolModel.box_id) {
            countDownStarted = false;
        }
        poolModel = newModel;
        this.handler = handler;

        LogUtils.log("anchortask", "pool: " + newModel.pool);

        tvValue.setText(newModel.pool + "");
        tvBg.setText(newModel.pool + "");

        // The cast expects the label's background to be a GradientDrawable, which is recoloured in
        // place with the model's bg_color.
        GradientDrawable bg = (GradientDrawable) tvBg.getBackground();
        bg.setColor(Color.parseColor(newModel.bg_color));

        getRootView().requestLayout();

        // The countdown is started only once per box; later 10004 messages are sent by countDown
        // itself.
        if (handler != null && !countDownStarted) {
            handler.sendEmptyMessage(10004);
            countDownStarted = true;
        }

        // The pulse is (re)started with every accepted model; only release, reset or
        // stopBreathAnim stop it.
        startBreathAnim();

        LogUtils.log("anchortask", "pool, visible=" + getVisibility());
    }
}
