/*
 * Holds the banner configuration the app shows, starting from a built-in default parsed at class
 * load and replaced by whatever fetchBanners receives. The configuration and the weak listener are
 * static, so every caller shares them, whichever instance it goes through. Callers register a
 * listener with setListener and then call fetchBanners. When a result arrives on the main thread,
 * the listener is told to reload, if it is still reachable. isTabInteractive is separate: it reads
 * home-page tab settings from ConfigDataManager.
 */
package cn.galbelor.zuiyouLite.common.instance;

import android.text.TextUtils;

import cn.galbelor.zuiyouLite.data.post.banner.BannerDataBean;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;

import java.lang.ref.WeakReference;
import java.util.List;

import app.banner2.BannerConfig;
import app.json.JsonHelper;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class BannerConfigManager {
    public interface DataUpdateListener {
        void onDataUpdate();
    }

    /**
     * Weak so the manager never keeps a screen alive; if the listener has been collected, an
     * update simply goes unannounced.
     */
    public static WeakReference<DataUpdateListener> listenerRef = new WeakReference<>(null);
    public static BannerConfig bannerConfig;

    static {
        {
            String DEFAULT_BANNER = "{\"banners\":[{\"img\":\"http://img.example/img/view/id/123467846195/sz/540\",\"url\":\"\",\"type\":10,\"scheme\":\"demoapp://webpage?url=http%3a%2f%2fwww.site.example/active/communityIntdt\",\"activity_id\":0}],\"interval\":5}";
            // Runs once when the class loads, so getBannerConfig returns this default until a
            // fetch succeeds.
            bannerConfig = JsonHelper.parseObject(DEFAULT_BANNER, BannerConfig.class);
        }
    }

    private static class InstanceHolder {
        private static final BannerConfigManager INSTANCE = new BannerConfigManager();
    }

    public static BannerConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public BannerDataBean createBanner() {
        BannerDataBean banner = new BannerDataBean();
        return banner;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public boolean isTabInteractive(String filterName) {
        // Returns the interactive flag of the first valid tab whose filterName equals the
        // argument, ignoring case. An empty name, any missing link in the config chain, or no
        // match all give false.
        if (TextUtils.isEmpty(filterName)
                || ConfigDataManager.getInstance().appConfig == null
                || ConfigDataManager.getInstance().appConfig.config == null
                || ConfigDataManager.getInstance().appConfig.config.listHomePageTabs == null) {
            return false;
        }
        List<AppConfigJson.homePageTab> homePageTabs = ConfigDataManager.getInstance().appConfig.config.listHomePageTabs;
        for (AppConfigJson.homePageTab tabConf : homePageTabs) {
            if (tabConf != null && tabConf.isVaild() && tabConf.filterName.compareToIgnoreCase(filterName) == 0) {
                return tabConf.isInteractive();
            }
        }
        return false;
    }

    public void setListener(DataUpdateListener l) {
        listenerRef = new WeakReference<>(l);
    }

    public void fetchBanners() {
        app.banner.BannerConfig.fetchBanners("komunitas")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BannerConfig>() {
                    @Override
                    public void call(BannerConfig config) {
                        // Replaces the shared config on the main thread; on error the handler
                        // below does nothing, and the previous config stays.
                        bannerConfig = config;
                        DataUpdateListener listener = listenerRef != null ? listenerRef.get() : null;
                        if (listener != null) {
                            listener.onDataUpdate();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
