/*
 * Decides whether a timed splash image should appear at launch, using a config cached in
 * splash_config.json and refreshed from a remote fetcher. fetchConfig first restores the cached
 * config, then asks the fetcher for a new one and saves it. It then downloads the image for this
 * screen shape into the splashImg directory, under a file named by its md5 field.
 * shouldShowSplash, loadSplashImage, getDuration and getScheme all read the shared config field,
 * which stays null until fetchConfig has finished at least the local step. The image must already
 * be downloaded before a splash can show, and show counts per day persist in SharedPreferences.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.delegate.AppInitDelegate;
import cn.galbelor.zuiyouLite.feature.splash.SplashActivity;
import cn.galbelor.zuiyouLite.json.config.SplashConfigModel;

import app.download.FileDownloadManager;
import app.collections.TimeFormatter;
import app.json.JsonHelper;
import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import remote.ConfigFetcher;

import java.io.File;
import java.io.IOException;

import util.FileUtils;
import util.DensityUtils;

public class SplashConfigManager {

    /**
     * Written on io threads by fetchConfig and read from the launch path; null before the first
     * successful read.
     */
    private SplashConfigModel config;

    private SplashConfigManager(){
        // Preference keys for the last show time and that day's show count, read and written by
        // shouldShowSplash.
        lastTimeKey = "last_time";
        showCountKey = "show_count";
    }

    private static class InstanceHolder{
        private static final SplashConfigManager INSTANCE = new SplashConfigManager();
    }

    public static SplashConfigManager getInstance (){
        return InstanceHolder.INSTANCE;
    }


    private String lastTimeKey;
    private String showCountKey;

    /**
     * Deletes every regular file in splashImgDir except the one whose absolute path equals
     * splashPath, leaving only the current image. Subdirectories are kept, and any exception ends
     * the loop without reporting.
     */
    public void clearOldFiles(String splashImgDir,String splashPath){
        File dir = new File(splashImgDir);
        if(!dir.exists() || !dir.isDirectory()){
            return;
        }
        File[] files = dir.listFiles();
        if(files != null && files.length > 0){
            try {
                for (int i = 0; i < files.length; i++) {
                    if(files[i].isFile()){
                        if(!files[i].getAbsolutePath().equals(splashPath)){
                            File file = new File(files[i].getAbsolutePath());
                            file.delete();
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    //这个接口可以拿到int型信息，即config.dur
    public int getDuration() {
        return config != null ? config.dur : 0;
    }
    public Drawable loadSplashImage() {
        try {
            // The image name comes from the md5 field that matches isLongScreen. A null config
            // throws inside the try and yields null, and Drawable.createFromPath also returns null
            // for a file it cannot decode.
            File file = new File(BaseApplication.getAppContext().getFilesDir() + File.separator + "splashImg" + File.separator + (isLongScreen() ? config.bigMd5 : config.smallMd5));
            if (!isInsideSplashDir(file)) {
                return null;
            }
            Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
            return drawable;
        }catch (Throwable e){
            return null;
        }
    }

    public String getScheme() {
        return config != null ? config.scheme : "";
    }

    /**
     * Compares canonical paths, so a name containing .. or separators cannot lead outside the
     * directory. For example, an md5 of ../x resolves to filesDir/x, which lacks the splashImg/
     * prefix and is rejected.
     */
    private boolean isInsideSplashDir(File file) {
        try {
            String base = new File(BaseApplication.getAppContext().getFilesDir(), "splashImg").getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isConfigValid(SplashConfigModel splashConfigJson) {
        if (splashConfigJson == null) {
            return false;
        }
        // A config needs a nonzero duration, both image URLs and both md5 names, since either
        // screen shape may be chosen later.
        return splashConfigJson.dur != 0
                && !TextUtils.isEmpty(splashConfigJson.bigImage)
                && !TextUtils.isEmpty(splashConfigJson.smallImage)
                && !TextUtils.isEmpty(splashConfigJson.bigMd5)
                && !TextUtils.isEmpty(splashConfigJson.smallMd5);
    }

    public void fetchConfig(){
        //判断本地开关，根据关闭的状态不执行逻辑
        if (!AppConfig.getInstance().isEnabled()) {
            return;
        }

        // Loads the cached file first, so config is usable on this launch even before the remote
        // fetch answers.
        Observable.<Long>create(subscriber -> {
            try{
                File file = new File(BaseApplication.getAppContext().getFilesDir(), "splash_config.json");
                String jsonString = FileUtils.readString(file, "utf-8");
                SplashConfigModel splashConfigJson = JsonHelper.parseObject(jsonString, SplashConfigModel.class);
                if(splashConfigJson != null){
                    config = splashConfigJson;
                    //json合法，直接执行订阅后续执行
                    subscriber.onNext(splashConfigJson.activityId);
                }else {
                    //文件数据不可用，发送0继续订阅
                    subscriber.onNext(0L);
                }
            }catch (Exception e){
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<? extends SplashConfigModel>>() {
                    @Override
                    public Observable<? extends SplashConfigModel> call(Long id) {
                        //获取config
                        ConfigFetcher fetcher = new ConfigFetcher();
                        // The remote fetch starts only after the local step has emitted, by which
                        // point config has been set if the cache parsed.
                        return fetcher.fetch();
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<SplashConfigModel>() {
                            @Override
                            public void onNext(SplashConfigModel config) {
                                if(null != config){
                                    // The fresh config replaces the cached one in memory and on
                                    // disk before the download, so the next launch starts from it.
                                    SplashConfigManager.this.config = config;
                                    File file = new File(BaseApplication.getAppContext().getFilesDir(), "splash_config.json");
                                    try {
                                        FileUtils.writeString(JsonHelper.toJsonString(config), file, FileUtils.DEFAULT_MODE);
                                        //下载图片
                                        String url = isLongScreen() ? SplashConfigManager.this.config.bigImage : SplashConfigManager.this.config.smallImage;
                                        String dest = BaseApplication.getAppContext().getFilesDir() + File.separator + "splashImg" + File.separator + (isLongScreen() ? SplashConfigManager.this.config.bigMd5 : SplashConfigManager.this.config.smallMd5);
                                        Log.d("splashconfig", " dest: " + dest);

                                        File file1 = new File(dest);
                                        // Downloads only when the target name is inside splashImg
                                        // and not already present, so an unchanged md5 skips both
                                        // the download and the cleanup.
                                        if (isInsideSplashDir(file1) && !file1.exists()) {
                                            AppInitDelegate.initOnce(BaseApplication.__getApplication());
                                            FileDownloadManager.download(dest, url, null);
                                            // Removes every other file in splashImg, keeping only
                                            // dest.
                                            clearOldFiles(BaseApplication.getAppContext().getFilesDir() + File.separator + "splashImg" + File.separator, dest);
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }
                );
    }



    /**
     * splash是否显示
     *
     * @return
     */
    public boolean shouldShowSplash() {

        // Each check below returns false early; only a config passing all of them reaches the
        // daily limit.
        if (!isConfigValid(config)) {
            return false;
        }

        // st and et are compared with currentTimeMillis, so together they bound an inclusive
        // window in epoch milliseconds.
        long currentTime = System.currentTimeMillis();

        //不在展示时段内不返回开屏
        if (currentTime < config.st || currentTime > config.et) {
            return false;
        }

        //冷热启动判断
        int showTime = config.showTime;
        boolean isCold = SplashActivity.coldStart;
        // showTime 2 limits the splash to warm starts and 1 to cold starts; any other value allows
        // both.
        if (showTime == 2 && isCold) {
            return false;
        }
        if (showTime == 1 && !isCold) {
            return false;
        }

        String date = isLongScreen() ? config.bigMd5 : config.smallMd5;
        File splashFile = new File(BaseApplication.getAppContext().getFilesDir() + File.separator + "splashImg" + File.separator + date);
        // The image must already have been downloaded by an earlier fetchConfig; the same md5
        // choice as loadSplashImage is used.
        if (!isInsideSplashDir(splashFile) || !splashFile.exists()) {
            return false;
        }

        //今日能力判定
        SharedPreferences sp = AppStorage.getShowActivitySplashPrefs();
        long lastShow = sp.getLong(lastTimeKey, 0);
        int showCount = sp.getInt(showCountKey, 0);

        // With dailyTimes 3, the first launch of a day resets the count to 1, and launches two and
        // three raise it to 2 and 3. The fourth finds 3 < 3 false, so the splash shows three times
        // per day.
        if (lastShow == 0 || !TimeFormatter.isSameDay(lastShow, System.currentTimeMillis())) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(lastTimeKey, System.currentTimeMillis()).putInt(showCountKey, 1);
            editor.apply();
            return true;
        }else if(TimeFormatter.isSameDay(lastShow, System.currentTimeMillis()) && showCount < config.dailyTimes) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(lastTimeKey, System.currentTimeMillis()).putInt(showCountKey, sp.getInt(showCountKey, 0) + 1);
            editor.apply();
            return true;
        }else{
            return false;
        }

    }

    /**
     * 是否是全面屏
     *
     * @return
     */
    public boolean isLongScreen() {//是否是全面屏
        // True only when height divided by width exceeds 1.8. For example, 2160/1080 = 2.0 gives
        // true and 1920/1080 ≈ 1.78 gives false. A true result selects the bigImage/bigMd5 pair
        // everywhere.
        float screenWidth = DensityUtils.getScreenWidth(BaseApplication.getAppContext());
        float screenHeight = DensityUtils.getScreenHeight(BaseApplication.getAppContext());
        float relRatio=screenHeight/screenWidth;
        if (relRatio > 1.8f) {//全面屏
            return true;
        } else {
            return false;
        }
    }


}
