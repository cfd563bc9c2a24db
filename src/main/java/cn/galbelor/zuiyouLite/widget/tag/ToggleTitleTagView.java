/*
 * Inflates its layout into itself and binds the public child views with ButterKnife. The setters
 * then forward to the title and the toggle. Check changes reach the caller through a one-method
 * listener that drops the button argument.
 */
package cn.galbelor.zuiyouLite.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import sg.selsavik.R;

/**
 * A section title with an optional toggle at its end.
 */
public class ToggleTitleTagView extends FrameLayout {

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean isChecked);
    }

    public View topLine;
    public TextView title;
    public ToggleButton showSwitch;
    public RelativeLayout container;

    public ToggleTitleTagView(Context context) {
        this(context, null);
    }

    public ToggleTitleTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because ButterKnife looks the fields up among the children
        // just added.
        inflate(context, R.layout.view_toggle_title_tag, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setToggleVisible(boolean visible) {
        showSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isToggleVisible() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return showSwitch.getVisibility() == View.VISIBLE;
    }

    public void setChecked(boolean checked) {
        showSwitch.setChecked(checked);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        // Passing null clears the platform listener instead of wrapping a null callback.
        showSwitch.setOnCheckedChangeListener(listener == null ? null : (button, isChecked) -> listener.onCheckChanged(isChecked));
    }
}
