package cn.galbelor.zuiyouLite.api.banner;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;

import app.banner2.BannerConfig;

import ut.d_2;

public interface BannerService {

    /**
     * The banner config comes back already typed as BannerConfig, not as raw JSON.
     */
    @o_2("/user/banner_list")
    d_2<BannerConfig> bannerList(@a_2 JSONObject body);

}
