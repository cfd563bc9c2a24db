package cn.galbelor.zuiyouLite.api.isp;

import app.geo.IpLocator;

import org.json.JSONObject;

import http.Body;
import http.HttpPost;

import rx.Observable2;

public interface IspServices {

    /**
     * The location lookup's reply is parsed into IpLocator.IpInfo.
     */
    @HttpPost("/setting/get_location_v2")
    Observable2<IpLocator.IpInfo> config(@Body JSONObject object);
}
