/*
 * Posts a JSON body to /setting/get_location_v2 and parses the reply into IpLocator.IpInfo when
 * subscribed.
 */
package cn.galbelor.zuiyouLite.api.isp;

import app.geo.IpLocator;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IspServices {

    @POST("/setting/get_location_v2")
    Observable<IpLocator.IpInfo> config(@Body JSONObject object);
}
