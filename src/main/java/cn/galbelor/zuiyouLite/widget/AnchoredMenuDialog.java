/*
 * Builds a popup menu dialog whose rows are added at runtime and which can be shown centred or
 * placed above or below an anchor view. Each addItem call creates a 48dp row inside the container
 * inflated by the constructor and records the row's text in items. showAt uses the count of items
 * to estimate the menu height when it picks a side. Tapping a row dismisses the dialog before the
 * row's listener runs, and every dismiss() first notifies the optional OnDismissListener.
 * AnchoredMenuBuilder wraps one dialog instance, so rows and the listener pile up on it until
 * create hands it back.
 */
package cn.galbelor.zuiyouLite.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.base.BaseApplication;

import java.util.ArrayList;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

import app.ui.keyboard.StatusBarUtils;

public class AnchoredMenuDialog extends Dialog {
    /**
     * Row parent, set in the constructor from R.layout.pop_common; addItem needs it non-null,
     * which holds once the constructor has run.
     */
    public LinearLayout container;
    /**
     * Texts of added rows in insertion order. Only the count is read, by showAt's height estimate,
     * so duplicate texts count twice.
     */
    public ArrayList<String> items = new ArrayList<>();
    public OnDismissListener dismissListener;

    /**
     * Static form of addItem, used by the builder; a null dialog throws.
     */
    public static void addItemFor(AnchoredMenuDialog dialog, @DrawableRes int icon, String text, @ColorInt int textColor, View.OnClickListener clickListener) {
        (dialog).addItem(icon, text, textColor, clickListener);
    }

    public final void addItem(@DrawableRes int icon, String text, @ColorInt int textColor, View.OnClickListener clickListener) {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48.f)));
        parent.setOrientation(LinearLayout.HORIZONTAL);

        // An icon id of 0 means no icon, so the text starts at the row's left edge instead of
        // after a 20dp icon and its 15dp gap.
        if (icon != 0) {
            AppCompatImageView imageView = new AppCompatImageView(parent.getContext());
            LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(20.f), DensityUtils.dpToPx(20.f));
            iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            iconLayoutParams.rightMargin = DensityUtils.dpToPx(15.f);
            imageView.setLayoutParams(iconLayoutParams);

            imageView.setImageDrawable(ColorUtils.getDrawable(icon));
            parent.addView(imageView);
        }

        AppCompatTextView textView = new AppCompatTextView(getContext());
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(textLayoutParams);
        textView.setTextSize(14.f);
        // A colour of 0 selects CO_T1, so fully transparent black cannot be asked for through this
        // parameter.
        textView.setTextColor(textColor == 0 ? ColorUtils.getColor(R.color.CO_T1) : textColor);
        textView.setText(text);
        parent.addView(textView);

        container.addView(parent);
        // The lambda captures clickListener, and onItemClicked calls it without a null check, so a
        // null listener throws when the row is tapped.
        parent.setOnClickListener(v -> onItemClicked(clickListener, v));
        items.add(text);
    }

    public void close() {
        dismiss();
    }

    /**
     * Fires the listener before the window goes away, on every dismiss() call, including close()
     * and row taps.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    public final void onItemClicked(View.OnClickListener clickListener, View v) {
        // The dialog is dismissed, and the dismiss listener fired, before the row's own click
        // listener runs.
        dismiss();
        clickListener.onClick(v);
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public AnchoredMenuDialog(@NonNull Context context) {
        super(context);
        // The transparent window background leaves only the inflated layout visible, and a touch
        // outside it cancels the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        View view = View.inflate(getContext(), R.layout.pop_common, null);
        container = view.findViewById(R.id.container);

        setContentView(view);
    }

    /**
     * super.show() runs first so the window is attached. The window then gets the full screen
     * width and centre gravity, and the dim behind it fades from 0 to 0.4 over 100ms through
     * per-frame setDimAmount calls.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.getScreenWidth();
        window.setGravity(Gravity.CENTER);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 0.4f);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().setDimAmount(value);
            }
        });
        animator.start();
    }

    /**
     * Shows the menu above the anchor when it fits there and below it otherwise, then fades in the
     * dim the same way show() does.
     */
    public void showAt(View view) {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.getScreenWidth();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        int[] location = new int[2];
        view.getLocationOnScreen(location); // anchor
        int statusHeight = StatusBarUtils.getStatusBarHeight(BaseApplication.getAppContext());
        // Anchor's top edge with the status bar height taken off, so it is measured from below the
        // status bar, like the window's y offset under TOP gravity.
        int y = location[1] - statusHeight;
        // Estimated menu height: a fixed 20dp plus one 48dp row per added item, the same row
        // height that addItem uses.
        int height = DensityUtils.dpToPx(20.f) + items.size() * DensityUtils.dpToPx(48.f);
        // Example, if dpToPx gives 60, 144 and 150 for 20, 48 and 50dp: three items give a height
        // of 492. An anchor with y 840 leaves 690, which is at least 492, so the menu goes above
        // with attributes.y = 840 - 492 - anchorHeight/3, which is 318 for a 90px anchor.
        if (y - DensityUtils.dpToPx(50.f) >= height) {
            window.setWindowAnimations(R.style.tediumDialogUpWindowAnim);
            attributes.y = (int) (y - height - view.getHeight() * 1f / 3 + DensityUtils.dpToPx(0.f));
        } else {
            window.setWindowAnimations(R.style.tediumDialogDownWindowAnim);
            // In the below case the top of the menu sits one third of the anchor's height below
            // the anchor's top edge.
            attributes.y = (int) (y + view.getHeight() * 1f / 3 + DensityUtils.dpToPx(0.f));
        }
        // Applies the width, gravity and computed y in one update after the dialog is already
        // showing.
        window.setAttributes(attributes);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 0.4f);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().setDimAmount(value);
            }
        });
        animator.start();
    }

    /**
     * Fluent builder over a single dialog created up front. create returns that same instance
     * every time, so two calls give one dialog holding all rows.
     */
    public static final class AnchoredMenuBuilder {

        public AnchoredMenuDialog dialog;

        public AnchoredMenuBuilder(Context context) {
            dialog = new AnchoredMenuDialog(context);
        }

        public AnchoredMenuBuilder addColoredItem(@DrawableRes int icon, String text, @ColorInt int textColor, View.OnClickListener clickListener) {
            addItemFor(dialog, icon, text, textColor, clickListener);
            return this;
        }

        public AnchoredMenuBuilder addIconItem(@DrawableRes int icon, String text, View.OnClickListener clickListener) {
            // A colour of 0 selects the default text colour.
            addItemFor(dialog, icon, text, 0, clickListener);
            return this;
        }

        public AnchoredMenuBuilder addTextItem(String text, View.OnClickListener clickListener) {
            // Icon and colour both 0 give a plain text row in the default colour.
            addItemFor(dialog, 0, text, 0, clickListener);
            return this;
        }

        public AnchoredMenuBuilder setOnDismissListener(OnDismissListener listener) {
            (dialog).setDismissListener(listener);
            return this;
        }

        public AnchoredMenuDialog create() {
            return dialog;

        }
    }
}
