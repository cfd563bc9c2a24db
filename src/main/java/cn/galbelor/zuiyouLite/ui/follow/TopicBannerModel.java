/*
 * Loads a topic banner list on an RxJava io thread, preferring a JSON cache file in the app cache
 * directory and falling back to a network request from BannerRepository when that file is missing,
 * empty or holds no entries. The cache path comes from getBannerCacheFile, which both the read in
 * loadTopicBanner and the write in saveTopicBannerCache use. A server response with entries is
 * written back to that file on the storage IO executor unless hasCache is true. hasCache is reset
 * at the start of every cache read and checked by the server handler before it saves.
 */
package cn.galbelor.zuiyouLite.ui.follow;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import cn.galbelor.zuiyouLite.app.AppController;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.data.ActivityConfigInfo;
import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.topic.BannerJson;

import app.network.api.BannerRepository;

import ht.e_2;

import app.json.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicBannerModel extends ViewModel {
    /**
     * Used only for the network fallback in loadTopicBannerFromServer.
     */
    private BannerRepository bannerApi = new BannerRepository();

    /**
     * Reset to false on the io thread when each cache read starts and read on the main thread by
     * the server success handler; while it is true, server results are not written to the cache.
     */
    private boolean hasCache;
    public void loadTopicBanner(@NonNull final LoadCallback callback) {
        Observable.create(new Observable.OnSubscribe<BannerJson>() {
            @Override
            public void call(Subscriber<? super BannerJson> subscriber) {
                // The file checks run inside OnSubscribe so that all cache IO happens on the io
                // scheduler chosen by subscribeOn below.
                File cacheFile = getBannerCacheFile();
                hasCache = false;
                if (!cacheFile.exists()) {
                    // With no cache file the subscriber gets no onNext, only the onCompleted at
                    // the end; the banner data comes from the server request instead.
                    loadTopicBannerFromServer(null);
                } else {

                    String text = "";
                    try {
                        // The text is decoded with the same cache charset that
                        // saveTopicBannerCache uses when writing, so both sides must keep using
                        // it.
                        text = e_2.e(new FileInputStream(cacheFile), AppController.kDataCacheCharsetUTF8);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An IO failure goes to the error action, which only prints it; the early
                        // return means no server request is made in this case.
                        subscriber.onError(e);
                        subscriber.onCompleted();
                        return;
                    }

                    if (TextUtils.isEmpty(text)) {
                        loadTopicBannerFromServer(null);
                    } else {
                        BannerJson info = JsonHelper.parseObject(text, BannerJson.class);
                        // Data that parses to null or has a null or empty structList counts as no
                        // cache, just like a missing file.
                        if (info == null || info.structList == null || info.structList.isEmpty()) {
                            loadTopicBannerFromServer(null);
                        } else {
                            subscriber.onNext(info);
                        }
                    }
                }
                // Reached on every path except the IO failure, so the stream completes exactly
                // once even when only a server request was started.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerJson>() {
                    @Override
                    public void call(BannerJson json) {
                        List<ActivityConfigInfo> bannerInfoList = json.structList;
                        // LoadCallback declares no method to receive the result
                        throw new NullPointerException();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private void loadTopicBannerFromServer(@NonNull final LoadCallback callback) {
        bannerApi.loadBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BannerJson>() {
                    @Override
                    public void call(BannerJson json) {
                        // The null check on json comes first so that structList is never read from
                        // a null response.
                        List<ActivityConfigInfo> structList = (json == null ? null : json.structList);
                        if (json == null || structList == null || structList.isEmpty()) {
                            // LoadCallback declares no method to receive the result
                            return;
                        } else {
                            // When the flag is set the response is dropped here and the cache file
                            // is left as it was.
                            if (hasCache) {
                                return;
                            }

                            // cache the banner
                            saveTopicBannerCache(json);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Network failures are reported to crash reporting and printed; the cache
                        // file is not touched.
                        CrashReportDelegate.reportException(e);
                        e.printStackTrace();
                    }
                });
    }

    private void saveTopicBannerCache(final BannerJson json) {
        // The write runs on the shared storage IO executor, so the main-thread subscriber returns
        // without waiting for disk.
        AppStorage.getExecutor().ioExecutor().execute(new Runnable() {
            @Override
            public void run() {
                File cacheFile = getBannerCacheFile();
                // A failed createNewFile is only printed; the write below still runs.
                if (!cacheFile.exists()) {
                    try {
                        cacheFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The whole response is serialised to JSON and written with the same charset
                    // used when reading it back; any failure, including serialisation, is printed
                    // and swallowed.
                    e_2.f(JsonHelper.toJsonString(json), new FileOutputStream(cacheFile), AppController.kDataCacheCharsetUTF8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private File getBannerCacheFile() {
        // The same fixed name inside the cache directory is used for both reading and writing, so
        // renaming it makes the existing cache invisible.
        return new File(AppStorage.getCacheDirs().getCacheDir(), "topic_banner_v2.dat");
    }

    public interface LoadCallback {
    }
}
