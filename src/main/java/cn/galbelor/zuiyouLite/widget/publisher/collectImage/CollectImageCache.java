/*
 * Stores one user's collected-image list as text in a file under the app's internal files
 * directory, with one file per user id. Every method finds the file through getCacheKey and then
 * getCacheFile, so the file name depends only on the id. Saving runs on the RxJava 1 io scheduler
 * and its outcome is not reported back. Reading, checking and deleting run on the caller's thread.
 */
package cn.galbelor.zuiyouLite.widget.publisher.collectImage;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;

import rx.schedulers.Schedulers;

import java.io.File;

import util.FileUtils;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Func0;

public class CollectImageCache {

    /**
     * Removes the file if it is present. The boolean from File.delete is discarded, so a failed
     * delete is not reported.
     */
    public void deleteCache(long userId) {
        File file = getCacheFile(getCacheKey(userId));
        if (file != null && file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    /**
     * Returns null for a null or empty key, and otherwise a File in the app's files directory that
     * need not exist yet.
     */
    public File getCacheFile(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        } else {
            return new File(BaseApplication.getAppContext().getFilesDir(), cacheKey);
        }
    }

    /**
     * Builds the file name from a fixed prefix and the id; for example, id 42 gives
     * collect_image_key_42.
     */
    public String getCacheKey(long uid) {
        return "collect_image_key_" + uid;
    }

    public boolean hasCache(long id) {
        File file = getCacheFile(getCacheKey(id));
        return file != null && file.exists();
    }

    /**
     * Returns null when there is no file, the file text on success, and an empty string when
     * reading throws.
     */
    public String readCache(long id) {

        try {
            File file = getCacheFile(getCacheKey(id));
            if (file == null) {
                return null;
            }
            if (!file.exists()) {
                return null;
            }
            return FileUtils.readText(file, FileUtils.charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void saveCache(final String localBeans, final long userId) {
        // defer postpones the file write until subscription, so the write runs on the io scheduler
        // rather than on the caller's thread.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    File file = getCacheFile(getCacheKey(userId));
                    if (file == null) {
                        return Observable.just(false);
                    }
                    FileUtils.writeText(localBeans, file, FileUtils.charset);
                    return Observable.just(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }
}
