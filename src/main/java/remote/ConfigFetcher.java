/*
 * Creates a ConfigService through ApiClient on each call and returns its splash config request as
 * an Observable.
 */
package remote;

import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.config.ConfigService;
import cn.galbelor.zuiyouLite.json.config.SplashConfigModel;

import rx.Observable;

/**
 * Requests the splash config.
 */
public class ConfigFetcher {
    public Observable<SplashConfigModel> fetch() {
        return ApiClient.create(ConfigService.class).getSplashConfig();
    }
}
