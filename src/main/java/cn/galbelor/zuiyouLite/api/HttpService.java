package cn.galbelor.zuiyouLite.api;

import okhttp3.ResponseBody;

import qt.b_2;

import tt.a_2;
import tt.f_2;
import tt.i_2;
import tt.o_2;
import tt.x_2;

import ut.d_2;

public interface HttpService {

    @f_2
    d_2<ResponseBody> rxGet(@x_2 String url);

    @f_2
    b_2<ResponseBody> get(@x_2 String url);

    @o_2("{url}")
    d_2<ResponseBody> rxPost(@x_2 String url, @a_2 String body);

    @o_2("{url}")
    b_2<ResponseBody> post(@x_2 String url, @a_2 String body);

    /**
     * Overloads rxGet with a User-Agent string; the Void result means callers get no response body
     * back.
     */
    @f_2
    d_2<Void> rxGet(@x_2 String url, @i_2("User-Agent") String ua);

}
