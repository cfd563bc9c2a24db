/*
 * Downloads MediaMaterial items one at a time through an okdownload serial queue. Waiting
 * DownloadItems sit in a linked list, and the one now downloading is held in current. enqueue adds
 * an item and starts it if nothing is running. Each completed, error or canceled callback marks
 * current and calls startNext, which removes it and starts the new head. A handler message cancels
 * a task that has not connected within three seconds, and enqueue lazily rebuilds whatever release
 * tore down.
 */
package download;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import app.push2.SafeHandler;

import com.liulishuo.okdownload.core.listener.DownloadListener3;

import status.editor.MediaMaterial;

import com.liulishuo.okdownload.DownloadSerialQueue;

import java.io.File;
import java.util.LinkedList;

public class DownloadQueue {

    /**
     * Holds items in arrival order; current stays in the list until startNext removes it, so
     * getStatus and the duplicate check still see it.
     */
    public LinkedList<DownloadItem> tasks;

    public DownloadItem current;

    public DownloadTask currentTask;
    public DownloadSerialQueue dispatcher;
    public SafeHandler handler;

    private static final int WHAT_TIMEOUT = 3000;

    public static final class InstanceHolder {
        public static final DownloadQueue instance = new DownloadQueue();

        public static DownloadQueue get() {
            return instance;
        }
    }

    public final void resetTasks() {
        tasks = new LinkedList<>();
    }

    public final void initHandler() {
        handler = new SafeHandler((msg) -> handleMessage(msg));
    }

    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_TIMEOUT:
                if (currentTask != null) {
                    currentTask.cancel();
                }
                break;
        }
        return false;
    }

    /**
     * Returns the status of the first item with this recordId, or 0 when none matches; startNext
     * removes finished items, so a completed download also reads 0.
     */
    public int getStatus(long recordId) {
        int status = 0;
        if (tasks != null && !tasks.isEmpty()) {
            for (DownloadItem it : tasks) {
                if (it != null && it.info != null) {
                    if (it.info.recordId == recordId) {
                        return it.status;
                    }
                }
            }
        }
        return status;
    }

    public final void initDispatcher() {
        // Every callback acts on current rather than on the task passed in; each task is built
        // with setAutoCallbackToUIThread, so the callbacks arrive on the UI thread.
        dispatcher = new DownloadSerialQueue(new DownloadListener3() {

            @Override
            public void started(@NonNull DownloadTask task) {
                if (handler != null) {
                    // Starts a three-second watchdog; unless connected clears it first,
                    // handleMessage cancels the task, which reaches canceled, sets -1 and moves
                    // on.
                    handler.sendEmptyMessageDelayed(WHAT_TIMEOUT, 3000L);
                }
                if (current != null) {
                    current.setStatus(10);
                }
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {
                if (handler != null) {
                    handler.removeMessages(WHAT_TIMEOUT);
                }
                if (current != null) {
                    current.setStatus(11);
                }
            }

            @Override
            public void warn(@NonNull DownloadTask task) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (current != null) {
                    current.onProgress(currentOffset, totalLength);
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause resumeFailedCause) {
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                // Success sets 1, while error and canceled set -1, so a timed-out task also ends
                // as -1.
                if (current != null) {
                    current.setStatus(1);
                }
                startNext();
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                if (current != null) {
                    current.setStatus(-1);
                }
                startNext();
            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                if (current != null) {
                    current.setStatus(-1);
                }
                startNext();
            }
        });
    }

    public DownloadQueue() {
        resetTasks();
        initDispatcher();
        initHandler();
    }

    /**
     * Clears the watchdog, drops the finished current item and tries the new head. When an item
     * cannot start, startCurrent has already removed it, so the recursion shrinks the list until
     * one starts or the list is empty with current null.
     */
    public final void startNext() {
        if (handler != null) {
            handler.removeMessages(WHAT_TIMEOUT);
        }
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        tasks.remove(current);
        this.current = (tasks == null || tasks.isEmpty()) ? null : tasks.getFirst();
        if (!startCurrent()) {
            startNext();
        }
    }

    public static DownloadQueue getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Leaves handler, dispatcher and list null until the next enqueue recreates them.
     */
    public void release() {
        this.current = null;
        if (handler != null) {
            handler.removeMessages(WHAT_TIMEOUT);
            handler = null;
        }
        if (dispatcher != null) {
            dispatcher.shutdown();
            dispatcher = null;
        }
        if (tasks != null) {
            tasks.clear();
            tasks = null;
        }
    }

    public void enqueue(@NonNull MediaMaterial info, @NonNull DownloadListener listener) {
        if (handler == null) {
            initHandler();
        }
        if (dispatcher == null) {
            initDispatcher();
        }
        if (tasks == null) {
            tasks = new LinkedList<>();
        }
        // A recordId already in the list is ignored, so the earlier item and its listener are
        // kept.
        for (DownloadItem it : tasks) {
            if (it != null && it.info != null && it.info.recordId == info.recordId) {
                return ;
            }
        }
        DownloadItem item = new DownloadItem(info, listener);
        tasks.add(item);
        // Only an item added while nothing runs starts at once with status 10; later ones get 20
        // and wait for startNext.
        if (current == null) {
            item.setStatus(10);
            current = item;
            startCurrent();
        } else {
            item.setStatus(20);
        }
    }

    public final boolean startCurrent() {
        if (current == null) {
            return false;
        }
        String dir = current.info == null ? "" : current.info.getFilePath();
        String url = current.info == null ? "" : current.info.getSourceText();
        // Needs a non-empty file path and source text; otherwise the item is marked -1 and
        // removed, and false tells startNext to try the next item.
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(url)) {
            current.setStatus(-1);
            // drop the failed item so the queue can move on to the next one
            if (tasks != null) {
                tasks.remove(current);
            }
            current = null;
            return false;
        }
        String prefix  = current.info.getFileName();
        dir = current.info.getCacheDir();
        // Writes to the cache directory under getFileName over one connection, and
        // setPassIfAlreadyCompleted lets a file that is already finished complete without
        // downloading again.
        currentTask = new DownloadTask.Builder(url, new File(dir)).setFilename(prefix).setFilenameFromResponse(Boolean.FALSE).setPassIfAlreadyCompleted(true).setConnectionCount(1).setPreAllocateLength(false)
                .setMinIntervalMillisCallbackProcess(200).setWifiRequired(false).setAutoCallbackToUIThread(true).setPriority(0).setReadBufferSize(4096).setFlushBufferSize(16384).setSyncBufferSize(65536)
                .setSyncBufferIntervalMillis(2000).build();
        dispatcher.enqueue(currentTask);
        return true;
    }

}
