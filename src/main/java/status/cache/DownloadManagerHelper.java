/*
 * Static helpers drive media downloads through the FileDownloader engine and the app's download
 * store. Deletion pauses a running task, drops its in-memory record, removes the target and temp
 * files, queues removal of the stored download and post rows, then asks the media scanner to
 * rescan the path. Resuming reads pending-or-failed rows on an IO thread and, back on the app
 * scheduler, restarts each one that is neither running nor finished, but only on Wi‑Fi. Pausing
 * everything goes straight to the engine.
 */
package status.cache;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import cn.galbelor.zuiyouLite.download.MediaDownloadUtil;

import app.collections.CollectionUtils;

import app.download.FileDownloadManager;

import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import com.liulishuo.filedownloader.FileDownloader;

import net.syrovel.NetworkMonitor;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import rx.Observable;

import rx.Subscriber;

import rx.functions.Func1;

import downloads.DownloadItem;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

public class DownloadManagerHelper {
    //删除下载文件
    public static boolean deleteDownloadFile(int downloadId, String url) {
        // An active task is paused first; then task, file and temp file go before the rows.
        if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(downloadId, url))) {
            FileDownloader.getImpl().pause(downloadId);
        }
        //去内存数据
        FileDownloadManager.getDownloader().getDatabase().remove(downloadId);
        //先删下载本地文件
        File videoFile = new File(url);
        if(videoFile.exists()){
            videoFile.delete();
        }
        // The url argument is used as the local target path here; the engine keeps partial bytes
        // at a separate temp path for it, so both locations are removed.
        File tempFile = new File(FileDownloadUtils.getTempPath(url));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        //去数据库数据
        MainDbService.instance.deleteDownloadAndPostInfoAsync((long) downloadId);
        // The method always returns true, and delete results are ignored.
        BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(url))));
        return true;
    }

    //获取地址的状态
    public static int getDownloadState(String url) {
        // Delegates entirely to FileDownloadManager.getVideoTaskId; nothing here maps that result
        // to a state value.
        return FileDownloadManager.getVideoTaskId(url);
    }

    //continue下载
    public static void resumeDownloads() {
        // On any other network the call does nothing; WifiDownloadSetting calls it again when the
        // network state changes to 1.
        if (NetworkMonitor.isWifi()) {
            Observable.just(true)
                    .map(new Func1<Boolean, List<DownloadItem>>() {
                        @Override
                        public List<DownloadItem> call(Boolean aBoolean) {
                            // The database read runs on Schedulers.io(), and the resulting list is
                            // handled on the app scheduler.
                            return StatusCacheLoader.getTertiaryDbItems();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AppScheduler.getScheduler())
                    .subscribe(new Subscriber<List<DownloadItem>>() {
                        @Override
                        public void onNext(List<DownloadItem> downloadItems) {
                            if (CollectionUtils.isNotEmpty(downloadItems)) {
                                for (DownloadItem item :
                                        downloadItems) {
                                    // Tasks already active in the engine are skipped so the same
                                    // download is not started twice; inactive items that are
                                    // finished are skipped as well.
                                    if (!FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(item.taskId, item.filePath))) {
                                        if (item.isFinished()) {
                                            continue;
                                        }
                                        //继续下载
                                        MediaDownloadUtil.downloadWithoutDialog(BaseApplication.getAppContext(), item.post, item.mediaId, null, false);
                                    }
                                }
                            }
                        }

                        // Lookup errors are swallowed, so a failed read simply resumes nothing.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }
    }

    //pause所有下载
    public static void stopAllDownloads() {
        // Pauses every task in the engine, not only those started by resumeDownloads.
        FileDownloader.getImpl().pauseAll();
    }

}
