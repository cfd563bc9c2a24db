/*
 * Builds in code a vertical pair, a centred label over a seek bar, and shows the bar's starting
 * progress in the label.
 */
package cn.galbelor.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A seek bar (0..100) with a label above it showing the current value.
 */
public class IndicatorSeekBar extends LinearLayout {

    private final TextView indicator;
    private final SeekBar seekBar;

    public IndicatorSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // The bar, and so the label, ranges over 0..100.
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The label starts with the new bar's progress, 0 unless changed, before any drag.
        updateTextview(seekBar.getProgress());
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * Replaces any earlier listener; the label does not follow the bar by itself, so the listener
     * has to call updateTextview with the new progress.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void updateTextview(int progress) {
        indicator.setText(String.valueOf(progress));
    }
}
