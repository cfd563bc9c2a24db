/*
 * Keeps the app-wide ad configuration in one enum instance. checkUpdate first reads a cached copy
 * from ad_config.json in the app's files directory, then fetches a fresh config through AdApi; on
 * success it stores the result in mConfigResult and writes it back to the same file. The isAdMob
 * getters only read mConfigResult, so they answer false, "" or 0 until one of those two steps has
 * set it.
 */
package cn.galbelor.zuiyouLite.ad;

import cn.galbelor.base.BaseApplication;
import util.FileUtils;
import cn.galbelor.zuiyouLite.api.ad.AdApi;
import cn.galbelor.zuiyouLite.json.config.AdConfigResult;

import com.solvevio.json.JsonUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public enum AdConfigManager {
    INSTANCE;

    /**
     * Shared public state written by both loadLocalConfig and saveConfig; it stays null until a
     * cache read or a fetch succeeds.
     */
    public AdConfigResult mConfigResult;

    /**
     * Static flag passed unchanged to AdApi.requestConfig on every fetch.
     */
    public static boolean CODE_BOOT = true;

    public void checkUpdate() {

        // 先读取本地缓存的配置，再请求服务端配置并写入缓存
        Observable.b(new Observable.OnSubscribe<Boolean>() {

                  @Override
                  public void call(Subscriber<? super Boolean> subscriber) {
                      loadLocalConfig(subscriber);
                  }
              }
        ).b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .b(new Func1<Boolean, Observable<AdConfigResult>>() {
                    @Override
                    public Observable<AdConfigResult> call(Boolean aBoolean) {
                        // The flag from the cache read is ignored by requestConfig, so a missing
                        // or broken cache still leads to a network fetch.
                        return requestConfig(aBoolean);
                    }
                })
                .b(new Subscriber<AdConfigResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AdConfigResult adConfigResult) {
                        saveConfig(adConfigResult);
                    }

                    // Updates the in-memory config before touching the file, so a failed write is
                    // only printed and the new values are still used for this run.
                    void saveConfig(AdConfigResult result) {
                        mConfigResult = result;
                        File cache = new File(BaseApplication.getAppContext().getFilesDir(), "ad_config.json");
                        try {
                            FileUtils.writeStringToFile(JsonUtils.toJson(result), cache, FileUtils.DEFAULT_CHARSET);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Emits one onNext and then onCompleted. It sends true when reading and parsing did not throw,
     * even if parsing gave null, and false when they threw, for example on a missing file; a null
     * parse leaves any earlier value in place.
     */
    private void loadLocalConfig(Subscriber subscriber) {

        try {
            File cache = new File(BaseApplication.getAppContext().getFilesDir(), "ad_config.json");
            String json = FileUtils.readFileToString(cache, "utf-8");
            AdConfigResult result = JsonUtils.fromJson(json, AdConfigResult.class);
            if (result != null) {
                mConfigResult = result;
            }
            subscriber.onNext(true);

        } catch (Exception e) {
            subscriber.onNext(false);
        }
        subscriber.onCompleted();
    }


    private static Observable requestConfig(Boolean aBoolean) {
        return AdApi.requestConfig(CODE_BOOT);
    }

    public boolean isAdMobEnable() {
        return mConfigResult != null && mConfigResult.isAdMobEnable();
    }

    public boolean isAdMobSplashEnable() {
        return mConfigResult != null && mConfigResult.isAdMobSplashEnable();
    }

    public String getAdMobSplashExtra() {
        // Both splash getters check isAdMobSplashEnable first, which also rules out a null
        // mConfigResult before it is dereferenced.
        return isAdMobSplashEnable() ? mConfigResult.getAdMobSplashExtraString() : "";
    }

    public long getAdMobSplashTimeout() {
        return isAdMobSplashEnable() ? mConfigResult.getAdMobSplashTimeout() : 0;
    }
}
