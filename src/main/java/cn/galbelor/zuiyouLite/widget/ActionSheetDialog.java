/*
 * Shows a title-less, transparent-backed dialog with a list of tappable rows. Each row is an icon
 * plus an optional title and an optional level text. The dialog is placed either centered or just
 * above or below an anchor view. Rows are appended to itemContainer by addItemView, usually
 * through the Builder or the static addItem. Each call also pushes its title into the ArrayList
 * field, whose size showAtView uses to estimate the sheet's height. Tapping a row or the root
 * layout dismisses the dialog first; a row then forwards the click to its own listener. Both show
 * paths fade the window dim from 0 to 0.4 over 100 ms after super.show().
 */
package cn.galbelor.zuiyouLite.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.galbelor.base.BaseApplication;

import app.ui.keyboard.StatusBarUtils;

import java.util.ArrayList;

import sg.selsavik.R;

import util.ColorUtils;
import util.DensityUtils;

public class ActionSheetDialog extends Dialog {
    public LinearLayout itemContainer;
    public LinearLayout rootLayout;

    /**
     * Receives the text of every added row, even a null or empty title, so its size equals the row
     * count; showAtView reads only that size.
     */
    public ArrayList<String> ArrayList = new ArrayList<>();

    public ActionSheetDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        // The inflated layout must provide views with ids container and alertDlgRoot, since both
        // fields are used later without null checks.
        View view = View.inflate(getContext(), R.layout.custom_pop_common, null);
        itemContainer = view.findViewById(R.id.container);
        rootLayout = view.findViewById(R.id.alertDlgRoot);
        setContentView(view);
        // A tap on the root layout outside any row closes the sheet without calling any row
        // listener.
        rootLayout.setOnClickListener(this::onRootClicked);
    }

    /**
     * Builds one horizontal row 48dp tall: a 20dp icon, then two text views. The title view is
     * added when text is non-empty and the level view when level is non-empty.
     */
    public final void addItemView(String url, long topicId, String text, String level, @ColorInt int textColor, int levelColor, View.OnClickListener listener) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        AppCompatImageView imageView = new AppCompatImageView(linearLayout.getContext());
        LinearLayout.LayoutParams imlp = new LinearLayout.LayoutParams(DensityUtils.dp2px(20), DensityUtils.dp2px(20));
        imlp.gravity = Gravity.CENTER_VERTICAL;
        imlp.rightMargin = DensityUtils.dp2px(10);
        imageView.setLayoutParams(imlp);
        // The gray placeholder stays when url is empty; otherwise Glide replaces it once the image
        // loads, using the application context so the request is bound to the application rather
        // than to this dialog.
        imageView.setImageDrawable(ColorUtils.getDrawable(R.drawable.pic_noloaded_gray));
        linearLayout.addView(imageView);

        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(BaseApplication.getAppContext()).load(url).into(imageView);
        }

        if (!TextUtils.isEmpty(text)) {
            AppCompatTextView levelView = new AppCompatTextView(getContext());
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER_VERTICAL;
            llp.rightMargin = DensityUtils.dp2px(3);
            levelView.setLayoutParams(llp);
            levelView.setTextSize(14);
            // Zero means no color was chosen, which is what addItemDefault passes; for example,
            // textColor 0 gives R.color.title_text.
            levelView.setTextColor(textColor != 0 ? textColor : ColorUtils.getColor(R.color.title_text));
            levelView.setText(text);
            levelView.setMaxLines(2);
            imageView.setMaxWidth(DensityUtils.dp2px(58));
            linearLayout.addView(levelView);
        }

        if (!TextUtils.isEmpty(level)) {
            AppCompatTextView levelView = new AppCompatTextView(getContext());
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER_VERTICAL;
            levelView.setLayoutParams(llp);
            levelView.setTextSize(10);
            // As with the title, a levelColor of 0 falls back to R.color.comment_name.
            levelView.setTextColor(levelColor != 0 ? levelColor : ColorUtils.getColor(R.color.comment_name));
            levelView.setText(level);
            linearLayout.addView(levelView);
        }


        itemContainer.addView(linearLayout);
        // Only positive topic ids are stored as the row tag, boxed as a Long, so a listener can
        // read it from view.getTag(); for 0 or a negative id the tag stays unset.
        if (topicId > 0) {
            linearLayout.setTag(topicId);
        }
        // The click goes through onItemClicked so the sheet is dismissed before the caller's
        // listener runs.
        linearLayout.setOnClickListener(view -> onItemClicked(listener, view));

        ArrayList.add(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Dismisses before calling the listener, so anything the listener opens appears after the
     * sheet is gone; the listener is called without a null check and must be non-null.
     */
    public final void onItemClicked(View.OnClickListener listener, View view) {
        dismiss();
        listener.onClick(view);
    }

    public final void onRootClicked(View view) {
        dismiss();
    }

    /**
     * Shows the sheet at full screen width, pinned to the top, and derives its y offset from the
     * anchor's on-screen position.
     */
    public void showAtView(View anchor) {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.getScreenWidth();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Subtracts the status bar height from the anchor's screen y; every offset below is
        // computed from this value.
        int anchorViewY = location[1] - StatusBarUtils.getStatusBarHeight(BaseApplication.getAppContext());
        // Estimated sheet height is 48dp per row plus 20dp. With 3 rows that is 164dp, so the
        // sheet goes above the anchor only when anchorViewY is at least 214dp.
        int itemHeight = DensityUtils.dp2px(48) * ArrayList.size() + DensityUtils.dp2px(20);
        // show above the anchor when there is room for all items, otherwise below it
        if (anchorViewY - DensityUtils.dp2px(50) >= itemHeight) {
            window.setWindowAnimations(R.style.tediumDialogUpWindowAnim);
            // Above the anchor, the sheet's top is placed so that its estimated bottom ends a
            // third of the anchor's height above anchorViewY. For example, anchorViewY 800px,
            // itemHeight 400px and anchor height 90px give y = 800 - 400 - 30 = 370.
            float v = anchorViewY - itemHeight - anchor.getHeight() * 1f / 3;
            float v1 = v + DensityUtils.dp2px(0);
            lp.y = (int) v1;
        } else {
            window.setWindowAnimations(R.style.tediumDialogDownWindowAnim);
            // Below the anchor, the top starts a third of the anchor's height past anchorViewY;
            // with the same numbers that is 800 + 30 = 830px.
            float v = anchorViewY + anchor.getHeight() * 1f / 3;
            float v1 = v + DensityUtils.dp2px(0);
            lp.y = (int) v1;
        }


        // The width and y changes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
        // Fades the background dim from 0 to 0.4 over 100 ms instead of jumping straight to the
        // final amount.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 0.4f);
        alphaAnimator.setDuration(100);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().setDimAmount(value);
            }
        });
        alphaAnimator.start();
    }

    /**
     * This is the centered variant: full screen width, no anchor offset, and the same dim fade as
     * showAtView.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.getScreenWidth();
        window.setGravity(Gravity.CENTER);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 0.4f);
        alphaAnimator.setDuration(100);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getWindow().setDimAmount(value);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Static bridge that the Builder calls; it passes every argument through to addItemView
     * unchanged.
     */
    public static void addItem(ActionSheetDialog dialog, String icon, long topicId, String title, String level, int titleColor, int levelColor, View.OnClickListener listener) {
        dialog.addItemView(icon, topicId, title, level, titleColor, levelColor, listener);
    }

    /**
     * Wraps the single dialog created in its constructor. Each add call appends to that instance,
     * and build returns the same instance every time.
     */
    public static final class Builder {
        public ActionSheetDialog dialog;

        public Builder(Context context) {
            dialog = new ActionSheetDialog(context);
        }

        /**
         * Passing 0 for both colors selects the default title and level colors in addItemView.
         */
        public Builder addItemDefault(String icon, long topicId, String title, String level, View.OnClickListener listener) {
            addItem(icon, topicId, title, level, 0, 0, listener);
            return this;
        }

        public Builder addItem(String icon, long topicId, String title, String level, @ColorInt int titleColor, @ColorInt int levelColor, View.OnClickListener listener) {
            ActionSheetDialog.addItem(dialog, icon, topicId, title, level, titleColor,levelColor, listener);
            return this;
        }

        public ActionSheetDialog build() {
            return dialog;
        }
    }
}
