/*
 * Builds an IpInfo request through the IspServices API with an empty JSON body, running it on the
 * io scheduler and delivering results on the Android main thread.
 */
package app.isp;

import app.geo.IpLocator;
import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.isp.IspServices;

import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class IspRequests {
    public static Observable<IpLocator.IpInfo> requestIspInfo() {
        ApiClient.getInstance();
        return ApiClient.create(IspServices.class).config(new JSONObject()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
