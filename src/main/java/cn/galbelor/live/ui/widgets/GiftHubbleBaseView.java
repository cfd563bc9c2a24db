/*
 * Builds a round bubble in code, a count label over a coin icon and price, and turns touches into
 * listener calls: a short press fires onOneFire, and holding past LONG_PRESS_MS fires
 * onLongTouchFire every REPEAT_MS until release brings onLongTouchFree. Each release or cancel
 * restarts a TIMEOUT_MS timer that ends in onTimeOut unless another press comes first. The touch
 * handler and both timers share the longTouching flag, and release clears the timers and the
 * listener.
 */
package cn.galbelor.live.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galbelor.live.R;

/**
 * A bubble of the batch gift picker: "x count" and its price. A tap sends one batch, holding it
 * sends batches until released, and without a tap for a while it times out.
 */
public class GiftHubbleBaseView extends LinearLayout {

    /** Told what the member does with a bubble; v is the bubble. */
    public interface ContinueActionListener {
        void onOneFire(Object v);

        void onLongTouchFire(Object v);

        void onLongTouchFree(Object v);

        void onTimeOut(Object v);
    }

    /**
     * Three seconds after the last release, onTimeOut fires unless a new press comes first.
     */
    private static final long TIMEOUT_MS = 3000;
    /**
     * Holding for one second fires onLongTouchFire at 0.5, 0.7 and 0.9 s, three calls, then
     * onLongTouchFree on release.
     */
    private static final long LONG_PRESS_MS = 500;
    private static final long REPEAT_MS = 200;

    private final TextView countText;
    private final TextView priceText;
    private ContinueActionListener listener;
    private int comboCount;
    private boolean longTouching;

    private final Runnable timeout = () -> {
        if (listener != null) listener.onTimeOut(this);
    };

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // Set on the first repeat so the release knows it was a hold and does not also fire
            // onOneFire.
            longTouching = true;
            if (listener != null) listener.onLongTouchFire(GiftHubbleBaseView.this);
            postDelayed(this, REPEAT_MS);
        }
    };

    public GiftHubbleBaseView(Context context) {
        this(context, null);
    }

    public GiftHubbleBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.parseColor("#FF5A7A"));
        setBackground(bubble);
        // 10 dp in pixels, e.g. 30 px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        countText = new TextView(context);
        countText.setTextColor(Color.WHITE);
        addView(countText);
        LinearLayout price = new LinearLayout(context);
        price.setGravity(Gravity.CENTER);
        ImageView coin = new ImageView(context);
        // The coin icon is left without an image here and carries an id so it can be looked up by
        // id.
        coin.setId(R.id.iv_coin_type);
        price.addView(coin);
        priceText = new TextView(context);
        priceText.setTextColor(Color.WHITE);
        price.addView(priceText);
        addView(price);
    }

    public void setComboData(int comboCount, long unitCoin) {
        this.comboCount = comboCount;
        countText.setText("x" + comboCount);
        // The price is the unit price times the count, e.g. unit 10 and count 99 show 990.
        priceText.setText(String.valueOf(unitCoin * comboCount));
    }

    public int getComboCount() {
        return comboCount;
    }

    /** How many gifts tapping this bubble sends. */
    public int getSendNumber() {
        return comboCount;
    }

    public void setContinueActionListener(ContinueActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels the pending timeout, so taps in quick succession keep the
                // bubble from timing out.
                removeCallbacks(timeout);
                longTouching = false;
                // The repeat starts only after LONG_PRESS_MS; an earlier release removes it, which
                // makes the press a tap.
                postDelayed(repeat, LONG_PRESS_MS);
                // Returning true on down is what makes this view receive the matching up or
                // cancel.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(repeat);
                if (longTouching) {
                    if (listener != null) listener.onLongTouchFree(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    if (listener != null) listener.onOneFire(this);
                    startClickAnimation();
                }
                // Restarted on every release, cancel included, so the timeout counts from the last
                // touch.
                postDelayed(timeout, TIMEOUT_MS);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Pulses the bubble once. */
    public void startClickAnimation() {
        animate().cancel();
        setScaleX(0.85f);
        setScaleY(0.85f);
        animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }

    public void stopClickAnimation() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
    }

    public void release() {
        // Clears both timers and the listener so no call reaches the listener after release.
        removeCallbacks(timeout);
        removeCallbacks(repeat);
        listener = null;
    }
}
