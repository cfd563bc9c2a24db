/*
 * Notification item for FileDownloader's notification framework that shows the app name and a
 * download name. On each show it turns the status and byte counts into text: a percentage with a
 * progress bar when the total is known, otherwise the downloaded size. It does nothing on legacy
 * brand devices, swallows any exception, and posts the notification itself only below Android O.
 */
package app.download;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;

import androidx.core.app.NotificationCompat;

import cn.galbelor.base.BaseApplication;

import sg.selsavik.R;

import app.resource.StringResources;

import notification.NotificationHelper;

import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;

import com.liulishuo.filedownloader.notification.BaseNotificationItem;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public class FileSizeNotification extends BaseNotificationItem {

    /**
     * Stays null when constructed on a legacy brand device or when building threw. show returns
     * early in the legacy case before touching it.
     */
    public NotificationCompat.Builder builder;

    public FileSizeNotification(final int id, final String name) {
        super(id, StringResources.getString2(R.string.app_name), name);
        try {
            if (MediaDownloadUtil.isLegacyBrandDevice()) {
                return;
            }

            Context context = FileDownloadHelper.getAppContext();
            builder = new NotificationCompat.Builder(context, "download");
            // Low priority, ongoing, silent and alerting only once, so frequent progress updates
            // do not ring or vibrate again.
            builder.setDefaults(Notification.DEFAULT_LIGHTS)
                    .setOngoing(true)//是否是进行中的通知
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setContentTitle(StringResources.getString2(R.string.app_name))
                    .setContentText(name).setAutoCancel(true)
                    .setSound(null)
                    .setOnlyAlertOnce(true);
            builder.setSmallIcon(R.drawable.ic_notify);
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
            // Appends a status suffix to the description: -4 adds the literal " warn", the listed
            // codes add a localized string, and any other status adds nothing.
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

            if (ticker) {
                builder.setTicker(getTitle());
            }
            if (getTotal() > 0) {
                // Float math avoids int overflow in sofar × 100 for large files. For example, 512
                // of 2048 bytes gives 25, shown as the status text followed by "25%".
                int percent = (int) (getSofar() * 100.0F / getTotal());
                builder.setContentText(msg + percent + "%");
                builder.setProgress(getTotal(), getSofar(), !isIndeterminate);
            } else {
                // A total of 0 or less shows only the downloaded size, such as "1.2 MB", and drops
                // the status text and the progress bar.
                builder.setContentText(
                        Formatter.formatShortFileSize(BaseApplication.getAppContext(), getSofar()));

            }
            // On Android O and later the builder is updated but the notification is not posted
            // here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                NotificationHelper.getInstance().showNotification(
                        getId(), builder.build());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
