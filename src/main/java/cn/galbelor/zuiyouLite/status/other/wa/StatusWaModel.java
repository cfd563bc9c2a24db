/*
 * Saves selected status files into the app's download folder and records them in a JSON cache file
 * in internal storage, so later scans can mark them as downloaded. saveSelectedMedia copies the
 * files on the io scheduler, merges new entries into the cache read by loadCachedList, and
 * rewrites the whole file with saveCache. It then shows a toast on AppScheduler's scheduler and
 * passes the selected list to SaveCallback. On failure there is only a toast and a log entry, and
 * the callback is not invoked.
 */
package cn.galbelor.zuiyouLite.status.other.wa;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import analytics.log.ErrorLogger;

import app.json.JsonHelper;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import util.FileUtils;
import util.ToastUtils;

import rx.Observable;

import app.task.scheduler.AppScheduler;

public class StatusWaModel extends ViewModel {

    /**
     * 保存已选中的媒体文件
     */
    public void saveSelectedMedia(List<WaMediaBean> selectedList, @NonNull SaveCallback callback) {
        // A null or empty selection returns at once, with no callback and no toast.
        if (selectedList == null || selectedList.isEmpty()) {
            return;
        }

        Observable.<List<WaMediaBean>>create(subscriber -> {
            try {
                List<WaMediaBean> cachedList = loadCachedList();

                for (WaMediaBean bean : selectedList) {
                    // The copy runs for every bean, including ones already cached, so saving again
                    // overwrites the earlier copy at the same target path.
                    String localPath = copyFile(bean);

                    // Ids that are already cached are not added twice, and their beans keep their
                    // current outPath and hasDown.
                    if (hasLoad(cachedList, bean)) {
                        continue;
                    }

                    // These fields are set on the caller's own bean objects, so the list later
                    // passed to onSaved carries them.
                    bean.outPath = localPath;
                    bean.hasDown = true;

                    cachedList.add(bean);
                }

                saveCache(cachedList);

                // Emits the whole input list, including already-cached ids, so the toast count
                // equals the number selected.
                subscriber.onNext(selectedList);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(list -> {
                    ToastUtils.show(list.size() + "konten berhasil disimpan");
                    callback.onSaved(list);
                }, throwable -> {
                    ToastUtils.show("Simpan Error");
                    ErrorLogger.log(throwable);
                });
    }

    /**
     * Returns null without copying when the bean has no path or its file is gone. For example,
     * localPath "/s/.Statuses/a.jpg" is copied to the getDownloadDir() string with "a.jpg"
     * appended directly.
     */
    private String copyFile(WaMediaBean bean) throws Exception {
        if (bean == null || TextUtils.isEmpty(bean.localPath)) {
            return null;
        }

        File file = new File(bean.localPath);
        if (!file.exists()) {
            return null;
        }

        String targetPath = AppStorage.getDownloadDir() + bean.fileName();

        // The source channel is opened before the try; the nested finally closes src first and
        // still closes dst if closing src throws.
        FileChannel src = new FileInputStream(file.getAbsolutePath()).getChannel();
        FileChannel dst = null;

        try {
            dst = new FileOutputStream(targetPath).getChannel();

            // A single transferFrom call from position 0 for the full source size.
            dst.transferFrom(src, 0, src.size());
        } finally {
            try {
                src.close();
            } finally {
                if (dst != null) {
                    dst.close();
                }
            }
        }

        // Sets the copy's modification time to now; ErrorLogger.mark runs only when
        // setLastModified reports success.
        File dstFile = new File(targetPath);
        if (dstFile.exists()) {
            if (dstFile.setLastModified(System.currentTimeMillis())) {
                ErrorLogger.mark();
            }
        }

        return targetPath;
    }

    /**
     * Linear id match, the same rule as in StatusWaMainModel; a null list is treated as empty.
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
     * An empty list writes nothing, so the previous file contents stay; null beans are skipped.
     */
    private void saveCache(List<WaMediaBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        JSONArray array = new JSONArray();

        for (WaMediaBean bean : list) {
            if (bean == null) {
                continue;
            }

            array.put(bean.toJsonObject());
        }

        FileUtils.writeString(JsonHelper.toJsonString(array), getCacheFile(), FileUtils.CHARSET);
    }

    private File getCacheFile() {
        return new File(BaseApplication.getAppContext().getFilesDir(), "status_wa_cache_file");
    }

    /**
     * Drops entries whose saved copy was deleted, so those items can be saved again, and they
     * disappear from the file on the next saveCache.
     */
    private List<WaMediaBean> loadCachedList() {
        String json = FileUtils.readString(getCacheFile(), FileUtils.CHARSET);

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

    public interface SaveCallback {
        void onSaved(List<WaMediaBean> savedList);
    }

}
