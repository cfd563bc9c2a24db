/*
 * Declares one parameterless POST for a location setting. Its reply is left as an untyped Object,
 * which callers must inspect themselves.
 */
package cn.galbelor.zuiyouLite.api.setting;

import retrofit2.http.POST;

import rx.Observable;

public interface SettingService {
    @POST("/setting/get_location")
    Observable<Object> getLocation();
}
