/*
 * Builds a two-button guide dialog with an extra close control from an inflated layout inside a
 * transparent-background AlertDialog. Instance setters find the close, cancel and confirm views by
 * id and set their text or listeners, and PushPermissionGuideBuilder chains them through static
 * forwarding helpers before calling show. The builder's setConfirm wires both close and
 * dialog_cancel, while setCancel wires dialog_confirm; each wrapper dismisses the dialog before
 * running the caller's listener. dismiss nulls the dialog field, so no further show or dismiss may
 * follow on that instance.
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
public class PushPermissionGuideDialog {

    public PushPermissionGuideDialog(Context context, PushPermissionArg arg) {
        this(context);
    }

    @SuppressLint("InflateParams")
    public PushPermissionGuideDialog(Context context) {
        // Inflated without a parent and attached through setView, so the AlertDialog hosts it once
        // shown.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_open_push_permission_guide_view, null
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(contentView);
    }

    public View contentView;
    public AlertDialog dialog;

    /**
     * One listener serves both the close control and the cancel button, so a tap on either behaves
     * the same way.
     */
    public final void setCancelListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.close).setOnClickListener(listener);
        contentView.findViewById(R.id.dialog_cancel).setOnClickListener(listener);
    }

    public final void setCancelLabel(String text) {
        TextView textView = contentView.findViewById(R.id.dialog_cancel);
        textView.setText(text);
    }

    public final void setConfirmClickListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.dialog_confirm).setOnClickListener(listener);
    }

    public final void setConfirmLabel(String text) {
        TextView textView = contentView.findViewById(R.id.dialog_confirm);
        textView.setText(text);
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
        dialog = null;
    }

    /**
     * Owns one PushPermissionGuideDialog created in its constructor and configures it through
     * chained calls before show.
     */
    public static class PushPermissionGuideBuilder {

        public PushPermissionGuideDialog dialogHolder;

        public PushPermissionGuideBuilder(Context context) {
            dialogHolder = new PushPermissionGuideDialog(context, null);
        }

        public static PushPermissionGuideDialog getDialog(
                PushPermissionGuideBuilder argBuilder) {
            return argBuilder.dialogHolder;
        }

        public static void setDialog(PushPermissionGuideBuilder argBuilder,
                                      PushPermissionGuideDialog argHolder) {
            argBuilder.dialogHolder = argHolder;
        }


        /**
         * 配置关闭按钮与取消按钮(dialog_cancel)的点击回调及取消按钮文案,点击后关闭弹窗
         * @param text 按钮文案
         * @param confirmListener 点击回调
         */
        public PushPermissionGuideBuilder setConfirm(String text,
                                                     @Nullable View.OnClickListener confirmListener) {
            // This wrapper is installed on both close and dialog_cancel, so either tap dismisses
            // the dialog, clears the builder's reference and then calls confirmListener when one
            // was given.
            PushPermissionGuideDialog.setCloseListener(dialogHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushPermissionGuideBuilder.getDialog(
                            PushPermissionGuideBuilder.this
                    ).dismiss();
                    // With the reference cleared, getDialog returns null afterwards, so show must
                    // not be called on this builder again.
                    PushPermissionGuideBuilder.setDialog(
                            PushPermissionGuideBuilder.this,
                            null
                    );
                    if (confirmListener == null) {
                        return;
                    }
                    confirmListener.onClick(v);
                }
            });
            // text labels dialog_cancel only; the close control gets no text.
            PushPermissionGuideDialog.setCancelText(dialogHolder, text);
            return this;
        }

        /**
         * 配置确认按钮(dialog_confirm)的文案与点击回调,点击后关闭弹窗
         * @param text 按钮文案
         * @param cancelListener 点击回调
         */
        public PushPermissionGuideBuilder setCancel(String text,
                                                    @Nullable View.OnClickListener cancelListener) {
            PushPermissionGuideDialog.setConfirmListener(dialogHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike setConfirm's wrapper, this one keeps the builder's reference after
                    // dismissing.
                    PushPermissionGuideBuilder.getDialog(
                            PushPermissionGuideBuilder.this)
                            .dismiss();
                    if (cancelListener == null) {
                        return;
                    }
                    cancelListener.onClick(v);
                }
            });
            PushPermissionGuideDialog.setConfirmText(dialogHolder, text);
            return this;
        }

        public void show() {
            dialogHolder.show();
        }
    }

    /**
     * The static helpers map builder calls onto instance setters: setCloseListener reaches close
     * and dialog_cancel, setCancelText reaches dialog_cancel, and setConfirmListener and
     * setConfirmText reach dialog_confirm.
     */
    public static void setCloseListener(PushPermissionGuideDialog argDialog,
                                         View.OnClickListener argListener) {
        argDialog.setCancelListener(argListener);
    }

    public static void setCancelText(PushPermissionGuideDialog argDialog, String argText) {
        argDialog.setCancelLabel(argText);
    }

    public static void setConfirmListener(PushPermissionGuideDialog argDialog,
                                           View.OnClickListener argListener) {
        argDialog.setConfirmClickListener(argListener);
    }

    public static void setConfirmText(PushPermissionGuideDialog argDialog, String argText) {
        argDialog.setConfirmLabel(argText);
    }
}
