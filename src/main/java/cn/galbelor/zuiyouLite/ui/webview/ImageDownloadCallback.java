/*
 * Saves an image fetched for a web page and reports the outcome to the page's callback. After a
 * download, the file is copied into the public DCIM folder under a random name, and a
 * MediaScanCallback is scheduled to register it and send the success reply. A download or copy
 * error is returned as a failure message instead.
 */
package cn.galbelor.zuiyouLite.ui.webview;

import android.net.Uri;
import android.os.Environment;

import app.image2.DownloadTask;
import app.task.scheduler.AppScheduler;

import util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import jsbridge.JsCallback;

public class ImageDownloadCallback extends DownloadTask {
    public final SaveImageHandler saveImageHandler;
    public final JsCallback callback;

    public ImageDownloadCallback(SaveImageHandler saveImageHandler, Uri uri, JsCallback callback) {
        super(uri);
        this.saveImageHandler = saveImageHandler;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable reason) {
        WebJsBridge.respond(callback, "download failed:" + reason.getMessage(), false);
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(File file) {
        if (saveImageHandler.activity == null)
            return;
        try {
            // A random UUID name keeps repeated saves of the same image from overwriting each
            // other. Every copy gets a .jpg suffix whatever the source format.
            File targetFile = new File(
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM),
                    UUID.randomUUID() + ".jpg");
            FileUtils.copyFile(file, targetFile);

            AppScheduler.getScheduler().createWorker().schedule(new MediaScanCallback(this, targetFile));
        } catch (IOException e) {
            WebJsBridge.respond(callback, "download failed:" + e.getMessage(), false);
            e.printStackTrace();
        }
    }
}
