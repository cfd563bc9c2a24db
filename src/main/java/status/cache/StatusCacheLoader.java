/*
 * Builds DownloadItem lists and progress snapshots for cached status media from three sources:
 * download rows in the main database, JSON cache files for WA and FB media in the app files
 * directory, and the FileDownloader engine's task models. getAllCacheItems merges downloading rows
 * with both file caches, sorts them, then puts the pending rows in front. loadItemProgress looks
 * up a URL's live progress on an IO thread and reports it to the callback on the app scheduler.
 * Engine lookups run under the class lock.
 */
package status.cache;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;
import cn.galbelor.zuiyouLite.status.other.fb.StatusFbValue;
import cn.galbelor.zuiyouLite.status.other.wa.WaMediaBean;
import cn.galbelor.zuiyouLite.download.MediaDownloadManager;

import app.collections.FileSorter;

import app.download.FileDownloadManager;

import app.download.db.DbPostDownload;

import app.json.JsonHelper;

import analytics.log.ErrorLogger;

import app.task.scheduler.AppScheduler;

import download.info.VideoDownloadInfo;

import com.liulishuo.filedownloader.FileDownloader;

import com.liulishuo.filedownloader.model.ConnectionModel;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import util.FileUtils;

import app.collections.CollectionUtils;

import rx.Observable;

import rx.Subscriber;

import rx.functions.Func1;

import rx.schedulers.Schedulers;

import downloads.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusCacheLoader {
    //获取下载地址对应的DownloadItem
    public static DownloadItem getDownloadItem(String url) {
        return queryDownloadItem(url);
    }

    //加载缓存item下载进度
    public static void loadItemProgress(final VideoDownloadInfo info, final MediaDownloadManager.DownloadCallback callback) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getUrl())) {
            return;
        }

        //查询Database和缓存
        Subscriber<DownloadItem> subscriber = new Subscriber<DownloadItem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DownloadItem downloadItem) {
                if (downloadItem != null) {
                    callback.onDownloading(downloadItem.totalBytes, downloadItem.downloadedBytes,
                            downloadItem.percent, info.getMediaId(), downloadItem.taskId);
                }
            }
        };

        // Observable.just(true) is only a trigger; the map performs the database and engine query
        // on the IO thread.
        Observable.just(true)
                .map(new Func1<Boolean, DownloadItem>() {
                    @Override
                    public DownloadItem call(Boolean aBoolean) {
                        return getDownloadItem(info.getUrl());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(subscriber);
    }

    //获取所有缓存的item
    public static List<DownloadItem> getAllCacheItems() {
        List<DownloadItem> toSort = new ArrayList<>();
        List<DownloadItem> secondaryDbItems = getSecondaryDbItems();
        List<DownloadItem> items = getMainDbItems();
        List<DownloadItem> waItems = getWaCacheItems();
        List<DownloadItem> fbItems = getFbCacheItems();
        if (!CollectionUtils.isEmpty(items)) {
            toSort.addAll(items);
        }
        if (!CollectionUtils.isEmpty(waItems)) {
            toSort.addAll(waItems);
        }
        if (!CollectionUtils.isEmpty(fbItems)) {
            toSort.addAll(fbItems);
        }

        // Sorting happens before the pending rows are inserted at index 0, so pending items always
        // lead in their database order, followed by the sorted downloading and file-cache items.
        FileSorter.sortFiles(toSort, 3);

        if (!CollectionUtils.isEmpty(secondaryDbItems)) {
            toSort.addAll(0, secondaryDbItems);
        }
        return toSort;
    }

    /**
     * Returns null when the cache file is empty or holds no array, but an empty list when entries
     * exist and none points at a file still on disk. Each kept entry becomes an item with state -3
     * and kind 1, keyed by the value id cast to int, so ids beyond int range wrap.
     */
    public static List<DownloadItem> getFbCacheItems() {
        String valueString = FileUtils.readFileToString(new File(BaseApplication.getAppContext().getFilesDir(), "status_fb_cache_file"), FileUtils.DEFAULT_CHARSET);
        if (TextUtils.isEmpty(valueString)) return null;
        JSONArray array = JsonHelper.parseJsonArray(valueString);
        if (array == null || array.length() == 0) return null;

        List<DownloadItem> items = new ArrayList<>(array.length());
        try {
            JSONObject object;
            StatusFbValue fbValue;
            File valueFile;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                if (object != null) {
                    fbValue = StatusFbValue.loadFbValueFromJson(object);
                    valueFile = fbValue != null && !TextUtils.isEmpty(fbValue.localPath) ? new File(fbValue.localPath) : null;
                    if (valueFile != null && valueFile.exists()) {
                        DownloadItem item = new DownloadItem();
                        item.taskId = (int)fbValue.id;
                        item.filePath = fbValue.localPath;
                        item.mediaType = fbValue.mediaType;
                        item.caption = fbValue.localBrief();
                        item.state = -3;
                        item.kind = 1;
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return items;
    }

    public static List<DownloadItem> getMainDbItems() {
        return getDbItems(0);
    }

    /**
     * 0, 1 and 2 select the downloading, pending and pending-or-failed queries; any other value
     * leaves downloads null. Empty results return null rather than an empty list, so callers must
     * null-check.
     */
    public static List<DownloadItem> getDbItems(int downloadState) {
        List<DbPostDownload> downloads = null;
        if (downloadState == 0) {
            downloads = MainDbService.instance.getDownloadingInfoList();
        } else if (downloadState == 1) {
            downloads = MainDbService.instance.getPendingInfoList();
        } else if (downloadState == 2){
            downloads = MainDbService.instance.getPendingOrFailedInfoList();
        }
        if (CollectionUtils.isEmpty(downloads)) {
            return null;
        }
        List<DownloadItem> result = new LinkedList<>();
        for (DbPostDownload download : downloads) {
            result.add(DownloadItem.fromDbInfo(download));
        }
        return result;
    }

    public static List<DownloadItem> getSecondaryDbItems() {
        return getDbItems(1);
    }

    public static List<DownloadItem> getTertiaryDbItems() {
        return getDbItems(2);
    }

    /**
     * Same flow as getFbCacheItems, but reads the WA cache file and takes the path from outPath
     * and the media type from type.
     */
    public static List<DownloadItem> getWaCacheItems() {
        String valueString = FileUtils.readFileToString(new File(BaseApplication.getAppContext().getFilesDir(), "status_wa_cache_file"), FileUtils.DEFAULT_CHARSET);
        if (TextUtils.isEmpty(valueString)) return null;
        JSONArray array = JsonHelper.parseJsonArray(valueString);
        if (array == null || array.length() == 0) return null;

        List<DownloadItem> items = new ArrayList<>(array.length());
        try {
            JSONObject object;
            WaMediaBean mediaBean;
            File valueFile;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                if (object != null) {
                    mediaBean = WaMediaBean.loadMediaBeanFromJson(object);
                    valueFile = mediaBean != null && !TextUtils.isEmpty(mediaBean.outPath) ? new File(mediaBean.outPath) : null;
                    if (valueFile != null && valueFile.exists()) {
                        DownloadItem item = new DownloadItem();
                        item.taskId = (int)mediaBean.id;
                        item.filePath = mediaBean.outPath;
                        item.mediaType = mediaBean.type;
                        item.caption = mediaBean.localBrief();
                        item.state = -3;
                        item.kind = 1;
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return items;
    }

    /**
     * Returns null unless the URL has a stored post and the downloader exists. The engine's task
     * models are scanned for the first whose URL matches exactly; a match with status -3 yields
     * null, any other match yields an item with live status, sizes and post. The break means only
     * the first match is considered.
     */
    public static DownloadItem queryDownloadItem(String url) {
        PostDataBean postDataBean = MainDbService.instance.getPostDataByUrl(url);
        if (postDataBean != null) {
            // Holding the class lock serializes engine lookups made from concurrent IO threads.
            synchronized (StatusCacheLoader.class) {
                if (FileDownloadManager.getDownloader() != null) {
                    List<ConnectionModel> segments;
                    long totalSize;
                    long downloadedSize;
                    DownloadItem rs = null;
                    for (FileDownloadModel task :
                            FileDownloadManager.getDownloader().getDatabase().maintainer()) {
                        segments = FileDownloadManager.getDownloader().getDatabase().findConnectionModel(task.getId());
                        if (task.getUrl().equals(url)) {
                            if (task.getStatus() != -3) {
                                totalSize = task.getTotal();
                                downloadedSize = task.getSoFar();
                                // 已下载大小未知时，按分段累加
                                if (downloadedSize <= 0 && segments != null) {
                                    downloadedSize = ConnectionModel.getTotalOffset(segments);
                                }
                                rs = new DownloadItem();
                                rs.state = FileDownloader.getImpl().getStatus(task.getId(), task.getUrl());
                                rs.url = task.getUrl();
                                rs.filePath = task.getTargetFilePath();
                                rs.totalBytes = totalSize;
                                rs.downloadedBytes = downloadedSize;
                                // Adding 1 to the total avoids division by zero when the size is
                                // unknown; for example 50 of 100 bytes gives 5000 / 101 = 49, and
                                // zero total with zero progress gives 0.
                                rs.percent = (int)(100f * downloadedSize / (totalSize + 1));
                                rs.taskId = task.getId();
                                rs.post = MainDbService.instance.getPostDataByUrl(rs.url);
                            }
                            break;
                        }
                    }
                    return rs;
                }
            }
        }
        return null;
    }

}
