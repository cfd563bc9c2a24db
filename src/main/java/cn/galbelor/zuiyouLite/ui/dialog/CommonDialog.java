/*
 * Builds a dialog whose body is a layout inflated by the Builder, with per-view click handlers,
 * text and styling applied before the dialog exists. Callers chain Builder setters, and create()
 * or show() then makes a CommonDialog. create() wires click handlers onto the inflated view in a
 * fixed order, and later registrations for the same id replace earlier ones. The dialog keeps
 * copies of the Builder's size and cancel flags. It applies them to its window in onCreate, and
 * applies the cancel flags again on each show.
 */
package cn.galbelor.zuiyouLite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.ColorUtils;
import util.DensityUtils;

import sg.selsavik.R;

/**
 * A simple dialog class, the view of that comes from XML Layout defined
 */

public class CommonDialog extends Dialog {
    /**
     * Copied from the Builder by both constructors; onCreate and show read them, so changing them
     * after show has no effect until the next show or create.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean fullWidth;
    /**
     * Either a pixel size converted by the Builder or a negative layout constant; onCreate applies
     * them only when both are nonzero.
     */
    public int width;
    public int height;
    public View contentView;
    /**
     * When true, onCreate hides the views with ids cancel and bottom_space in the content view.
     */
    public boolean hideButtons;

    public interface DialogCallback {
    }

    /**
     * A Builder class for CommonDialog
     */
    public static final class Builder {
        /**
         * Every Builder method that touches a view through contentView needs setView to have been
         * called first, or it throws NullPointerException.
         */
        public Context context;
        public boolean cancelable;
        public int width;
        public int height;
        public View contentView;
        public boolean canceledOnTouchOutside;
        public boolean fullWidth;
        /**
         * Keyed by view id, so registering the same id twice keeps only the last listener.
         */
        public HashMap<Integer, View.OnClickListener> clickListeners = new HashMap<>();
        public HashMap<Integer, View.OnClickListener> noDismissClickListeners = new HashMap<>();
        public HashMap<Integer, String> textMap = new HashMap<>();
        /**
         * Views to which create() attaches a handler that only dismisses the dialog; a duplicate
         * id just rebinds the same handler.
         */
        public ArrayList<Integer> dismissIds = new ArrayList<>();
        /**
         * -1 means no theme was chosen, and create() then uses the single-argument constructor.
         */
        @StyleRes
        public int styleRes = -1;
        public boolean hideButtons = false;


        /**
         * The maps start empty already, so these clears leave a new Builder in the same state.
         */
        public Builder(Context context) {
            this.context = context;
            clickListeners.clear();
            dismissIds.clear();
            noDismissClickListeners.clear();
        }

        public Builder setStyle(
                @StyleRes int styleRes
        ) {
            this.styleRes = styleRes;
            return this;
        }

        public Builder setHideButtons(boolean hide) {
            this.hideButtons = hide;
            return this;
        }

        public Builder setWidth(
                int width
        ) {
            // Non-negative values are treated as dp and converted, e.g. setWidth(300) stores
            // dpToPx(300). Negative values pass through unchanged, so -1
            // (ViewGroup.LayoutParams.MATCH_PARENT) or -2 (WRAP_CONTENT) keep their layout
            // meaning.
            if (width >= 0) {
                this.width = DensityUtils.dpToPx(width);
            } else {
                this.width = width;
            }
            return this;
        }

        public Builder setHeight(
                int height
        ) {
            // Same rule as setWidth: non-negative input is converted with dpToPx, and negative
            // layout constants are kept as they are.
            if (height >= 0) {
                this.height = DensityUtils.dpToPx(height);
            } else {
                this.height = height;
            }
            return this;
        }

        public Builder setCancelable(
                boolean cancelable
        ) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setFullWidth(
                boolean widthMatch
        ) {
            this.fullWidth = widthMatch;
            return this;
        }

        public Builder setCanceledOnTouchOutside(
                boolean canceledOnTouchOutside
        ) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setView(
                @LayoutRes int layoutId
        ) {
            // Inflated with no parent, so the root's own layout params are dropped; the same view
            // is later passed to setContentView in onCreate.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public View findView(
                @IdRes int viewId
        ) {
            // Returns null when no view has this id.
            return this.contentView.findViewById(viewId);
        }

        //设置对应viewId的点击监听，默认消失
        public Builder setClickListener(
                @IdRes int viewId,
                View.OnClickListener listener
        ) {
            // Only stored here; create() wraps the listener so the dialog dismisses after it runs.
            // This overrides a dismiss-only handler registered with addDismissId for the same id.
            clickListeners.put(viewId, listener);
            return this;
        }

        //设置不消失的点击监听
        public Builder setNoDismissClickListener(
                @IdRes int viewId,
                View.OnClickListener listener
        ) {
            // Bound last in create(), so for a shared id it replaces both a setClickListener
            // handler and a dismiss-only handler.
            noDismissClickListeners.put(viewId, listener);
            return this;
        }

        public Builder setVisibility(@IdRes int viewId, int visibility) {
            // Acts at once on the inflated view, unlike putText, which waits for create().
            this.contentView.findViewById(viewId).setVisibility(visibility);
            return this;
        }

        /**
         * The cast throws ClassCastException if the view is not an AppCompatCheckBox, and
         * NullPointerException if the id is absent.
         */
        public Builder setCheckedChangeListener(
                @IdRes int viewId,
                CompoundButton.OnCheckedChangeListener listener
        ) {
            ((AppCompatCheckBox) this.contentView.findViewById(viewId)).setOnCheckedChangeListener(listener);
            return this;
        }

        public Builder setCheckedById(
                @IdRes int viewId,
                boolean checked
        ) {
            ((AppCompatCheckBox) this.contentView.findViewById(viewId)).setChecked(checked);
            return this;
        }

        public Builder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
            ((AppCompatImageView) this.contentView.findViewById(viewId)).setImageResource(resId);
            return this;
        }

        public Builder setTextById(
                @IdRes int viewId,
                String text
        ) {
            // Null or empty text leaves the view's current text in place.
            if (!TextUtils.isEmpty(text))
                ((AppCompatTextView) this.contentView.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setTextColorById(
                @IdRes int viewId,
                int colorResId
        ) {
            ((AppCompatTextView) this.contentView.findViewById(viewId)).setTextColor(ColorUtils.getColor(colorResId));
            return this;
        }


        public void show() {
            // Each call builds a new dialog from the Builder's current state.
            CommonDialog dialog = this.create();
            dialog.show();
        }

        public Builder addDismissId(@IdRes int viewId) {
            this.dismissIds.add(viewId);
            return this;
        }

        public Builder putText(
                @IdRes int viewId,
                String text
        ) {
            // Deferred: applyTextMap sets it during create(), and only on a TextView. A later
            // putText for the same id replaces the earlier text.
            this.textMap.put(viewId, text);
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog;
            // A theme set with setStyle goes to Dialog's themed constructor.
            if (styleRes != -1) {
                dialog = new CommonDialog(this, styleRes);
            } else {
                dialog = new CommonDialog(this);
            }
            // Without a content view, no click handler and no back-key listener are installed.
            if (this.contentView != null) {
                // Order matters because setOnClickListener replaces. Dismiss-only handlers go
                // first, wrapping handlers second and no-dismiss handlers last, so the last kind
                // for an id wins.
                bindDismissListeners(dialog);
                bindClickListeners(dialog);
                applyTextMap();
                bindNoDismissListeners(dialog);
            }
            return dialog;
        }

        public final void applyTextMap() {
            if (this.textMap.isEmpty() || this.contentView == null) {
                return;
            }
            for (Map.Entry<Integer, String> entry : this.textMap.entrySet()) {
                int viewId = entry.getKey();
                View view = this.contentView.findViewById(viewId);
                String text = entry.getValue();
                // A null view from an unknown id also fails instanceof, so missing ids are skipped
                // quietly.
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }

        /**
         * ========= 绑定部分控件点击后消失
         */
        public final void bindDismissListeners(CommonDialog dialog) {
            // The handler captures the dialog so any bound view can dismiss it, and it dismisses
            // only while the dialog is showing.
            final Dialog copy = dialog;
            View.OnClickListener otherListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (copy != null && copy.isShowing()) {
                        copy.dismiss();
                    }
                }
            };
            // Ids with no matching view are skipped.
            if (!this.dismissIds.isEmpty() && this.contentView != null) {
                for (int viewId : this.dismissIds) {
                    View view = this.contentView.findViewById(viewId);
                    if (view != null) {
                        view.setOnClickListener(otherListener);
                    }
                }
            }
            // Attached here, so the back-key rule only applies to dialogs that have a content
            // view.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {  //监听返回按钮按下时的事件
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (cancelable) {
                            dialogInterface.dismiss();
                        }
                        // Back is consumed on both key down and key up even when cancelable is
                        // false, so Dialog's own back handling never runs.
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        public final void bindClickListeners(CommonDialog dialog) {
            // A listener registered as null is skipped, leaving that view's earlier handler in
            // place.
            if (this.clickListeners.isEmpty() || this.contentView == null) {
                return;
            }

            for (Map.Entry<Integer, View.OnClickListener> entry : this.clickListeners.entrySet()) {
                int viewId = entry.getKey();
                View view = this.contentView.findViewById(viewId);
                View.OnClickListener listener = entry.getValue();
                if (view != null && listener != null) {
                    final View.OnClickListener copy = listener;
                    final Dialog copyDialog = dialog;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The caller's listener runs before the dismiss, so it can still read
                            // views in the dialog.
                            copy.onClick(v);
                            //dismiss
                            if (copyDialog != null && copyDialog.isShowing()) {
                                copyDialog.dismiss();
                            }
                        }
                    });
                }
            }
        }

        //绑定不自动消失的监听器
        public final void bindNoDismissListeners(CommonDialog dialog) {
            // A null listener or unknown id leaves whatever handler create() bound before.
            if (this.noDismissClickListeners.isEmpty() || this.contentView == null) {
                return;
            }
            for (Map.Entry<Integer, View.OnClickListener> entry : this.noDismissClickListeners.entrySet()) {
                int viewId = entry.getKey();
                View view = this.contentView.findViewById(viewId);
                View.OnClickListener listener = entry.getValue();
                if (view != null && listener != null) {
                    final View.OnClickListener copy = listener;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delegates directly to the caller's listener; the dialog stays open.
                            copy.onClick(v);
                        }
                    });
                }
            }
        }

    }

    /**
     * Uses the context's default dialog theme.
     */
    public CommonDialog(Builder builder) {
        super(builder.context);
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.fullWidth = builder.fullWidth;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.contentView = builder.contentView;
        this.hideButtons = builder.hideButtons;
    }

    /**
     * resStyle is the styleRes from the Builder, used whenever it is not -1.
     */
    public CommonDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.cancelable = builder.cancelable;
        this.height = builder.height;
        this.width = builder.width;
        this.fullWidth = builder.fullWidth;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.contentView = builder.contentView;
        this.hideButtons = builder.hideButtons;
    }

    private void hideTitleDivider() {
        try {
            // Looks up the framework title divider by name; any failure, including a missing view,
            // is printed and ignored.
            int divierId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divierView = findViewById(divierId);
            if (divierView != null) {
                //noinspection deprecation
                divierView.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A view can have only one parent. If an earlier dialog from the same Builder still holds
        // it, setContentView would throw IllegalStateException, so it is detached first.
        if (this.contentView != null && this.contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.contentView.getParent()).removeView(this.contentView);
        }
        this.setContentView(this.contentView);
        this.setCancelable(this.cancelable);
        this.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Size is applied only when both dimensions are nonzero: width 300 dp with height 0 leaves
        // the window at its theme size.
        if (this.height != 0 && this.width != 0) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.CENTER;
            attrs.height = height;
            attrs.width = width;
            window.setAttributes(attrs);
        }
        try {
            // Layouts without these ids give a null view. The resulting NullPointerException is
            // caught, so hiding silently stops there.
            if (hideButtons) {
                this.contentView.findViewById(R.id.cancel).setVisibility(View.GONE);
                this.contentView.findViewById(R.id.bottom_space).setVisibility(View.GONE);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Cancel flags are set again on every show, so a reused dialog keeps the Builder's
        // settings even if something changed them.
        hideTitleDivider();
        this.setCancelable(this.cancelable);
        this.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        super.show();
    }
}
