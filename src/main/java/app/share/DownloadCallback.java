/*
 * Turns a finished post-media download into a share result for the waiting subscriber. It rebuilds
 * the downloaded file's path from the post's server media bean. It then emits one image or video
 * result and completes, or signals an error when no file sits at that path. Nothing is emitted
 * once the activity is finishing.
 */
package app.share;

import java.io.File;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.media.ServerImageBean;
import cn.galbelor.zuiyouLite.data.media.ServerVideoBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;

class DownloadCallback implements MediaDownloadUtil.DownloadFinishCallback {
    private final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFinished() {
        if (task.fetcher.activity.isFinishing()) return;

        String filePath = "";
        // Post type 11 reads the server video bean and every other type reads the image bean.
        // Either way the path is the download directory joined with the manager's file name for
        // that bean; with no bean no path is built and the check below reports an error.
        if (task.fetcher.bean.getPostType() == 11) {
            ServerVideoBean serverVideo = task.fetcher.bean.getDownloadServerVideoBean();
            if (serverVideo != null) {
                String fileName = MediaDownloadManager.getVideoFileName(serverVideo);
                filePath = AppStorage.getDownloadDir() + fileName;
            }
        } else {
            ServerImageBean serverImage = task.fetcher.bean.getDownloadServerImageBean();
            if (serverImage != null) {
                String fileName = MediaDownloadManager.getImageFileName(serverImage);
                filePath = AppStorage.getDownloadDir() + fileName;
            }
        }

        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            // The fetcher's isPic flag, not the post type, picks which builder wraps the file.
            task.subscriber.onNext(task.fetcher.isPic ? ShareUtil.buildImageResult(file, task.fetcher.info)
                    : ShareUtil.buildVideoResult(file, task.fetcher.info));
            task.subscriber.onCompleted();
        } else {
            task.subscriber.onError(new IllegalStateException("Downloaded media file not found: " + filePath));
        }
    }
}
