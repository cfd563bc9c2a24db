/*
 * Wraps an AlertDialog whose window background is transparent and whose content is an inflated
 * layout that callers can replace. The setters control how the dialog may be cancelled, including
 * what the back key does. Builder creates a single instance and swaps its content view.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import sg.selsavik.R;

public class CustomDialog {

    public AlertDialog dialog;
    public View contentView;

    @SuppressLint("InflateParams")
    public CustomDialog(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_content_view, null);
        dialog = new AlertDialog.Builder(context).create();
        // ColorDrawable(0) is fully transparent, so only the content view's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setView(contentView);
    }

    public final void setContentView(View view) {
        dialog.setView(view);
    }

    /**
     * A dialog that is already showing is dismissed first, so a repeat call dismisses and then
     * shows it again.
     */
    public void show() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * sets whether the dialog can be cancelled
     *
     * @param cancelable true can cancel when press back button
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * back key is consumed and does nothing
     *
     * @param cancelable true can cancel when click outside
     */
    public void setOutsideCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
            // A dialog keeps one key listener, so this one and the one from
            // setOutsideCancelableKeyed replace each other, and the last call wins. Returning true
            // for back consumes the key, so back never closes the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * back key dismisses the dialog
     *
     * @param cancelable true can cancel when click outside
     */
    public void setOutsideCancelableKeyed(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
            // The listener is called for both the down and the up event, so one back press can
            // call dismiss twice. Dismissing a dialog that is already closed has no effect.
            dialog.setOnKeyListener((dialog, keyCode, event) -> handleKey(dialog, keyCode, event));
        }
    }

    public final boolean handleKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    public static class Builder {

        public CustomDialog dialog;

        public Builder(Context context) {
            dialog = new CustomDialog(context);
        }

        /**
         * Returns the same instance on every call, so all withContent calls act on it.
         */
        public CustomDialog build() {
            return dialog;
        }

        public Builder withContent(View view) {
            dialog.setContentView(view);
            return this;
        }
    }
}
