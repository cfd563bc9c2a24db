/*
 * A watchdog that stops stalled downloads. A background timer runs a ProgressTask every three
 * seconds. The task compares a shared DownloadProgress, written by the download listener's
 * callbacks, with the byte count it saw on its last tick, and cancels the download if the transfer
 * has not connected or has not moved. Once the download finishes, the owner must call
 * cancelSchedule, or the task keeps firing.
 */
package app.template;

import analytics.log.XlogLogger;

import com.liulishuo.okdownload.DownloadTask;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadScheduler {
    /**
     * A single timer thread serves every scheduled ProgressTask.
     */
    public final Timer timer = new Timer();

    public void cancelSchedule(ProgressTask task) {
        XlogLogger.logDebug("TemplateDownload", "cancel schedule");
        if (task != null) {
            task.cancel();
        }
    }

    public void launchSchedule(ProgressTask task) {
        XlogLogger.logDebug("TemplateDownload", "launch schedule");
        // The first run comes 3000 ms after launch, then one every 3000 ms after each run, so a
        // stall is caught within about six seconds.
        timer.schedule(task, 3000, 3000);
    }

    public static class ProgressTask extends TimerTask {
        /**
         * The download is held weakly; once it has been collected, run does nothing.
         */
        public final WeakReference<DownloadTask> taskRef;
        public final DownloadProgress progress;
        public long lastBytes;

        public ProgressTask(DownloadTask task, DownloadProgress progress) {
            this.taskRef = new WeakReference<>(task);
            this.progress = progress;
        }

        @Override
        public void run() {
            DownloadTask task = taskRef.get();
            if (task != null) {
                // cancel() runs when the task is not yet connected or no bytes arrived since the last
                // tick. lastBytes starts at 0, so zero bytes at 3 seconds also triggers it.
                if (!progress.connected || progress.soFar == lastBytes) {
                    XlogLogger.logDebug("TemplateDownload", "schedule run cancel ,isconnect :" + progress.connected + " diff:" + (this.progress.soFar - lastBytes));
                    task.cancel();
                }
                XlogLogger.logDebug("TemplateDownload", "schedule run");
                // Saves this tick's count, so the next tick only cancels if no bytes arrive in the
                // following three seconds.
                lastBytes = progress.soFar;
            }
        }


    }

    public static class DownloadProgress {
        /**
         * Volatile because listener callbacks write these fields while the timer thread reads
         * them.
         */
        public volatile long soFar;
        public volatile boolean connected;
        public long total;
    }
}
