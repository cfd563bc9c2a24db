package cn.galbelor.zuiyouLite.api.abtest;

import org.json.JSONObject;

import tt.o_2;

import ut.d_2;

public interface ABService {

    /**
     * Takes no arguments, and the config comes back as a raw JSONObject that callers must parse
     * themselves.
     */
    @o_2("/config/abtest")
    d_2<JSONObject> getConfig();

}
