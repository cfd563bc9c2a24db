/*
 * Download listener for single image downloads. It reports progress through the shared
 * notification registry, announces completion with a toast and a media-scan broadcast, and on
 * failure posts a notification whose tap sends DownloadRetryReceiver a type-1 retry for the same
 * URL. Most overrides only call the base listener.
 */
package app.download;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.galbelor.base.BaseApplication;

import java.io.File;

import sg.selsavik.R;

import app.resource.StringResources;

import analytics.log.ErrorLogger;

import analytics.log.XlogLogger;

import com.liulishuo.filedownloader.BaseDownloadTask;

import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;

import me.drakeet.support.toast.ToastCompat;

public class RetryDownloadNotification extends FileDownloadNotificationListener {

    /**
     * The URL written into the retry intent, set by the constructor.
     */
    public String downloadUrl;

    public RetryDownloadNotification(String url) {
        // Progress items built by create() are kept in FileDownloadManager's shared registry.
        super(FileDownloadManager.getNotificationRegistry());
        downloadUrl = url;
    }

    @Override
    public void addNotificationItem(BaseDownloadTask task) {
        super.addNotificationItem(task);
    }

    @Override
    public void completed(BaseDownloadTask task) {
        Context context = BaseApplication.getAppContext();
        ToastCompat.makeText(context, StringResources.getString2(R.string.common_str_1086), Toast.LENGTH_LONG).show();

        try {
            // Asks the system media scanner to index the saved file so that it shows up in
            // galleries. A failure is logged and does not stop super.completed, which runs last.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(task.getPath()));
            intent.setData(uri);
            BaseApplication.getAppContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            XlogLogger.logException(e);
        }

        super.completed(task);
    }

    @Override
    public BaseNotificationItem create(BaseDownloadTask task) {
        // Title is the app name and the description is empty, so the shown text holds only the
        // status suffix and the percentage.
        return new ProgressNotification(task.getId(), StringResources.getString2(R.string.app_name), "");
    }

    @Override
    public void destroyNotification(BaseDownloadTask task) {
        super.destroyNotification(task);
    }

    @Override
    public boolean disableNotification(BaseDownloadTask task) {
        return super.disableNotification(task);
    }

    @Override
    public boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
        // Always false, so the base listener's cancel handling is never intercepted.
        return false;
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
        // super.error runs first so the base listener handles the progress item. Then a separate
        // retry notification is posted under the same task id, which showNotification drops for an
        // invalid URL or a legacy brand device.
        super.error(task, e);
        ErrorLogger.d(e);
        int notificationId = task.getId();
        final String titleString = StringResources.getString2(R.string.wallpaperlistener_1001);
        final String contentString = StringResources.getString2(R.string.common_str_1004);
        FileDownloadManager.showNotification(notificationId, titleString, contentString, downloadUrl,
                createRetryIntent());
    }

    public final PendingIntent createRetryIntent() {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(context, DownloadRetryReceiver.class);
        intent.setAction("cn.melsania.download.retry");
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("download_type", 1);
        // The request code comes from the current time cast to int, so successive retry intents
        // get separate request codes. The intent is immutable because nothing fills it in later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }
}
