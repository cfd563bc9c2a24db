/*
 * Builds five equal image views in a horizontal row and keeps one rate that sets how many stars,
 * counted from the left, show as filled. A tap on a star goes through setRate and then the stored
 * callback. Calling setRate directly changes only the picture. The callback can be given as a
 * Kotlin function or as the listener interface, which is wrapped into a function, so both share
 * one field.
 */
package cn.galbelor.zuiyouLite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sg.selsavik.R;
import util.DensityUtils;

/**
 * Five stars in a row; a tap on a star rates 1 to 5 and tells the callback the new rate.
 */
public class StarRatingBar extends LinearLayout {
    public static final int MAX_RATE = 5;

    /** Told the rate the user picked. */
    public interface OnRateChangedListener {
        void onRateChanged(int rate);
    }

    /**
     * Index i holds the star for rate i + 1. setRate reads every entry, so the array must be full
     * before setRate first runs.
     */
    private final ImageView[] stars = new ImageView[MAX_RATE];
    private int rate;
    private Function1<Integer, Unit> onRateChangedCallback;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each star is a 28dp square. The 6dp gap goes only before stars after the first, so the
        // row has no margin at its left edge.
        int size = DensityUtils.dp2px(28f);
        int gap = DensityUtils.dp2px(6f);
        for (int i = 0; i < MAX_RATE; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            // Copied per pass so each listener keeps its own value: the star at index 2 rates 3.
            final int value = i + 1;
            star.setOnClickListener(v -> {
                setRate(value);
                if (onRateChangedCallback != null) {
                    // The tapped value is always 1 to 5, so it equals the rate that setRate just
                    // stored.
                    onRateChangedCallback.invoke(value);
                }
            });
            stars[i] = star;
            addView(star, lp);
        }
        // Starts with every star off. It must follow the loop because setRate touches all five
        // views.
        setRate(0);
    }

    public int getRate() {
        return rate;
    }

    /** Shows the rate (clamped to 0..5) without telling the callback. */
    public void setRate(int rate) {
        // Clamped into range: setRate(7) stores 5 and setRate(-2) stores 0.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        for (int i = 0; i < MAX_RATE; i++) {
            // With rate 3, indexes 0 to 2 get the filled drawable and 3 to 4 the empty one. The
            // selected state mirrors this so state-based styling can follow.
            stars[i].setImageResource(i < this.rate ? R.drawable.ic_rating_star_on : R.drawable.ic_rating_star_off);
            stars[i].setSelected(i < this.rate);
        }
    }

    public Function1<Integer, Unit> getOnRateChangedCallback() {
        return onRateChangedCallback;
    }

    public void setOnRateChangedCallback(Function1<Integer, Unit> callback) {
        this.onRateChangedCallback = callback;
    }

    public void setOnRateChangedCallback(OnRateChangedListener listener) {
        // A null listener clears the callback. Otherwise the wrapper returns Unit.INSTANCE,
        // because a Function1 must return a value.
        this.onRateChangedCallback = listener == null ? null : rate -> {
            listener.onRateChanged(rate);
            return Unit.INSTANCE;
        };
    }
}
