/*
 * Builds a one-button notice dialog from an inflated layout inside a transparent-background
 * AlertDialog, with a message view and a single dialog_know button. ViolationHintBuilder owns one
 * instance, sets the message and button through static forwarding helpers, and wraps the button
 * listener so a tap dismisses the dialog before the caller's callback runs. Unlike the other
 * dialogs here, dismiss keeps the dialog field, so the same instance can be shown again.
 */
package cn.galbelor.zuiyouLite.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import sg.selsavik.R;
public class ViolationHintDialog {

    public View contentView;
    public AlertDialog dialog;

    public ViolationHintDialog(Context context, ViolationHintArg arg) {
        this(context);
    }

    @SuppressLint("InflateParams")
    public ViolationHintDialog(Context context) {
        // Inflated without a parent and attached through setView, so the AlertDialog shows it as
        // its content.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_violation_hint, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(contentView);
    }

    public final void setMessageView(String msg) {
        TextView textView = contentView.findViewById(R.id.dialog_msg);
        textView.setText(msg);
    }

    public final void setKnowListener(View.OnClickListener listener) {
        View viewById = contentView.findViewById(R.id.dialog_know);
        viewById.setOnClickListener(listener);
    }

    public final void setKnowText(String text) {
        TextView btn = contentView.findViewById(R.id.dialog_know);
        btn.setText(text);
    }

    /**
     * A dialog already on screen is dismissed and shown again rather than left as is.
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

    public static class ViolationHintBuilder {
        public ViolationHintDialog dialogHolder;

        public ViolationHintBuilder(Context context) {
            dialogHolder = new ViolationHintDialog(context, null);
        }

        public static ViolationHintDialog getDialog(ViolationHintBuilder argBuilder) {
            return argBuilder.dialogHolder;
        }

        /**
         * title is written into the dialog_msg view; there is no separate title view.
         */
        public ViolationHintBuilder(Context context, String title) {
            this(context);
            setMessage(title);
        }

        /**
         * 配置按钮文案与点击回调,点击后关闭弹窗
         *
         * @param text            按钮文案
         * @param confirmListener 点击回调
         */
        public ViolationHintBuilder setConfirm(String text,
                                         @Nullable View.OnClickListener confirmListener) {
            // The wrapper dismisses first and then calls confirmListener only when one was given;
            // the builder keeps its reference, so show can be called again.
            ViolationHintDialog.setConfirmListener(dialogHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViolationHintBuilder.getDialog(ViolationHintBuilder.this).dismiss();
                    if (confirmListener == null) {
                        return;
                    }
                    confirmListener.onClick(v);
                }
            });
            ViolationHintDialog.setConfirmText(dialogHolder, text);
            return this;
        }

        public ViolationHintBuilder setMessage(String message) {
            ViolationHintDialog.setMessageText(dialogHolder, message);
            return this;
        }

        public void show() {
            dialogHolder.show();
        }
    }

    /**
     * The static helpers map builder calls onto instance setters: setMessageText reaches
     * dialog_msg, and setConfirmListener and setConfirmText reach dialog_know.
     */
    public static void setMessageText(ViolationHintDialog argDialog, String argText) {
        argDialog.setMessageView(argText);
    }

    public static void setConfirmListener(ViolationHintDialog argDialog,
                                           View.OnClickListener argListener) {
        argDialog.setKnowListener(argListener);
    }

    public static void setConfirmText(ViolationHintDialog argDialog, String argText) {
        argDialog.setKnowText(argText);
    }
}
