/*
 * Fetches the media behind an fb link and keeps a file-backed record of values whose local files
 * exist. loadFbMediaFromUrl requests on the io scheduler and delivers on AppScheduler. It tags
 * each value with mediaType and localPath, merges downloaded ones into the cache through
 * checkCache, and hands the list to the LoadCallback; one server error code schedules a repeat
 * request 2400 ms later. The cache is a JSON array in a file under the app's files dir, read by
 * loadCachedList and rewritten in full by checkCache and saveCache on the io executor. The
 * volatile cleared flag, set in onCleared, stops callbacks and retries once the ViewModel is gone.
 */
package cn.galbelor.zuiyouLite.status.other.fb;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.status.api.other.StatusFbJson;

import com.solvevio.network.ClientErrorException;

import analytics.log.ErrorLogger;

import app.status.fb.StatusFbLoader;

import app.json.JsonHelper;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

import util.FileUtils;

import util.ToastUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description：fb 解析操作
 */
public class StatusFbModel extends ViewModel {

    /**
     * Server error codes: RETRY schedules a repeat request, while FAILURE_A and FAILURE_B show the
     * server's message as a toast before reporting failure.
     */
    private static final int ERROR_CODE_RETRY = -100200;
    private static final int ERROR_CODE_FAILURE_A = -100201;
    private static final int ERROR_CODE_FAILURE_B = -100202;

    private StatusFbLoader api = new StatusFbLoader();

    /**
     * It is written in onCleared and read inside callbacks that may run on another thread, so
     * volatile makes the write visible to them.
     */
    private volatile boolean cleared;

    @Override
    protected void onCleared() {
        super.onCleared();
        cleared = true;
    }

    public void loadFbMediaFromUrl(String fbUrl, @NonNull LoadCallback callback) {
        api.fetchFbMedia(fbUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe((StatusFbJson data) -> {
                    if (cleared) {
                        return;
                    }
                    // Missing data, a missing imageContent or an empty list are all reported as
                    // failure rather than as an empty success.
                    List<StatusFbValue> valueList = null;
                    if (null != data && null != data.imageContent){
                        valueList = data.imageContent.valueList;
                    }
                    if (null == valueList || valueList.isEmpty()){
                        callback.onFailure();
                    } else {
                        for (StatusFbValue value : valueList){
                            if (null != value){
                                // mediaType is 0 for an image value and 1 when a video is present.
                                // localPath is filled from localPath() so later cache checks can
                                // use the field.
                                value.mediaType = value.video == null ? 0 : 1;
                                value.localPath = value.localPath();
                            }
                        }
                        // checkCache only queues work on the io executor, so the callback gets the
                        // list before the cache file is updated.
                        checkCache(valueList);
                        callback.onSuccess(valueList);
                    }
                }, (Throwable e) -> {
                    if (cleared) {
                        return;
                    }
                    if (e instanceof ClientErrorException){
                        ClientErrorException error = (ClientErrorException) e;
                        if (error.errCode() == ERROR_CODE_RETRY){
                            // Each RETRY answer schedules another attempt without calling
                            // onFailure, so the request repeats for as long as the server gives
                            // this code and the model is not cleared.
                            delayRequest(fbUrl, callback);
                        } else {
                            if (error.errCode() == ERROR_CODE_FAILURE_A ||
                                    error.errCode() == ERROR_CODE_FAILURE_B){
                                String errMsg = error.errMessage();
                                if (!TextUtils.isEmpty(errMsg)){
                                    ToastUtils.show(errMsg);
                                }
                            }
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }
                });
    }

    private void delayRequest(String fbUrl, @NonNull LoadCallback callback) {
        // The delay runs on a worker of AppScheduler. cleared is checked again when the worker
        // fires, because the ViewModel may have been cleared during the 2400 ms wait.
        AppScheduler.getScheduler().createWorker().schedule(() -> {
            if (cleared) {
                return;
            }
            loadFbMediaFromUrl(fbUrl, callback);
        }, 2400L, TimeUnit.MILLISECONDS);
    }

    public interface LoadCallback{
        void onFailure();

        void onSuccess(@NonNull List<StatusFbValue> data);
    }

    private File getCacheFile() {
        return new File(BaseApplication.getAppContext().getFilesDir(), "status_fb_cache_file");
    }

    /**
     * Entries are kept only when their localPath points to an existing file, so reading the cache
     * also drops records of deleted files. A JSON error stops the loop and returns what was
     * collected up to that point.
     */
    private List<StatusFbValue> loadCachedList() {
        String json = FileUtils.readString(getCacheFile(), FileUtils.DEFAULT_ENCODING);
        List<StatusFbValue> valued = new LinkedList<>();
        if (TextUtils.isEmpty(json)) {
            return valued;
        }

        JSONArray array = JsonHelper.parseJsonArray(json);
        if (null == array || array.length() == 0) {
            return valued;
        }

        StatusFbValue value;
        JSONObject object;
        File file;

        try {
            for (int index = 0; index < array.length(); index++) {
                object = array.getJSONObject(index);
                if (null == object){
                    continue;
                }

                value = StatusFbValue.loadFbValueFromJson(object);
                file = null;
                if (value != null && !TextUtils.isEmpty(value.localPath)) {
                    file = new File(value.localPath);
                }

                if (file != null && file.exists()){
                    valued.add(value);
                }
            }
        } catch (Exception e) {
            ErrorLogger.report(e);
        }
        return valued;
    }

    /**
     * Merges every value whose localPath() file exists into the cache, skipping any already
     * present with the same id and path, then rewrites the whole file. For example, a cache
     * holding A (file present) and B (file deleted), plus a new list of C (file present) and A,
     * yields A, C: loadCachedList drops B, A matches, and C is appended.
     */
    private void checkCache(List<StatusFbValue> list) {
        if (null == list || list.isEmpty()){
            return;
        }

        AppStorage.getExecutor().ioExecutor().execute(() -> {
            List<StatusFbValue> data = loadCachedList();
            File file;
            boolean has = false;
            for (StatusFbValue value : list) {
                file = null;
                if (null != value){
                    file = new File(value.localPath());
                }
                if (null == file || !file.exists()){
                    continue;
                }
                has = false;
                for (StatusFbValue temp : data) {
                    if (null == temp || TextUtils.isEmpty(temp.localPath)){
                        continue;
                    }
                    if (value.id == temp.id &&
                            temp.localPath.equals(value.localPath())) {
                        has = true;
                        break;
                    }
                }
                if (!has){
                    data.add(value);
                }
            }

            JSONArray array = new JSONArray();
            for (StatusFbValue value : data) {
                if (null == value) {
                    continue;
                }
                array.put(value.toJsonObject());
            }
            FileUtils.writeString(JsonHelper.toJsonString(array), getCacheFile(), FileUtils.DEFAULT_ENCODING);
        });
    }


    /**
     * Adds one value unless the cache already has an entry with the same id and localPath whose
     * file exists. Unlike checkCache, this does not check the value's own file, though the next
     * loadCachedList drops the record if that file is missing.
     */
    public void saveCache(StatusFbValue value) {
        if (null == value){
            return;
        }

        // A blank localPath is filled from localPath() before the background task, so the
        // comparison and the stored record use the derived path.
        if (TextUtils.isEmpty(value.localPath)){
            value.localPath = value.localPath();
        }

        AppStorage.getExecutor().ioExecutor().execute(() -> {
            List<StatusFbValue> data = loadCachedList();

            boolean has = false;
            for (StatusFbValue temp : data) {
                if (null == temp || TextUtils.isEmpty(temp.localPath)){
                    continue;
                }
                File file = null;
                if (value.id == temp.id &&
                        temp.localPath.equals(value.localPath)) {
                    file = new File(temp.localPath);
                }

                if (null != file && file.exists()){
                    has = true;
                    break;
                }
            }
            if (has){
                return;
            }
            data.add(value);

            JSONArray array = new JSONArray();
            for (StatusFbValue temp : data) {
                if (null == temp) {
                    continue;
                }
                array.put(temp.toJsonObject());
            }
            FileUtils.writeString(JsonHelper.toJsonString(array), getCacheFile(), FileUtils.DEFAULT_ENCODING);
        });
    }


}
