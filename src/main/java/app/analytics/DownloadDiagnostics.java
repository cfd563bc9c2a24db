/*
 * Reports download, upload, guest-info and CDN-probe outcomes in two ways. Diagnostic JSON is
 * posted through LogService to the stat domain taken from ConfigDataManager, and analytics events
 * go through StatLogger. The network reports run as Rx chains on the io scheduler. Those that name
 * a URL look up the stored post for it in MainDbService and, when one is found, add its id and a
 * resource type of 2 for video or 1 otherwise. Request failures are only logged with ErrorLogger
 * or dropped, except in reportVideoDetect, which also passes the outcome to the callback held by
 * ConfigDataManager.
 */
package app.analytics;

import android.text.TextUtils;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.log.LogService;
import cn.galbelor.zuiyouLite.api.post.PostListService;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.config.CDNProbeConfigJson;
import cn.galbelor.zuiyouLite.roomdb.MainDbService;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import app.analytics2.EventTracker;
import app.callback.ResultCallback;
import app.net.apiconfig.ApiClient;
import app.task.scheduler.AppScheduler;

import rx.schedulers.Schedulers;

import java.util.HashMap;

import analytics2.StatLogger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import rx.functions.Action1;
import rx.functions.Func1;

public class DownloadDiagnostics {

    /**
     * Used as the xlog tag when reportPostFileDiagnosis2 writes the posted data to the debug log.
     */
    public static String TAG = "DownloadReporter";

    /**
     * Sends an "uploadfailed" diagnostic with the throwable's toString text, and a null throwable
     * sends nothing. A JSONException while building is printed, and the object is still posted
     * with whatever keys were set before it.
     */
    public static void reportUploadFailure(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", "uploadfailed");
            json.put("error", throwable.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance();
        // Both subscription and delivery use the io scheduler, so neither callback runs on the
        // caller's thread. Success is ignored and a failure only logs its message.
        ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                .reportVideoCDNDiagnosis(json)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.log(throwable.getMessage());
                    }
                });
    }

    /**
     * Posts a "video_detect" diagnostic carrying the probe result, and an empty or null result
     * sends nothing. configJson is read without a null check, so it must be non-null once the
     * result is non-empty.
     */
    public static void reportVideoDetect(String detectResult, boolean isForceDetect, final CDNProbeConfigJson configJson) {
        if (TextUtils.isEmpty(detectResult))
            return;

        JSONObject json = new JSONObject();
        try {
            // error_url is added only when non-empty, error_from only when positive, and
            // force_detect only as 1 for a forced probe. For example, from 0 with a forced probe
            // gives type, result and force_detect but no error_from.
            if (!TextUtils.isEmpty(configJson.getErrorUrl()))
                json.put("error_url", configJson.getErrorUrl());
            if (configJson.getFrom() > 0)
                json.put("error_from", configJson.getFrom());
            if (isForceDetect)
                json.put("force_detect", 1);

            json.put("type", "video_detect");
            json.put("result", detectResult);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.getInstance()
                .createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                .reportVideoCDNDiagnosis(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AppScheduler.getScheduler())
                .subscribe(new Action1<Void>() {
                       @Override
                       public void call(Void aVoid) {
                           // The callback is read from ConfigDataManager when the response
                           // arrives, not when the report was started. A callback set or cleared
                           // in between is the one notified, and a null callback is skipped.
                           final ResultCallback resultCallback = ConfigDataManager.getInstance().getCallback();
                           if (null != resultCallback) {
                               resultCallback.onSuccess();
                           }
                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error is logged first and then handed to the same late-read
                                // callback's onError.
                                ErrorLogger.log(throwable.getMessage());
                                final ResultCallback resultCallback = ConfigDataManager.getInstance().getCallback();
                                if (null != resultCallback) {
                                    resultCallback.onError(throwable);
                                }
                            }
                        });

    }

    /**
     * 下载完成上报
     */
    public static void reportDownloadFinish(final long size, final int time, final String urlKey) {
        // Reports a finished download through PostListService.downloadFinishReport. observeOn
        // right after just(1) moves the map, including the database lookup, onto the io scheduler,
        // and the request follows from there. Every result and error ends in an empty subscriber
        // method.
        Observable.just(1)
                .observeOn(Schedulers.io())
                .map(new Func1<Integer, HashMap>() {
                    @Override
                    public HashMap call(Integer integer) {
                        HashMap map = new HashMap();
                        map.put("size", size);
                        map.put("time", time);
                        // src is always "index" for this report.
                        map.put("src", "index");
                        map.put("url", urlKey);
                        PostDataBean pbr = MainDbService.instance.getPostDataByUrl(urlKey);
                        if (pbr != null) {
                            // When the stored post has a nonzero fakeId, that id is sent as pid
                            // and the real postId as rid; otherwise pid is postId and rid is 0.
                            // For example, fakeId 5 with postId 9 gives pid 5 and rid 9, while
                            // fakeId 0 with postId 9 gives pid 9 and rid 0.
                            if (pbr.fakeId != 0) {
                                map.put("pid", pbr.fakeId);
                                map.put("rid", pbr.postId);
                            } else {
                                map.put("pid", pbr.postId);
                                map.put("rid", 0);
                            }
                            // With no post stored for the URL, pid, rid and res_type are all left
                            // out, and only size, time, src and url are sent.
                            map.put("res_type", pbr.isVideoPost() ? 2 : 1);
                        }
                        return map;
                    }
                })
                .flatMap(new Func1<HashMap, Observable<EmptyJson>>() {
                    @Override
                    public Observable<EmptyJson> call(HashMap params) {
                        // The raw map is wrapped in a JSONObject with the boxed numbers and
                        // strings put above as its values.
                        return ApiClient.create(PostListService.class).downloadFinishReport(new JSONObject(params));
                    }
                })
                .subscribe(new Subscriber<EmptyJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EmptyJson emptyJson) {
                    }
                });
    }

    /**
     * Posts a "downloadsuccess" diagnostic to the stat domain. subscribeOn(io) starts the whole
     * chain on the io scheduler, so both the database lookup and the request run there.
     */
    public static void reportDownloadSuccess(final long size, final int time, final String urlKey) {
        Observable.just(1)
            .subscribeOn(Schedulers.io())
            .map(new Func1<Integer, JSONObject>() {
                @Override
                public JSONObject call(Integer integer) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "downloadsuccess");
                        jsonObject.put("size", size);
                        jsonObject.put("time", time);
                        jsonObject.put("url", urlKey);
                        PostDataBean pbr = MainDbService.instance.getPostDataByUrl(urlKey);
                        if (pbr != null) {
                            jsonObject.put("pid", pbr.postId);
                            // Unlike reportDownloadFinish, pid here is always the stored postId
                            // and no rid is sent.
                            jsonObject.put("res_type", pbr.isVideoPost() ? 2 : 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return jsonObject;
                }
            })
            .flatMap(new Func1<JSONObject, Observable<Void>>() {
                @Override
                public Observable<Void> call(JSONObject report) {
                    ApiClient.getInstance();
                    return ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                            .reportVideoCDNDiagnosis(report);
                }
            })
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void unused) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A failed post only logs the throwable's message.
                    ErrorLogger.log(throwable.getMessage());
                }
            });
    }

    /**
     * Posts the given JSON as a post-file diagnosis and writes the same JSON to the debug xlog
     * under TAG without waiting for the request. data is used without a null check, and the
     * request's result and error are both ignored.
     */
    public static void reportPostFileDiagnosis2(final JSONObject data) {
        ApiClient.getInstance();
        ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                .reportPostFileDiagnosis(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<EmptyJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(EmptyJson result) {

                    }
                });
        XlogLogger.logDebug(TAG, data.toString());
    }

    /**
     * 游客信息存储失败
     */
    public static void reportGuestInfoSaveFailure(Throwable throwable, String guest_info_server) {
        // Posts a "save_guestinfo_failed" diagnostic. Unlike the other failure reports, a null
        // throwable still sends the report, just without the error key. guest_info_server is added
        // only when non-empty.
        JSONObject data = new JSONObject();
        try {
            data.put("type", "save_guestinfo_failed");
            if (throwable != null)
                data.put("error", throwable.toString());
            if (!TextUtils.isEmpty(guest_info_server))
                data.put("guest_info_server", guest_info_server);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                .reportVideoCDNDiagnosis(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.log(throwable.getMessage());
                    }
                });

    }

    /**
     * Sends a "downloadfailed" diagnostic, and a null throwable sends nothing.
     */
    public static void reportDownloadError(String urlKey, final Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // subscribeOn(io) runs the JSON building, including its database lookup, and the post on
        // the io scheduler.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> buildDownFailedJson(urlKey, throwable))
                .flatMap(new Func1<JSONObject, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(JSONObject report) {
                        ApiClient.getInstance();
                        return ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class)
                                .reportVideoCDNDiagnosis(report);
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.log(throwable.getMessage());
                    }
                });
    }

    /**
     * Logs a "download" event labelled "page" with the page name as the button parameter. The
     * open-list, profile and post helpers call it with the fixed names "download_list", "profile"
     * and "post".
     */
    public static void reportDownloadPage(String from, String page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("button", page);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "download", "page", from, params);
    }

    public static void reportOpenDownloadList(String from) {
        reportDownloadPage(from, "download_list");
    }

    /**
     * A download the user started: the post, the media type (1 image, 2 video) and the button.
     */
    public static void reportDownload(long postId, int mediaType, String button, String from) {
        // Logs a "download" event labelled "post" with the post id, media type and button, passed
        // through as given.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", postId);
        params.put("type", mediaType);
        params.put("button", button);
        StatLogger.statWithContext(BaseApplication.getAppContext(), "download", "post", from, params);
    }

    public static void reportProfilePage(String from) {
        reportDownloadPage(from, "profile");
    }

    public static void reportPostPage(String from) {
        reportDownloadPage(from, "post");
    }

    /**
     * Delegates with an empty refer key, which reportResourceWithRefer treats as absent, so no
     * refer parameter is sent.
     */
    public static void reportResource(long pid, int res_type, String resource, String from) {
        reportResourceWithRefer(pid, res_type, resource, from, "");
    }

    public static void reportResourceWithRefer(long pid, int res_type, String resource, String from, String refer_key) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", pid);
        params.put("res_type", res_type);
        params.put("resource", resource);
        // refer is sent only when non-empty.
        if (!TextUtils.isEmpty(refer_key)) {
            params.put("refer", refer_key);
        }
        StatLogger.statWithContext(BaseApplication.getAppContext(), "download", "resource", from, params);
        // After the resource event is logged, EventTracker.trackResume is called.
        EventTracker.trackResume();
    }

    /**
     * Works like reportResourceWithRefer but also adds from_page when it is non-empty. It logs the
     * same "download"/"resource" event and then calls EventTracker.trackResume.
     */
    public static void reportResourceFull(long pid, int res_type, String resource, String from, String refer_key, String from_page) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pid", pid);
        params.put("res_type", res_type);
        params.put("resource", resource);
        if (!TextUtils.isEmpty(refer_key)) {
            params.put("refer", refer_key);
        }
        if (!TextUtils.isEmpty(from_page)) {
            params.put("from_page", from_page);
        }
        StatLogger.statWithContext(BaseApplication.getAppContext(), "download", "resource", from, params);
        EventTracker.trackResume();
    }

    //构造上报下载失败的参数
    public static JSONObject buildDownFailedJson(String urlKey, Throwable throwable) {
        // Builds the failure JSON with url, type and error, plus pid and res_type when a post is
        // stored for the URL. Any Throwable raised while building, including one from the database
        // lookup, is caught and printed. The method therefore returns the keys put before the
        // failure instead of throwing. For example, a null throwable fails at its toString call
        // and leaves only url and type.
        JSONObject json = new JSONObject();

        try {
            json.put("url", urlKey);
            json.put("type", "downloadfailed");
            json.put("error", throwable.toString());
            PostDataBean post = MainDbService.instance.getPostDataByUrl(urlKey);
            if (post != null) {
                json.put("pid", post.postId);
                json.put("res_type", post.isVideoPost() ? 2 : 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return json;
    }

}
