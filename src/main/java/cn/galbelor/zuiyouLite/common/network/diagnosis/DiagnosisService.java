/*
 * Declares the Retrofit POST endpoints on the diagnosis host. Each takes a JSON body and emits no
 * payload. DiagnosisReporter uses the api and image endpoints, and DiagnosisProbe.report excludes
 * the api, image and video paths from its own records.
 */
package cn.galbelor.zuiyouLite.common.network.diagnosis;

import org.json.JSONObject;

import host.HostAddress;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@HostAddress(hostAddress = "https://diagnosis.service.example")
public interface DiagnosisService {

    @POST("/diagnosis/cdn/api")
    Observable<Void> apiStatReporter(@Body JSONObject stat);

    @POST("/diagnosis/cdn/p2pprobe")
    Observable<Void> p2pReporter(@Body JSONObject stat);

    @POST("/diagnosis/cdn/image")
    Observable<Void> imageStatReporter(@Body JSONObject stat);

    @POST("/diagnosis/cdn/video")
    Observable<Void> videoStatReporter(@Body JSONObject stat);

    @POST("/diagnosis/profiling")
    Observable<Void> profileStatReporter(@Body JSONObject stat);

}
