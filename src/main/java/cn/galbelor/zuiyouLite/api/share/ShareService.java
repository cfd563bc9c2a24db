package cn.galbelor.zuiyouLite.api.share;

import app.share.ShareInfo;

import cn.galbelor.zuiyouLite.json.ShareReportJson;

import org.json.JSONObject;

import tt.Body;
import tt.POST;

import ut.d_2;

public interface ShareService {
    /**
     * The reply stays a raw JSONObject, unlike the typed replies of shareContent and shareReport.
     */
    @POST("/share/activate")
    d_2<JSONObject> shareActivate(@Body JSONObject params);

    @POST("/share/content")
    d_2<ShareInfo> shareContent(@Body JSONObject params);

    @POST("/share/appreport")
    d_2<ShareReportJson> shareReport(@Body JSONObject params);
}
