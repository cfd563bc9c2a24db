/*
 * Runs after a saved image has been copied: it asks the system media scanner to index the file,
 * then tells the web page the save succeeded.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.content.Intent;
import android.net.Uri;

import rx.functions.Action0;

import java.io.File;

public class MediaScanCallback implements Action0 {

    public final ImageDownloadCallback imageDownloadCallback;
    public final File file;

    public MediaScanCallback(ImageDownloadCallback imageDownloadCallback, File file) {
        this.imageDownloadCallback = imageDownloadCallback;
        this.file = file;
    }

    @Override
    public void call() {
        // The broadcast is sent before the reply, so the page hears of success only once the scan
        // has been requested.
        imageDownloadCallback.saveImageHandler.activity.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        WebJsBridge.respond(imageDownloadCallback.callback, "", true);
    }
}
