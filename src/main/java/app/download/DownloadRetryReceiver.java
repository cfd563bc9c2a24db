/*
 * Handles the retry broadcast sent from a failed-download notification. It first dismisses that
 * notification, then, for the retry action with a valid URL, restarts the download by type: type 1
 * as an image into the download folder, and type 3 as a media file written to the destination
 * carried in the extras, with a listener looked up or built from those extras.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import notification.NotificationHelper;

import cn.galbelor.zuiyouLite.download.MediaDownloadManager;

import urlcheck.UrlChecker;

public class DownloadRetryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The media id doubles as the notification id. A missing extra gives -1, which is cast to
        // int before the notification is cancelled.
        long notificationId = intent.getLongExtra("download_media_id", -1L);
        NotificationHelper.getInstance().cancelNotification((int) notificationId);
        if ("cn.melsania.download.retry".equalsIgnoreCase(intent.getAction())) {
            String url = intent.getStringExtra("download_url");
            if (!UrlChecker.isValid(Uri.parse(url))) {
                return;
            }
            int downloadType = intent.getIntExtra("download_type", 0);
            // RetryDownloadNotification puts type 1 in its retry intent. Any other value,
            // including the default 0 when the extra is absent, starts nothing.
            if (downloadType == 1) {
                FileDownloadManager.downloadImage(url);
            } else if (downloadType == 3) {
                String title = intent.getStringExtra("download_title");
                String finalName = intent.getStringExtra("download_file_name");
                String ext = intent.getStringExtra("download_fmt");
                String destPath = intent.getStringExtra("download_file_dest");
                FileDownloadManager.download(
                        destPath,
                        url,
                        MediaDownloadManager.getOrCreateListener(notificationId, title, finalName, ext, destPath, url));
            }
        }
    }
}
