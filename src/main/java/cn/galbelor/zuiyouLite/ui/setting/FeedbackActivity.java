/*
 * Opens a web page screen that keeps the base bridge and adds a "dispatchToNative" handler. When
 * the page reports a "createFeedback" event, the handler shows the feedback
 * notification-permission dialog.
 */
package cn.galbelor.zuiyouLite.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.json.JsonHelper;
import app.web.params.ScrollWebView;
import app.web.params.WebRequest;

import cn.galbelor.zuiyouLite.common.NotificationPermissionDialog;
import cn.galbelor.zuiyouLite.ui.webview.WebActivity;

import org.json.JSONObject;

public class FeedbackActivity extends WebActivity {
    public static void open(Context context, WebRequest data) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("web_data", data);
        context.startActivity(intent);
    }

    @Override
    public void applyJSBridge(ScrollWebView webView) {
        super.applyJSBridge(webView);
        webView.registerHandler("dispatchToNative", (data, callback) -> {
            JSONObject json = JsonHelper.parseJsonObject(data);
            String from = json.optString("from");
            // optString returns an empty string for a missing key, so a message without "from" is
            // dropped here and the callback is never invoked.
            if (TextUtils.isEmpty(from)) {
                return;
            }
            switch (from) {
                case "createFeedback":
                    NotificationPermissionDialog.getInstance().showFeedbackPermissionDialog(this);
                    break;
                default:
                    break;
            }
        });
    }
}
