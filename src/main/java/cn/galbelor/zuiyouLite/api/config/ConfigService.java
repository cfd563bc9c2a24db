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

import net.CalendarTaskStore;

import http.Body;
import http.HttpPost;

import rx.Observable2;

/**
 * Each method maps to one POST endpoint. The annotation path, not the method name, decides which
 * server call is made.
 */
public interface ConfigService {

    @HttpPost("/version/update")
    Observable2<JSONObject> versionUpdate(@Body JSONObject object);

    @HttpPost("config/get_update_info")
    Observable2<ForceUpdateInfo> versionConfigUpdate();

    @HttpPost("/activity/splash")
    Observable2<SplashConfigJson> getSplashConfig(@Body JSONObject object);

    /**
     * This overload of the splash request above uses a different endpoint, sends no body, and
     * yields a SplashConfigModel instead of a SplashConfigJson.
     */
    @HttpPost("/config/splash_config")
    Observable2<SplashConfigModel> getSplashConfig();

    @HttpPost("/config/duanzi_template ")
    Observable2<TemplateConfigJson> template();

    /**
     * The result is an untyped Object, so callers must read its structure themselves.
     */
    @HttpPost("/config/gray")
    Observable2<Object> getGrayConfig();

    @HttpPost("/config/get")
    Observable2<AppConfigJson> getAppConfig(@Body JSONObject object);

    @HttpPost("short/explain")
    Observable2<ExplainUrlModel> getExplainedUrl(@Body JSONObject object);

    @HttpPost("/share/content")
    Observable2<ShareInfo> getShareConfig(int showProgress, int sceneId, int postId);

    @HttpPost("/config/cdn_resolve")
    Observable2<JSONObject> getCDNResolveConfig();

    @HttpPost("/config/get_app_detect")
    Observable2<AppDetectList> checkAppDetectList();

    @HttpPost("config/get_cdn_extra_host_ips")
    Observable2<VideoHostIpsConfigJson> getExtHostListConfig();


    @HttpPost("/smartdns/get")
    Observable2<SmartDnsConfigJson> getSmartDns(@Body JSONObject object);


    /**
     * No request body is sent, and the EmptyJson reply carries no fields, so only success or
     * failure is observable.
     */
    @HttpPost("/config/update_praise_alert")
    Observable2<EmptyJson> reportPraiseDlgTime();

    @HttpPost("config/update_alert_time")
    Observable2<EmptyJson> reportVersionUpdateShown();

    @HttpPost("/config/get_api_detect_info")
    Observable2<ApiProbeConfigJson> getAPIProbe();

    @HttpPost("/config/get_cdn_detect_info")
    Observable2<CDNProbeConfigJson> getCDNProbe();

    /**
     * Returns CalendarTaskStore rather than Observable2, unlike the other calls here.
     */
    @HttpPost("/config/cdn_dispatch")
    CalendarTaskStore<Object> getCDNDispatch();

    @HttpPost("config/get_recommend_interests")
    Observable2<SelectInterestDataManager.InterestConfig> interestUpdateData(@Body JSONObject object);
}
