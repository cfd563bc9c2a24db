/*
 * Builds a toolbar row from an inflated layout, with left and right icons, a left or middle title,
 * a right text and a feedback icon. Clicks on these are turned into numeric actions for one
 * listener. Both constructors run initViews, so the child views exist before any setter is called.
 * setupToolbar applies the title, right text and icons in one call, and in the setters a zero
 * color falls back to a color resource, while a zero drawable or an empty string hides the view.
 */
package cn.galbelor.zuiyouLite.ui.postdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import util.ColorUtils;

import sg.selsavik.R;

public class CommonToolbar extends LinearLayout implements View.OnClickListener {

    public ImageView
            leftIcon,
            rightIcon;

    public TextView
            leftTitle,
            middleTitle,
            rightText;

    /**
     * These are color resource ids, not color values; they are resolved through
     * ColorUtils.getColor when a title or right text is given color 0.
     */
    public final int primaryColor = R.color.CO_T1;
    public final int secondaryColor = R.color.CO_T2;

    /**
     * Gates action 3: clicks on the right text reach the listener only while this is true.
     */
    public boolean rightTextEnabled;
    public ImageView feedbackIcon;
    public ImageView feedbackDot;

    /**
     * Looks up the children after inflating into this layout and routes four of them through
     * onClick; the feedback dot gets no click listener.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_common_toolbar, this);

        this.rightIcon = findViewById(R.id.toolbar_icon_right);
        this.leftIcon = findViewById(R.id.toolbar_icon_left);
        this.middleTitle = findViewById(R.id.toolbar_title_middle);
        this.leftTitle = findViewById(R.id.toolbar_title_left);
        this.rightText = findViewById(R.id.toolbar_text_right);
        this.feedbackIcon = findViewById(R.id.nav_feedback);
        this.feedbackDot = findViewById(R.id.nav_dot);

        rightIcon.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        rightText.setOnClickListener(this);
        feedbackIcon.setOnClickListener(this);
    }


    public CommonToolbar(Context context) {
        super(context);
        initViews();
    }

    public CommonToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setToolbarClickListener(OnToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title, @DrawableRes int leftIcon, @DrawableRes int rightIcon) {
        // Title position 0 selects the middle title, and a null right text hides that view.
        setupToolbar(title, ColorUtils.getColor(R.color.CO_T1), 0,
                null, 0, leftIcon, rightIcon);
    }


    public void setupToolbar(@Nullable String title, @ColorInt int titleColor, int titlePosition,
                             @Nullable String rightText, @ColorInt int rightTextColor,
                             @DrawableRes int leftIcon, @DrawableRes int rightIcon) {
        setTitleText(title, titleColor, titlePosition);
        // Right text set here is always disabled, so its clicks are dropped until setRightText is
        // called again with enabled set to true.
        setRightText(rightText, rightTextColor,false);
        setIcons(leftIcon, rightIcon);
    }

    // A position of -1 puts the title on the left, anything else in the middle
    public final void setTitleText(@Nullable String title, @ColorInt int titleColor, int titlePosition) {
        // Only the chosen title view is changed; the other keeps its visibility and text, so
        // moving the title to another position later can leave both titles showing.
        TextView target = titlePosition == -1 ? leftTitle : middleTitle;
        if (TextUtils.isEmpty(title)) {
            target.setVisibility(GONE);
            return;
        }
        target.setVisibility(VISIBLE);
        target.setTextColor(titleColor == 0 ? ColorUtils.getColor(primaryColor) : titleColor);
        target.setText(title);
    }

    /**
     * An empty or null text hides the view and returns before rightTextEnabled is written, so the
     * earlier enabled value stays.
     */
    public void setRightText(@Nullable String text, @ColorInt int textColor,boolean enabled) {
        if (TextUtils.isEmpty(text)) {
            this.rightText.setVisibility(GONE);
            return;
        }
        rightText.setVisibility(VISIBLE);
        rightText.setTextColor(textColor == 0 ? ColorUtils.getColor(secondaryColor) : textColor);
        rightText.setText(text);
        this.rightTextEnabled = enabled;
    }

    public final void setIcons(@DrawableRes int leftIcon,
                          @DrawableRes int rightIcon) {
        // Each icon is handled on its own: a resource id of 0 hides it, and any other id shows it
        // with that image.
        if (leftIcon == 0) {
            this.leftIcon.setVisibility(GONE);
        } else {
            this.leftIcon.setVisibility(VISIBLE);
            this.leftIcon.setImageResource(leftIcon);
        }
        if (rightIcon == 0) {
            this.rightIcon.setVisibility(GONE);
        } else {
            this.rightIcon.setVisibility(VISIBLE);
            this.rightIcon.setImageResource(rightIcon);
        }
    }

    public OnToolbarClickListener clickListener;

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no listener is set. The codes passed on are 1 for the left
        // icon, 2 for the right icon, 3 for the right text and 4 for the feedback icon.
        if (clickListener == null) return;
        switch (view.getId()) {
            case R.id.toolbar_icon_left:
                clickListener.onAction(1);
                break;
            case R.id.toolbar_icon_right:
                clickListener.onAction(2);
                break;
            case R.id.toolbar_text_right:
                if (!rightTextEnabled) {
                    return;
                }
                clickListener.onAction(3);
                break;
            case R.id.nav_feedback:
                clickListener.onAction(4);
                break;
        }
    }

    public interface OnToolbarClickListener {
        void onAction(int action);
    }
}
