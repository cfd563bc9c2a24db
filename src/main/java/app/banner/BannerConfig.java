/*
 * Provides a fallback banner configuration and fetches the live one. DEFAULT_BANNERS is parsed
 * once, at class load, from an embedded JSON string holding two banner entries and an interval.
 * fetchBanners builds a request for the given source.
 */
package app.banner;

import cn.galbelor.zuiyouLite.api.banner.BannerService;

import app.json.JsonHelper;

import util.ParamsBuilder;

import app.net.apiconfig.ApiClient;

import rx.Observable;

import rx.schedulers.Schedulers;

import app.task.scheduler.AppScheduler;

public class BannerConfig {
    public static app.banner2.BannerConfig DEFAULT_BANNERS = JsonHelper.parseObject("{\"banners\":[{\"activity_id\":0,\"img\":\"http://img.example//img/view/id/37618819852/sz/540\",\"scheme\":\"demoapp://webpage?url=http://site.example/active/godRating?from=banner\"},{\"activity_id\":0,\"img\":\"http://img.example/img/view/id/20791283490/sz/540\",\"scheme\":\"demoapp://ranking_page\"}],\"interval\":5}", app.banner2.BannerConfig.class);

    /**
     * The request runs on the IO scheduler and delivers its result on the app scheduler. Nothing
     * is sent until the Observable is subscribed.
     */
    public static Observable<app.banner2.BannerConfig> fetchBanners(String apiSource) {
        return ApiClient.create(BannerService.class).bannerList(new ParamsBuilder().put("source", apiSource).build()).subscribeOn(Schedulers.io()).observeOn(AppScheduler.getScheduler());
    }
}
