/*
 * Builds a two-button confirmation dialog with a message from an inflated layout placed inside a
 * transparent-background AlertDialog. Instance setters look up the cancel, confirm and message
 * views by id in that content view and set their text or click listeners, and
 * LoginBackPressBuilder chains them through static forwarding helpers before calling show. The
 * builder's setConfirm configures the dialog_cancel view and its setCancel configures
 * dialog_confirm; each wraps the caller's listener so the dialog is dismissed before the callback
 * runs. dismiss also sets the dialog field to null, so show or dismiss must not be called on that
 * instance afterwards.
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
public class LoginBackPressDialog {

    public LoginBackPressDialog(Context context, LoginBackPressArg arg) {
        this(context);
    }

    @SuppressLint("InflateParams")
    public LoginBackPressDialog(Context context) {
        // Inflated with no parent and handed to the AlertDialog through setView, which makes the
        // dialog its host once shown.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_dialog_login_backpress_content_view, null
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(contentView);
    }

    public View contentView;
    public AlertDialog dialog;

    public final void setCancelListener(View.OnClickListener listener) {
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

    public final void setMessageLabel(String text) {
        TextView textView = contentView.findViewById(R.id.dialog_msg);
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
        // After this the instance has no dialog, so any later show or dismiss call on it would
        // fail.
        dialog = null;
    }

    /**
     * Owns one LoginBackPressDialog created in its constructor; chained setters configure it and
     * show displays it.
     */
    public static class LoginBackPressBuilder {

        public LoginBackPressDialog dialogHolder;

        public LoginBackPressBuilder(Context context) {
            dialogHolder = new LoginBackPressDialog(context, null);
        }

        /**
         * Static accessor the click wrappers use to reach the current dialog, which setConfirm's
         * wrapper replaces with null after dismissing.
         */
        public static LoginBackPressDialog getDialog(LoginBackPressBuilder argBuilder) {
            return argBuilder.dialogHolder;
        }

        public static void setDialog(LoginBackPressBuilder argBuilder,
                LoginBackPressDialog argHolder) {
            argBuilder.dialogHolder = argHolder;
        }

        /**
         * onEmpty is not used; title becomes the message text through setMessage.
         */
        public LoginBackPressBuilder(Context context, String onEmpty, String title) {
            this(context);
            setMessage(title);
        }

        /**
         * 配置取消按钮(dialog_cancel)的文案与点击回调,点击后关闭弹窗
         * @param text 按钮文案
         * @param confirmListener 点击回调
         */
        public LoginBackPressBuilder setConfirm(String text,
                                                @Nullable View.OnClickListener confirmListener) {
            // The wrapper dismisses the held dialog, clears the builder's reference and only then
            // calls the caller's listener, if one was given.
            LoginBackPressDialog.setCloseListener(dialogHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBackPressBuilder.getDialog(LoginBackPressBuilder.this).dismiss();
                    // From here getDialog returns null, so show must not be called on this builder
                    // again.
                    LoginBackPressBuilder.setDialog(LoginBackPressBuilder.this, null);
                    if (confirmListener == null) {
                        return;
                    }
                    confirmListener.onClick(v);
                }
            });
            // text labels the dialog_cancel view, the same view this method's listener is attached
            // to.
            LoginBackPressDialog.setCancelText(dialogHolder, text);
            return this;
        }

        /**
         * 配置确认按钮(dialog_confirm)的文案与点击回调,点击后关闭弹窗
         * @param text 按钮文案
         * @param cancelListener 点击回调
         */
        public LoginBackPressBuilder setCancel(String text,
                                                @Nullable View.OnClickListener cancelListener) {
            LoginBackPressDialog.setConfirmListener(dialogHolder, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike setConfirm's wrapper, this one keeps the builder's reference after
                    // dismissing.
                    LoginBackPressBuilder.getDialog(LoginBackPressBuilder.this).dismiss();
                    if (cancelListener == null) {
                        return;
                    }
                    cancelListener.onClick(v);
                }
            });
            LoginBackPressDialog.setConfirmText(dialogHolder, text);
            return this;
        }

        public LoginBackPressBuilder setMessage(String message) {
            LoginBackPressDialog.setMessageText(dialogHolder, message);
            return this;
        }

        public void show() {
            dialogHolder.show();
        }
    }

    /**
     * The static helpers map builder calls onto instance setters: setCloseListener and
     * setCancelText reach dialog_cancel, setConfirmListener and setConfirmText reach
     * dialog_confirm, and setMessageText reaches dialog_msg.
     */
    public static void setCloseListener(LoginBackPressDialog argDialog,
                                         View.OnClickListener argListener) {
        argDialog.setCancelListener(argListener);
    }

    public static void setCancelText(LoginBackPressDialog argDialog, String argText) {
        argDialog.setCancelLabel(argText);
    }

    public static void setConfirmListener(LoginBackPressDialog argDialog,
                                           View.OnClickListener argListener) {
        argDialog.setConfirmClickListener(argListener);
    }

    public static void setConfirmText(LoginBackPressDialog argDialog, String argText) {
        argDialog.setConfirmLabel(argText);
    }

    public static void setMessageText(LoginBackPressDialog argDialog, String argText) {
        argDialog.setMessageLabel(argText);
    }
}
