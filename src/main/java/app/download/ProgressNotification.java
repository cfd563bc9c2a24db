/*
 * High-priority ongoing progress notification item for FileDownloader's notification framework.
 * The builder is made once in the constructor and reused on every show, which adds a status
 * suffix, a two-decimal percentage and a progress bar, then posts the notification. Legacy brand
 * devices are skipped and any exception is swallowed.
 */
package app.download;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import sg.selsavik.R;

import notification.NotificationHelper;

import app.resource.StringResources;

import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class ProgressNotification extends BaseNotificationItem {

    public NotificationCompat.Builder builder;

    /**
     * Delegates to the four-argument constructor with alarmRing false.
     */
    public ProgressNotification(final int id, final String path, final String fileName) {
        this(id, path, fileName, false);
    }

    public ProgressNotification(final int id, final String path, final String fileName, final boolean alarmRing) {
        // The base item takes path as its title and fileName as its description.
        // RetryDownloadNotification passes the app name and an empty string.
        super(id, path, fileName);

        try {
            if (MediaDownloadUtil.isLegacyBrandDevice()) {
                return;
            }

            Context context = FileDownloadHelper.getAppContext();
            builder = new NotificationCompat.Builder(context, "download");
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)//是否是进行中的通知
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(getTitle())
                    .setContentText(fileName)
                    .setSmallIcon(R.drawable.ic_notify);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show(boolean ticker, int status, boolean isIndeterminate) {
        try {
            if (MediaDownloadUtil.isLegacyBrandDevice()) {
                return;
            }

            String msg = getDesc();
            // Uses the same suffix table as FileSizeNotification: -4 adds " warn", the listed
            // codes add localized text, and any other status adds nothing.
            switch (status) {
                case -4:
                    msg += " warn";
                    break;
                case -3:
                    msg += StringResources.getString2(R.string.common_str_1068);
                    break;
                case -2:
                    msg += StringResources.getString2(R.string.common_str_1036);
                    break;
                case -1:
                    msg += StringResources.getString2(R.string.common_str_1021);
                    break;
                case 1:
                    msg += StringResources.getString2(R.string.common_str_1092);
                    break;
                case 3:
                    msg += StringResources.getString2(R.string.common_str_1031);
                    break;
                case 5:
                    msg += StringResources.getString2(R.string.common_str_1042);
                    break;
                case 6:
                    msg += StringResources.getString2(R.string.common_str_1063);
                    break;
            }


            // For 512 of 2048 bytes, progress is 25.0 and the text becomes the status text
            // followed by " 25.00%". Zero progress appends only a space. The format uses the
            // default locale, so the decimal mark may be a comma.
            float progress = getSofar() * 100.0F / getTotal();

            builder.setContentTitle(getTitle())
                    .setContentText(msg + (progress > 0 ? String.format("%s%%", String.format(" %.2f", progress)) : " "));
            if (ticker) {
                builder.setTicker(getTitle());
            }

            builder.setProgress(getTotal(), getSofar(), !isIndeterminate);
            // Posted on every Android version, unlike FileSizeNotification, reusing the item id so
            // that each update replaces the previous one.
            NotificationHelper.getInstance().showNotification(getId(), builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
