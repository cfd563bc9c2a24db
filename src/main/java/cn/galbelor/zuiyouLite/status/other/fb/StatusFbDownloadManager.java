/*
 * Queues fb values and downloads them one after another through MediaDownloadManager, sending
 * progress and results to a single attached listener. downloadFbValue adds to a LinkedList and,
 * when that list was empty, takes the first item as nextValue and starts it. tryDownload enqueues
 * nextValue as an image or a video and then moves the next queued item into nextValue. Later items
 * start from onFinish, or right away when a value has nothing to fetch, by posting MSG_NEXT_VALUE
 * to a SafeHandler that calls tryDownload again. One shared instance comes from getManager.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import android.os.Message;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.push2.SafeHandler;

import cn.galbelor.zuiyouLite.download.MediaDownloadManager;

import status.cache.WifiDownloadSetting;

import java.util.LinkedList;

import app.transfer.MediaDownloadListener;

/**
 * description：fb 多图下载管理
 */
@Keep
public class StatusFbDownloadManager {
    /**
     * The only message code handled; the handler callback turns it into another tryDownload call.
     */
    private static final int MSG_NEXT_VALUE = 0;

    private LinkedList<StatusFbValue> valueList;
    /**
     * Holds the value the next tryDownload will start. tryDownload refills it from the queue head
     * right after starting the current one, or sets it to null when the queue is empty.
     */
    private StatusFbValue nextValue;

    private MediaDownloadListener listener;
    private SafeHandler handler;

    private StatusFbDownloadManager() {
        this.initData();
        this.initHandler();
    }

    private void initData() {
        this.valueList = new LinkedList<>();
    }

    private void initHandler() {
        handler = new SafeHandler((Message msg) -> {
            if (msg.what == MSG_NEXT_VALUE) {
                tryDownload();
            }
            return false;
        });
    }

    /**
     * 监听器
     */

    public void attachIDownloadListener(@NonNull MediaDownloadListener listener) {
        // Only one listener is held, so attaching another replaces it. Each download callback
        // reads this field when it fires, so a released listener receives nothing more.
        this.listener = listener;
    }

    public void releaseIDownloadListener() {
        this.listener = null;
    }

    public void downloadFbValue(StatusFbValue value) {
        if (value == null){
            return;
        }
        if (this.valueList == null) {
            this.valueList = new LinkedList<>();
        }

        // Whether the queue was empty before the add decides if this call starts a download
        // itself. For example, with [B] already waiting, adding C only appends it, and nothing
        // starts here.
        boolean needDownload = this.valueList.isEmpty();
        this.valueList.add(value);
        if (needDownload){
            this.nextValue = this.valueList.removeFirst();
            this.tryDownload();
        }
    }

    private void tryDownload() {
        if (nextValue == null) {
            return;
        }
        // A value with no video is treated as an image.
        if (nextValue.video == null){
            this.downloadImage();
        } else {
            this.downloadVideo();
        }

        // The next item moves into nextValue right after enqueueing, not on completion; onFinish
        // later starts that item through the handler.
        if (this.valueList == null || this.valueList.isEmpty()){
            this.nextValue = null;
        } else {
            this.nextValue = this.valueList.removeFirst();
        }
    }

    private void downloadImage() {
        // A value with nothing to fetch posts MSG_NEXT_VALUE instead of enqueueing. The queue
        // still advances without a finish callback, because the message is handled after
        // tryDownload has moved nextValue forward.
        if (nextValue == null || nextValue.emptyImage()){
            if (this.handler != null) {
                this.handler.sendEmptyMessage(MSG_NEXT_VALUE);
            }
            return;
        }
        MediaDownloadManager.enqueueImage(nextValue.loadImageDownloadInfo(), getListener(), false);
    }

    private void downloadVideo() {
        if (nextValue == null || nextValue.emptyVideo()){
            if (this.handler != null) {
                this.handler.sendEmptyMessage(MSG_NEXT_VALUE);
            }
            return;
        }
        // Video downloads also pass the Wi-Fi-only setting from WifiDownloadSetting; image
        // downloads are enqueued without it.
        MediaDownloadManager.enqueueVideo(nextValue.loadVideoDownloadInfo(), getListener(), WifiDownloadSetting.isDownloadUnderWifi(), false);
    }

    /**
     * A new callback object is made for each enqueue, but all of them report to the current
     * listener field. Waiting, downloading and cancel states all go through onLoadProgress, along
     * with the state code.
     */
    private MediaDownloadManager.DownloadCallback getListener() {
        return new MediaDownloadManager.DownloadCallback() {

            @Override
            public boolean onWaiting(long task, long mediaId, int state, long progress, long length) {
                if (listener != null) {
                    listener.onLoadProgress(progress, state);
                }
                return false;
            }

            @Override
            public boolean onDownloading(long task, long mediaId, int state, long progress, long length) {
                if (listener != null) {
                    listener.onLoadProgress(progress, state);
                }
                return false;
            }

            @Override
            public boolean onFinish(long task, long mediaId) {
                //下载成功，尝试下载下一个
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_NEXT_VALUE);
                }
                if (listener != null) {
                    listener.onSuccess(task);
                }

                return false;
            }

            // Failure is only reported. The queue moves on only from onFinish.
            @Override
            public boolean onError(@Nullable Throwable cause, long task, long mediaId) {
                if (listener != null) {
                    listener.onFailure(task);
                }
                return false;
            }

            @Override
            public boolean onCancel(long task, long mediaId, int state, long progress, long length) {
                if (listener != null) {
                    listener.onLoadProgress(progress, state);
                }
                return false;
            }
        };
    }

    public static StatusFbDownloadManager getManager() {
        return StatusFbDownloadManager.InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is built on first use of InstanceHolder, as through getManager, and the private
     * constructor keeps it the only instance.
     */
    public static final class InstanceHolder {
        public static final StatusFbDownloadManager INSTANCE = new StatusFbDownloadManager();

        public static StatusFbDownloadManager getInstance() {
            return INSTANCE;
        }
    }
}
