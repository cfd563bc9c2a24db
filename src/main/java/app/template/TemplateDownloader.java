/*
 * Downloads files one at a time through a serial queue and acts as the single listener for every
 * task in it. Each task carries its caller's DownloadListener under tag 0. When a task starts,
 * that listener becomes the current one and a fresh stall watchdog is launched. Progress callbacks
 * feed the watchdog's shared state and the listener. Completion, cancellation and error each
 * notify the listener, stop the watchdog and drop the URL from the in-flight map. The listener,
 * progressTask and progressState fields hold one value at a time and always belong to whichever
 * task started most recently.
 */
package app.template;

import android.util.Log;

import androidx.annotation.NonNull;

import analytics.log.XlogLogger;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.util.HashMap;

import com.liulishuo.okdownload.DownloadSerialQueue;

public class TemplateDownloader extends DownloadListener3 {

    public final String tag = "TemplateDownload";

    /**
     * Maps each URL to its DownloadTask while in flight; isDownloading answers from this map.
     */
    public final HashMap<String, DownloadTask> tasks = new HashMap<>();

    public final DownloadScheduler scheduler = new DownloadScheduler();

    public TemplateDownloader() {
        createQueue();
    }

    @Override
    public void completed(@NonNull DownloadTask task) {
        if (listener != null) {
            // Reports the absolute path of the downloaded file.
            listener.onSuccess(task.getFile().getAbsolutePath());
        }
        scheduler.cancelSchedule(progressTask);
        removeTask(task.getUrl());
    }


    @Override
    public void canceled(@NonNull DownloadTask task) {
        scheduler.cancelSchedule(progressTask);
        if (listener != null) {
            listener.onError(new Exception("Unduhan gagal, mohon coba lagi"), task.getFile().getAbsolutePath());
        }
        // A cancel can come from the watchdog while this task is the queue's working task. In that
        // case the queue is shut down, a fresh queue is made, and the tasks still waiting are put
        // back in order. This keeps the queue from stalling behind the canceled task.
        if (queue.getWorkingTaskId() == task.getId()) {
            DownloadTask[] pending = queue.shutdown();
            createQueue();
            for (DownloadTask waiting : pending) {
                queue.enqueue(waiting);
            }
            XlogLogger.logDebug(tag, "queue取消失败，销毁从新开启 :" + queue.getWorkingTaskId());
        }
        removeTask(task.getUrl());
    }

    @Override
    public void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
        if (listener != null) {
            listener.onError(realCause, task.getFile().getAbsolutePath());
        }
        scheduler.cancelSchedule(progressTask);
        removeTask(task.getUrl());
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

    }

    @Override
    public void started(@NonNull DownloadTask task) {
        // Tag 0 is set by enqueue; a task without it reuses whichever listener was current before.
        Object o = task.getTag(0);
        if (o instanceof DownloadListener) {
            listener = (DownloadListener) o;
        }
        if (listener != null) {
            listener.onStart(task.getFile().getAbsolutePath());
        }
        // New state and a new watchdog for each started task; the previous ProgressTask has
        // already been canceled by that task's completion, cancel or error callback.
        progressState = new DownloadScheduler.DownloadProgress();
        progressTask = new DownloadScheduler.ProgressTask(task, progressState);
        scheduler.launchSchedule(progressTask);
    }

    @Override
    public void warn(@NonNull DownloadTask task) {

    }


    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        // Relies on started having created progressState for this task.
        progressState.connected = true;
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        if (listener != null) {
            listener.onProgress(currentOffset, totalLength);
        }
        progressState.soFar = currentOffset;
        progressState.total = totalLength;
    }


    public void enqueue(String downloadUrl, final String savePath, final DownloadListener listener) {
        int separator = savePath.lastIndexOf("/");
        // Needs a slash and at least three characters after it. Example: "/a/b.zip" gives a
        // separator of 2, and 2+4=6 is not more than 8, so it passes. "/a/xy" gives 6 > 5, so it
        // is rejected.
        if (separator < 0 || separator + 4 > savePath.length()) {
            listener.onError(new Exception("split failure from savePath ," + savePath), savePath);
            Log.e("TemplateDownload", "split failure from savePath ," + savePath);
            return;
        }
        String filename = savePath.substring(separator + 1);
        String saveDir = savePath.substring(0, savePath.lastIndexOf("/"));

        // Settings: one connection, the given filename instead of the server's, no preallocation,
        // progress callbacks at least 200 ms apart, delivered on the UI thread.
        DownloadTask task = new DownloadTask.Builder(downloadUrl, new File(saveDir))
                .setFilename(filename)
                .setFilenameFromResponse(Boolean.FALSE)
                .setPassIfAlreadyCompleted(true).setConnectionCount(1)
                .setPreAllocateLength(false)
                .setMinIntervalMillisCallbackProcess(200).setWifiRequired(false)
                .setAutoCallbackToUIThread(true).setPriority(0)
                .setReadBufferSize(4096).setFlushBufferSize(16384).setSyncBufferSize(65536).setSyncBufferIntervalMillis(2000)
                .build();

        // Read back in started to choose the listener for this task.
        task.addTag(0, listener);
        queue.enqueue(task);
        // A second enqueue of the same URL replaces its map entry, so one finish removes it for
        // both.
        tasks.put(downloadUrl, task);
    }


    public DownloadSerialQueue queue;
    public DownloadScheduler.ProgressTask progressTask;
    public DownloadScheduler.DownloadProgress progressState;
    public DownloadListener listener;

    /**
     * Also used by canceled to replace a queue that has been shut down; this object is the
     * listener for every queue it makes.
     */
    public final void createQueue() {
        queue = new DownloadSerialQueue(this);
    }

    public final void removeTask(String url) {
        tasks.remove(url);
    }

    public boolean isDownloading(String url) {
        return tasks.containsKey(url);
    }

    public interface DownloadListener {

        void onStart(String savePath);

        void onSuccess(String savePath);

        void onProgress(long current, long total);

        void onError(Exception exception, String savePath);
    }

}
