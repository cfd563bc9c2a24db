/*
 * Retrofit endpoint that POSTs to the splash config path and returns the untyped response in an
 * ApiCall.
 */
package cn.galbelor.zuiyouLite.feature.splash.net.activity;

import retrofit2.http.POST;

import async.ApiCall;

public interface ActivityService {
    @POST("/config/splash_v2")
    ApiCall<Object> activitySplash();
}
