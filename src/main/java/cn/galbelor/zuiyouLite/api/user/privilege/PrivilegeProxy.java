/*
 * Builds JSON request bodies for the endpoints in PrivilegeService and returns their rx
 * Observables, subscribed on the io scheduler and observed on AppScheduler's scheduler. The guest
 * privilege calls pass the server response or error straight through. The two NoWaterMask variants
 * turn a request error into a null item and log it. When a non-null result arrives, they hand its
 * two download counters to AccountActivityManager.setDownloadTimes before logging it.
 * getNoWaterMaskUrlsForDownload picks between the two variants by whether rid is positive.
 */
package cn.galbelor.zuiyouLite.api.user.privilege;

import android.text.TextUtils;

import analytics.log.XlogLogger;

import app.json.JsonHelper;
import app.net.apiconfig.ApiClient;
import app.task.scheduler.AppScheduler;

import cn.galbelor.zuiyouLite.feature.account.activity.AccountActivityManager;
import cn.galbelor.zuiyouLite.feature.account.activity.GuestPrivilegeManager;

import rx.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PrivilegeProxy {

    /**
     * Sends guest_type 0; the three shortcut methods differ only in the value they pass to
     * getGuestLoginPrivilegeOfType.
     */
    public static Observable<GuestPrivilegeManager.GuestPrivilegeData> getDefaultGuestLoginPrivilege() {
        return getGuestLoginPrivilegeOfType(0);
    }

    public static Observable<GuestPrivilegeManager.GuestPrivilegeData> getGuestLoginPrivilegeType1() {
        return getGuestLoginPrivilegeOfType(1);
    }

    public static Observable<GuestPrivilegeManager.GuestPrivilegeData> getGuestLoginPrivilegeType2() {
        return getGuestLoginPrivilegeOfType(2);
    }

    /**
     * The type is sent unchanged as guest_type, and the Observable emits the response or the
     * request error with no fallback or logging here.
     */
    public static Observable<GuestPrivilegeManager.GuestPrivilegeData> getGuestLoginPrivilegeOfType(int type) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("guest_type", type);
        } catch (JSONException e) {
            // A failing put is only printed, and the request still goes out with whatever fields
            // were added before it.
            e.printStackTrace();
        }
        return ApiClient.create(PrivilegeService.class)
                .getGuestLoginPrivilege(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    public static Observable<GuestPrivilegeManager.GuestPrivilegeResultData> queryGuestLoginPrivilegeResult(String qurey){
        JSONObject requestParams = new JSONObject();
        try {
            // The field name on the wire is whatever AccountActivityManager.getExtraFlagKey()
            // returns, with qurey as its value.
            requestParams.put(AccountActivityManager.getExtraFlagKey(), qurey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.create(PrivilegeService.class)
                .getGuestLoginPrivilegeResult(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    public static Observable<ResNoWaterMaskJson> getNoWaterMaskUrls2(long pid, long rid, String quality) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("pid", pid);
            // rid is sent only when positive. For example, rid 0 yields a body holding pid alone,
            // which is how getNoWaterMaskUrlsForDownload calls this method.
            if(rid > 0) {
                requestParams.put("rid", rid);
            }
            // wm_name is added only for a non-null, non-empty quality, so a null quality leaves it
            // out.
            if(!TextUtils.isEmpty(quality)){
                requestParams.put("wm_name", quality);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.create(PrivilegeService.class)
                .getNoWaterMaskUrls(requestParams)
                .onErrorReturn((throwable)->onNoWaterMaskUrlsError(pid, throwable))
                .doOnNext((res)->onNoWaterMaskUrlsResult(pid, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    /**
     * Logs the failure with the post id and the throwable's message, then returns null as the
     * substitute item.
     */
    public static ResNoWaterMaskJson onNoWaterMaskUrlsError(long pid, Throwable throwable){
        XlogLogger.logDebug("download-PrivilegeProxy", "post id :" + pid + "  throwable:" + throwable.getMessage());
        return null;
    }

    /**
     * Runs on every emitted item, including the null produced on error, which is skipped. A real
     * result passes both counters to setDownloadTimes and is then logged as JSON.
     */
    public static void onNoWaterMaskUrlsResult(long pid, ResNoWaterMaskJson result){
        if(result == null){
            return;
        }
        AccountActivityManager.setDownloadTimes(result.downloadNoWaterTimes, result.downloadLiteWaterTimes);
        XlogLogger.logDebug("download-PrivilegeProxy", "post id :" + pid + "  result:" + JsonHelper.toJsonString(result));
    }

    /**
     * Unlike getNoWaterMaskUrls2, rid is always put into the body, even when zero or negative, and
     * the review endpoint is called. Error and result handling mirror that method, with rid added
     * to the log lines.
     */
    public static Observable<ResNoWaterMaskJson> getNoWaterMaskUrlsPreview2(long pid, long rid, String quality) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("pid", pid);
            requestParams.put("rid", rid);
            if(!TextUtils.isEmpty(quality)){
                requestParams.put("wm_name", quality);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.create(PrivilegeService.class)
                .getNoWaterMaskUrlsPreview(requestParams)
                .onErrorReturn((throwable -> onPreviewNoWaterMaskUrlsError(pid, rid, throwable)))
                .doOnNext((res)->onPreviewNoWaterMaskUrlsResult(pid, rid, res))
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler());
    }

    public static ResNoWaterMaskJson onPreviewNoWaterMaskUrlsError(long pid, long rid, Throwable throwable){
        XlogLogger.logDebug("download-PrivilegeProxy", "post id :" + pid + " rid :" + rid + "  throwable:" + throwable.getMessage());
        return null;
    }

    public static void onPreviewNoWaterMaskUrlsResult(long pid, long rid, ResNoWaterMaskJson result){
        if(result == null){
            return;
        }
        AccountActivityManager.setDownloadTimes(result.downloadNoWaterTimes, result.downloadLiteWaterTimes);

        XlogLogger.logDebug("download-PrivilegeProxy", "post id :" + pid + " rid :" + rid + "  result:" + JsonHelper.toJsonString(result));
    }

    /**
     * A rid above zero takes the review variant, and otherwise the other variant, which omits rid.
     * Both pass a null quality, so wm_name is never sent from here. Example: pid 5 with rid 0
     * calls getNoWaterMaskUrls2 and posts a body holding pid 5 only.
     */
    public static Observable<ResNoWaterMaskJson> getNoWaterMaskUrlsForDownload(long pid, long rid) {
        if (rid > 0) {
            return PrivilegeProxy.getNoWaterMaskUrlsPreview2(pid, rid, null);
        } else {
            return PrivilegeProxy.getNoWaterMaskUrls2(pid, rid, null);
        }
    }
}
