/*
 * Delivers parsed templates to callers, downloading and unpacking them first when needed. load
 * checks whether the template's directory already has files. If it does, the template.json there
 * is parsed on an IO thread, its file list is verified, and the result goes to the app scheduler.
 * If not, the zip is downloaded to a fresh path, unzipped into the template directory and deleted,
 * and then the same parse runs. Callbacks are kept by URL in a concurrent map and looked up again
 * at every event. A callback registered later for the same URL therefore receives events from a
 * download already in progress, and a removed one receives nothing.
 */
package app.template;

import android.text.TextUtils;
import android.util.Log;

import analytics.log.ErrorLogger;

import rx.schedulers.Schedulers;

import cn.galbelor.zuiyouLite.status.creator.board.SRBoardJson;

import util.FileUtils;
import util.ZipUtils;

import util.FileUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import app.json.JsonHelper;

import app.task.scheduler.AppScheduler;

import rx.Observable;
import rx.Subscriber;

import template.TemplateFileStore;
import template.TemplateStore;

public class TemplateManager {

    public TemplateManager() {
    }

    /**
     * INSTANCE is built the first time the holder class is used, which the JVM does once.
     */
    public static final class SingletonHolder {
        public static final TemplateManager INSTANCE = new TemplateManager();

        public static TemplateManager getInstance() {
            return INSTANCE;
        }
    }

    public static TemplateManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Copied into storage when an instance is constructed; replacing it later does not change an
     * existing manager.
     */
    public static TemplateStore sharedStorage = new TemplateFileStore();

    public final String tag = "TemplateManager";

    public final TemplateStore storage;

    public final TemplateDownloader downloader;

    public ConcurrentHashMap<String, TemplateCallback> callbacks = new ConcurrentHashMap<>();

    {
        storage = sharedStorage;
        downloader = new TemplateDownloader();
    }

    public void addCallback(String key, TemplateCallback callback) {
        callbacks.put(key, callback);
    }

    public void removeCallback(String key) {
        callbacks.remove(key);
    }

    /**
     * Registers the callback even when it returns false, so a later download for the URL reports
     * to it.
     */
    public <T> boolean tryLoadCached(T payload, String id, String url, TemplateCallback<T> callback) {
        callbacks.put(url, callback);
        TemplateTask task = new TemplateTask(payload, id, url);

        if (storage.hasFiles(storage.getTemplateDirPath(task.id))) {
            dispatchLoad(task);
            return true;
        }
        return false;
    }

    public <T> void load(T payload, String id, String url, TemplateCallback<T> callback) {
        callbacks.put(url, callback);
        TemplateTask task = new TemplateTask(payload, id, url);

        // Existing files go straight to parsing; a broken template is deleted during parsing, so
        // the next load downloads it again.
        if (storage.hasFiles(storage.getTemplateDirPath(task.id))) {
            dispatchLoad(task);
        } else {
            download(task);
        }
    }

    public final void download(final TemplateTask task) {
        String url = task.url;
        final String id = task.id;
        // Empty or null URLs fail at once through the callback, without touching storage.
        if (TextUtils.isEmpty(url)) {
            notifyFailure(new Throwable("zipUrl is invalidate :::" + url), task);
            return;
        }
        //下载文件保存路径
        final String savePath = storage.getZipPath(id);
        File zipFile = new File(savePath);
        // A leftover zip from an earlier attempt is removed first.
        if (zipFile.exists()) {
            FileUtils.delete(zipFile);
        }
        downloader.enqueue(url, savePath, new TemplateDownloader.DownloadListener() {
            @Override
            public void onStart(String savePath) {
                notifyStart(task);
            }

            @Override
            public void onSuccess(String savePath) {
                // unzip swallows its own errors, so a failed extraction surfaces later as a parse
                // or verify failure in dispatchLoad.
                unzip(savePath, id);
                dispatchLoad(task);
            }

            @Override
            public void onProgress(long current, long total) {
                notifyProgress(current, total, task);
            }

            @Override
            public void onError(Exception exception, String savePath) {
                notifyFailure(exception, task);
                // Discards whatever partial zip was written.
                File file = new File(savePath);
                FileUtils.delete(file);
            }
        });
    }

    public final void unzip(String zipPath, String id) {
        try {
            File zipFile = new File(zipPath);
            if (!zipFile.exists()) {
                throw new Exception("download zipFile failure");
            } else {
                ZipUtils.unzip(zipPath, storage.getTemplateDirPath(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The zip is deleted whether or not extraction succeeded; only the extracted directory
            // is kept.
            FileUtils.delete(new File(storage.getZipPath(id)));
        }
    }

    public final void dispatchLoad(final TemplateTask task) {
        final String id = task.id;
        // Parsing runs on the IO scheduler and results arrive on the app scheduler; a thrown error
        // goes to onLoadFailed.
        Observable.create((Subscriber<? super SRBoardJson> subscriber) -> {
            parseTemplate(id, subscriber);
        }).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler()).subscribe(
                (object) -> onTemplateParsed(task, object),
                (Throwable e) -> onLoadFailed(task, e)
        );
    }

    public final void parseTemplate(String id, Subscriber<? super SRBoardJson> subscriber) {
        try {
            File jsonFile = new File(storage.getTemplateJsonPath(id));
            String rawJson = FileUtils.readText(jsonFile, FileUtils.CHARSET);
            // An empty template.json or a failed file check deletes the whole template directory,
            // so hasFiles is false next time and load downloads again.
            if (TextUtils.isEmpty(rawJson)) {
                FileUtils.deleteDirectory(new File(storage.getTemplateDirPath(id)));
                throw new Exception("template.json dispatch failure");
            }

            SRBoardJson srBoardJson = JsonHelper.parseObject(rawJson, SRBoardJson.class);
            if (!storage.verifyFiles(storage.getTemplateDirPath(id), srBoardJson.sourceList)) {
                FileUtils.deleteDirectory(new File(storage.getTemplateDirPath(id)));
                throw new Exception("template is uninvalid, please redownload");
            }
            subscriber.onNext(srBoardJson);
        } catch (Exception e) {
            // Any failure, including a read or JSON error, is wrapped and sent to the error path.
            subscriber.onError(new Throwable(e));
        } finally {
            subscriber.onCompleted();
        }
    }

    public final void onTemplateParsed(TemplateTask task, SRBoardJson json) {
        // A null result sends no callback at all.
        if (json == null) return;
        notifySuccess(json, task);
    }

    public final void onLoadFailed(TemplateTask task, Throwable e) {
        notifyFailure(e, task);
        Log.e(tag, "fail:" + e.getMessage());
        ErrorLogger.report(e);
    }

    /**
     * Each notify looks up the callback for the task's URL at the moment of the event; if none is
     * registered, the event is dropped.
     */
    public final void notifyStart(TemplateTask task) {
        TemplateCallback cb = callbacks.get(task.url);
        if (cb != null) {
            cb.start(storage.getTemplateDirPath(task.id), task.payload);
        }
    }

    public final void notifySuccess(SRBoardJson json, TemplateTask task) {
        TemplateCallback cb = callbacks.get(task.url);
        if (cb != null) {
            cb.success(json, storage.getTemplateDirPath(task.id), task.payload);
        }
    }

    public final void notifyProgress(long current, long total, TemplateTask task) {
        TemplateCallback cb = callbacks.get(task.url);
        if (cb != null) {
            cb.progress(current, total, task.payload);
        }
    }

    public final void notifyFailure(Throwable throwable, TemplateTask task) {
        TemplateCallback cb = callbacks.get(task.url);
        if (cb != null) {
            cb.failure(throwable, task.payload);
        }
    }

    public boolean isDownloading(String templateDownloadUrl) {
        return downloader.isDownloading(templateDownloadUrl);
    }

    public class TemplateTask<T> {
        public TemplateTask(T payload, String id, String url) {
            this.payload = payload;
            this.id = id;
            this.url = url;
        }

        public T payload;
        public String id;
        public String url;
    }

    public interface TemplateCallback<T> {
        void start(String saveDir, T arg);

        void progress(long current, long total, T arg);

        void success(SRBoardJson json, String saveDir, T arg);

        void failure(Throwable throwable, T arg);
    }

}
