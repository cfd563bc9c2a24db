/*
 * Loads banners through a banner service created once in the constructor. The returned Observable
 * has no schedulers set, so the caller chooses threads.
 */
package app.network.api;

import cn.galbelor.zuiyouLite.api.topic.BannerService;
import cn.galbelor.zuiyouLite.json.topic.BannerJson;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.apiconfig.ApiClient;
import rx.Observable;

public class BannerRepository {
    public BannerService bannerService;

    public BannerRepository() {
        bannerService = ApiClient.getInstance().create(BannerService.class);
    }

    public Observable<BannerJson> loadBanner() {
        JSONObject json = new JSONObject();

        try {
            // The body is always pos 1 and upid 0; callers pass nothing in.
            json.put("pos", 1);
            json.put("upid", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bannerService.loadBanner(json);
    }
}
