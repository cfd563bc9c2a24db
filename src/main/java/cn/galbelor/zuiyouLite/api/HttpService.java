/*
 * Retrofit calls to caller-supplied URLs that return the raw ResponseBody unparsed, either as an
 * rx Observable or as a Call the caller executes.
 */
package cn.galbelor.zuiyouLite.api;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpService {

    @GET
    Observable<ResponseBody> rxGet(@Url String url);

    @GET
    Call<ResponseBody> get(@Url String url);

    @POST
    Observable<ResponseBody> rxPost(@Url String url, @Body String body);

    @POST
    Call<ResponseBody> post(@Url String url, @Body String body);

    /**
     * Overload that sets the User-Agent header per call; the Void type means the response body is
     * discarded.
     */
    @GET
    Observable<Void> rxGet(@Url String url, @Header("User-Agent") String ua);

}
