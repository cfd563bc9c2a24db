package app.isp;

import app.geo.IpLocator;
import app.net.apiconfig.ApiClient;

import cn.galbelor.zuiyouLite.api.isp.IspServices;

import org.json.JSONObject;

import ut.d_2;

public class IspRequests {
    /**
     * Builds the request from an empty JSON config. The getInstance() result is discarded and only
     * the call is kept.
     */
    public static d_2<IpLocator.IpInfo> requestIspInfo() {
        ApiClient.getInstance();
        return ApiClient.create(IspServices.class).config(new JSONObject()).S(cu.a_2.c()).B(xt.a_2.b());
    }
}
