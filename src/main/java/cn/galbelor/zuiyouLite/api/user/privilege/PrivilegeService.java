/*
 * Declares the Retrofit endpoints PrivilegeProxy calls. Each one posts a JSONObject body and
 * returns an rx Observable of the parsed response.
 */
package cn.galbelor.zuiyouLite.api.user.privilege;

import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PrivilegeService {
    @POST("/post/dl_ads")
    Observable<ResNoWaterMaskJson> getNoWaterMaskUrls(@Body JSONObject body);

    @POST("/activity/rwtx_guest_download_times")
    Observable<GuestPrivilegeManager.GuestPrivilegeData> getGuestLoginPrivilege(@Body JSONObject body);

    @POST("/activity/rwtx_guest_privilege_result")
    Observable<GuestPrivilegeManager.GuestPrivilegeResultData> getGuestLoginPrivilegeResult(@Body JSONObject body);

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's path rather than
     * the host root.
     */
    @POST("review/dl_ads")
    Observable<ResNoWaterMaskJson> getNoWaterMaskUrlsPreview(@Body JSONObject body);
}
