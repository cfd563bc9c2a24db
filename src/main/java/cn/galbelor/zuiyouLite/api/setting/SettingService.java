package cn.galbelor.zuiyouLite.api.setting;

import tt.POST;

import ut.d_2;

public interface SettingService {
    /**
     * The reply is typed Object, and no request body is sent.
     */
    @POST("/setting/get_location")
    d_2<Object> getLocation();
}
