package cn.galbelor.zuiyouLite.common.network.diagnosis;

import org.json.JSONObject;

import host.HostAddress;

import http.Body;
import http.HttpPost;

import reactive.Observable;

/**
 * Each endpoint posts one JSON object. The response body is ignored (Void).
 */
@HostAddress(hostAddress = "https://diagnosis.service.example")
public interface DiagnosisService {

    @HttpPost("/diagnosis/cdn/api")
    Observable<Void> apiStatReporter(@Body JSONObject stat);

    @HttpPost("/diagnosis/cdn/p2pprobe")
    Observable<Void> p2pReporter(@Body JSONObject stat);

    @HttpPost("/diagnosis/cdn/image")
    Observable<Void> imageStatReporter(@Body JSONObject stat);

    @HttpPost("/diagnosis/cdn/video")
    Observable<Void> videoStatReporter(@Body JSONObject stat);

    @HttpPost("/diagnosis/profiling")
    Observable<Void> profileStatReporter(@Body JSONObject stat);

}
