/*
 * Declares the Retrofit POST endpoints for fetching and reporting app configuration. These cover
 * version updates, splash settings, templates, app, CDN and DNS config, short-link expansion,
 * probes and interest recommendations. Retrofit builds the implementation from the annotations.
 * Each method returns an RxJava 1 Observable that sends the request when subscribed and parses the
 * reply into the declared type. Methods taking a JSONObject send it as the request body; the
 * no-argument ones post without one.
 */
package cn.galbelor.zuiyouLite.api.config;

import app.share.ShareInfo;

import cn.galbelor.zuiyouLite.common.instance.SelectInterestDataManager;
import cn.galbelor.zuiyouLite.data.update.ForceUpdateInfo;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.ExplainUrlModel;
import cn.galbelor.zuiyouLite.json.TemplateConfigJson;
import cn.galbelor.zuiyouLite.json.config.ApiProbeConfigJson;
import cn.galbelor.zuiyouLite.json.config.AppConfigJson;
import cn.galbelor.zuiyouLite.json.config.AppDetectList;
import cn.galbelor.zuiyouLite.json.config.CDNProbeConfigJson;
import cn.galbelor.zuiyouLite.json.config.SmartDnsConfigJson;
import cn.galbelor.zuiyouLite.json.config.SplashConfigJson;
import cn.galbelor.zuiyouLite.json.config.SplashConfigModel;
import cn.galbelor.zuiyouLite.json.config.VideoHostIpsConfigJson;

import org.json.JSONObject;


import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ConfigService {

    @POST("/version/update")
    Observable<JSONObject> versionUpdate(@Body JSONObject object);

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path instead of
     * the host root, unlike /version/update above.
     */
    @POST("config/get_update_info")
    Observable<ForceUpdateInfo> versionConfigUpdate();

    /**
     * getSplashConfig is overloaded. With a body it hits /activity/splash and yields
     * SplashConfigJson; without a body it hits /config/splash_config and yields SplashConfigModel.
     */
    @POST("/activity/splash")
    Observable<SplashConfigJson> getSplashConfig(@Body JSONObject object);

    @POST("/config/splash_config")
    Observable<SplashConfigModel> getSplashConfig();

    @POST("/config/duanzi_template ")
    Observable<TemplateConfigJson> template();

    /**
     * Typed Object, so the caller receives whatever the converter produces and must inspect its
     * shape itself.
     */
    @POST("/config/gray")
    Observable<Object> getGrayConfig();

    @POST("/config/get")
    Observable<AppConfigJson> getAppConfig(@Body JSONObject object);

    @POST("short/explain")
    Observable<ExplainUrlModel> getExplainedUrl(@Body JSONObject object);

    @POST("/share/content")
    Observable<ShareInfo> getShareConfig(int showProgress, int sceneId, int postId);

    @POST("/config/cdn_resolve")
    Observable<JSONObject> getCDNResolveConfig();

    @POST("/config/get_app_detect")
    Observable<AppDetectList> checkAppDetectList();

    @POST("config/get_cdn_extra_host_ips")
    Observable<VideoHostIpsConfigJson> getExtHostListConfig();


    @POST("/smartdns/get")
    Observable<SmartDnsConfigJson> getSmartDns(@Body JSONObject object);


    @POST("/config/update_praise_alert")
    Observable<EmptyJson> reportPraiseDlgTime();

    @POST("config/update_alert_time")
    Observable<EmptyJson> reportVersionUpdateShown();

    @POST("/config/get_api_detect_info")
    Observable<ApiProbeConfigJson> getAPIProbe();

    @POST("/config/get_cdn_detect_info")
    Observable<CDNProbeConfigJson> getCDNProbe();

    /**
     * Returns Observable rather than Observable, unlike the other calls here.
     */
    @POST("/config/cdn_dispatch")
    Observable<Object> getCDNDispatch();

    @POST("config/get_recommend_interests")
    Observable<SelectInterestDataManager.InterestConfig> interestUpdateData(@Body JSONObject object);
}
