package cn.galbelor.zuiyouLite.push.permission;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import sg.selsavik.R;

/**
 * Asks the user to turn on notifications: a title, a message and a confirm or cancel choice, each
 * reported to the callback.
 */
public class PushNotifyPermissionDialog extends Dialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private final TextView titleView;
    private final TextView messageView;

    public PushNotifyPermissionDialog(Context context, Callback callback) {
        super(context);
        setContentView(R.layout.dialog_verify);
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_msg);
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> callback.onConfirm());
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> callback.onCancel());
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }
}
