/*
 * WebChromeClient base that answers a pending file chooser with the picked Uri and injects the
 * bridge script while a page loads. filePathCallback holds the chooser reply that is still
 * waiting. injectedStage counts how far progress-driven injection has gone.
 */
package app.web.params;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import webview.WebScriptLoader;

public abstract class FileChooserChromeClient extends WebChromeClient {

    public ValueCallback<Uri> filePathCallback;
    public int injectedStage = 7;//进度条注入js的阶段

    public void handleFileChooserResult(final int resultCode, final Intent data) {
        // No chooser is waiting, so there is nothing to answer.
        if (null == filePathCallback) {
            return;
        }
        Uri result;

        // A cancel or missing data still replies with null, so the page is not left waiting.
        if (data == null || resultCode != Activity.RESULT_OK) {
            result = null;
        } else {
            result = data.getData();
        }

        filePathCallback.onReceiveValue(result);
        // Cleared so that a second result cannot reach the same callback.
        filePathCallback = null;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    //进度条控制
    //提前注入zyBridge.js
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The stage starts at 7 and goes up by one per injection. Progress 80 gives 8 > 7, so the
        // script is injected and the stage becomes 8. Progress 85 gives 8, which is not greater,
        // so it is skipped. Progress 90 injects again. A jump straight to 100 injects on each
        // later callback until the stage reaches 10.
        if (newProgress > 70) {
            if (newProgress / 10 > injectedStage) {
                injectedStage++;
                WebScriptLoader.injectScript(view, "zyBridge.js");
            }
        }
    }

}
