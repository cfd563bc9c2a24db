/*
 * Scans the WhatsApp status folder off the main thread, turns each file into a WaMediaBean, and
 * splits the results into image and video lists delivered through MainLoadCallback. Items already
 * saved are flagged hasDown by matching ids against the cache file that StatusWaModel writes under
 * the same name. Any failure, including a missing or empty folder, ends in onEmpty rather than in
 * a separate error callback.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import analytics.log.ErrorLogger;

import app.json.JsonHelper;

import cn.galbelor.base.BaseApplication;

import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mediastate.MediaListPair;

import org.json.JSONArray;
import org.json.JSONObject;

import util.FileUtils;

import rx.Observable;

import app.task.scheduler.AppScheduler;

public class StatusWaMainModel extends ViewModel {

    public void loadWaMedia(@NonNull MainLoadCallback callback) {
        // File work runs on the io scheduler and the callback runs on AppScheduler's scheduler.
        Observable.<MediaListPair>create(subscriber -> {
            File[] files = WaFileUtils.listStatusFiles();
            // Null from listStatusFiles (folder missing or unreadable) and an empty folder both
            // become an error, which the error handler below turns into onEmpty.
            if (files == null
                    || files.length <= 0) {
                subscriber.onError(new Throwable("Load Image Error"));
                return;
            }

            List<WaMediaBean> cachedList = loadCachedList();

            List<WaMediaBean> imageList = new LinkedList<>();
            List<WaMediaBean> videoList = new LinkedList<>();

            // Files whose extension is not recognised come back null from buildMediaBean and are
            // skipped.
            for (File file : files) {
                WaMediaBean bean = WaFileUtils.buildMediaBean(file);
                if (bean == null) {
                    continue;
                }

                bean.hasDown = hasLoad(cachedList, bean);

                if (bean.type == WaFileUtils.TYPE_IMAGE) {
                    imageList.add(bean);
                }

                if (bean.type == WaFileUtils.TYPE_VIDEO) {
                    videoList.add(bean);
                }
            }

            subscriber.onNext(new MediaListPair(imageList, videoList));
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(pair -> {
                    // An empty result, as MediaListPair.isEmpty reports it, goes to onEmpty just
                    // like a failure.
                    if (pair == null || pair.isEmpty()) {
                        callback.onEmpty();
                        return;
                    }

                    callback.onLoaded(pair);
                }, throwable -> {
                    ErrorLogger.log(throwable);
                    callback.onEmpty();
                });
    }

    /**
     * Linear scan comparing ids; a null list is treated as empty. Because id is the file
     * modification time, two files with the same timestamp match each other.
     */
    private boolean hasLoad(List<WaMediaBean> cachedList, WaMediaBean targetMedia) {
        if (targetMedia == null) {
            return false;
        }

        if (cachedList == null) {
            cachedList = new ArrayList<>();
        }

        for (WaMediaBean bean : cachedList) {
            if (bean == null) {
                continue;
            }

            if (bean.id == targetMedia.id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns only cached entries whose saved copy at outPath still exists, and an empty list when
     * the file is missing, blank or not a JSON array. An exception partway through stops the loop
     * but keeps the entries read so far.
     */
    private List<WaMediaBean> loadCachedList() {
        String json = FileUtils.readString(new File(BaseApplication.getAppContext().getFilesDir(),
                        "status_wa_cache_file"),
                FileUtils.CHARSET);

        List<WaMediaBean> list = new LinkedList<>();

        if (TextUtils.isEmpty(json)) {
            return list;
        }

        JSONArray array = JsonHelper.parseJsonArray(json);
        if (array == null
                || array.length() == 0) {
            return list;
        }

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                if (object == null) {
                    continue;
                }

                WaMediaBean bean = WaMediaBean.loadMediaBeanFromJson(object);

                File file = null;

                if (bean != null && !TextUtils.isEmpty(bean.outPath)) {
                    file = new File(bean.outPath);
                }

                if (file == null || !file.exists()) {
                    continue;
                }

                list.add(WaMediaBean.loadMediaBeanFromJson(object));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return list;
    }

    public interface MainLoadCallback {
        void onLoaded(@NonNull MediaListPair pair);

        void onEmpty();
    }


}
