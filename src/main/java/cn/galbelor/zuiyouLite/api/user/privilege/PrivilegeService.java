package cn.galbelor.zuiyouLite.api.user.privilege;

import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import reactive.Observable2;

/**
 * JSON-body endpoints. Both dl_ads calls return ResNoWaterMaskJson; PrivilegeProxy picks the
 * review variant when a positive rid is given.
 */
public interface PrivilegeService {
    @HttpPost("/post/dl_ads")
    Observable2<ResNoWaterMaskJson> getNoWaterMaskUrls(@Body JSONObject body);

    @HttpPost("/activity/rwtx_guest_download_times")
    Observable2<GuestPrivilegeManager.GuestPrivilegeData> getGuestLoginPrivilege(@Body JSONObject body);

    @HttpPost("/activity/rwtx_guest_privilege_result")
    Observable2<GuestPrivilegeManager.GuestPrivilegeResultData> getGuestLoginPrivilegeResult(@Body JSONObject body);

    @HttpPost("review/dl_ads")
    Observable2<ResNoWaterMaskJson> getNoWaterMaskUrlsPreview(@Body JSONObject body);
}
