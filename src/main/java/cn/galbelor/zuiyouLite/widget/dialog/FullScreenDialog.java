/*
 * Wraps an AlertDialog with a transparent window background and shows a caller-supplied view in
 * it, stretched to the window's width and either to full height or to screen height minus the
 * status bar. The constructor creates the dialog once, and each show call re-shows that same
 * dialog, replaces its content view and then rewrites the window layout attributes.
 * FullScreenDialogController and the three static helpers only forward to these instance methods,
 * so every path ends in showFullScreen, showWithHeight or dismiss.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import cn.galbelor.base.BaseApplication;
import util.DensityUtils;

/**
 * 全屏对话框
 */
public class FullScreenDialog {

    public AlertDialog dialog;

    /**
     * The second argument is ignored; this only delegates to the single-argument constructor.
     */
    public FullScreenDialog(Context context, PlaceholderArg arg) {
        this(context);
    }

    public FullScreenDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        // The transparent background lets the content view's own drawing show instead of the
        // dialog's default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public final void showFullScreen(View view) {
        // Showing a dialog needs a live Activity window, so a view whose context is not an
        // Activity, or whose Activity is finishing or destroyed, is silently skipped.
        if (view.getContext() == null || !(view.getContext() instanceof Activity)
                || ((Activity) view.getContext()).isFinishing()) {
            return;
        }
        if (((Activity) view.getContext()).isDestroyed()) return;
        // An already-showing dialog is dismissed and shown again, so the new view replaces the old
        // content.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // setContentView runs after show so that it replaces the content the AlertDialog installs
        // when it is first shown.
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // -1 is MATCH_PARENT, so the window spans the full width and height.
        wl.width = -1;
        wl.height = -1;
        //去掉DecorView的内边距,使内容铺满窗口
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // Window changes take effect only when the edited attributes are written back here.
        window.setAttributes(wl);
    }

    public final void showWithHeight(View view, Boolean isFullScreen) {
        if (view.getContext() == null || !(view.getContext() instanceof Activity)
                || ((Activity) view.getContext()).isFinishing()) {
            return;
        }
        if (((Activity) view.getContext()).isDestroyed()) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = -1;
        wl.height = -1;
        // isFullScreen must not be null because it is unboxed here. Example: a 2340-pixel screen
        // with an 80-pixel status bar gives a window height of 2260; when false, height stays -1
        // (match parent).
        if (isFullScreen) {//全屏时高度减去状态栏高度
            int TBStatusHeight = DensityUtils.getStatusBarHeight(BaseApplication.getAppContext());
            wl.height = DensityUtils.getScreenHeight() - TBStatusHeight;
        }
        //去掉DecorView的内边距,使内容铺满窗口
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
    }

    /**
     * Holds one FullScreenDialog created from the given context and forwards dismiss and show
     * calls to it through the outer class's static helpers.
     */
    public static class FullScreenDialogController {

        public FullScreenDialog dialogRef;

        public FullScreenDialogController(Context context) {
            dialogRef = new FullScreenDialog(context, null);
        }

        public void dismissDialog() {
            FullScreenDialog.dismissDialog(dialogRef);
        }

        public void showFullScreen(View view) {
            FullScreenDialog.showFullScreenView(dialogRef, view);
        }

        /**
         * 全屏时弹窗高度为屏幕高度减去状态栏高度
         */
        public void showWithHeight(View view, Boolean argIsFullScreen) {
            FullScreenDialog.showAdaptiveView(dialogRef, view, argIsFullScreen);
        }
    }

    /**
     * Each static helper forwards to the matching instance method of the given dialog.
     */
    public static void dismissDialog(FullScreenDialog fullScreenDialog) {
        fullScreenDialog.dismiss();
    }

    public static void showFullScreenView(FullScreenDialog fullScreenDialog, View view) {
        fullScreenDialog.showFullScreen(view);
    }

    public static void showAdaptiveView(FullScreenDialog fullScreenDialog, View view, Boolean argIsFullScreen) {
        fullScreenDialog.showWithHeight(view, argIsFullScreen);
    }
}
