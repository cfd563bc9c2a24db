/*
 * Tracks each image request from submission through its network fetch, and builds an
 * ImageDownloadData record that is sent to the stat domain once it is complete and valid. Two
 * shared maps hold the state: imageDataByRequestId is keyed by request id, and requestIdsByUrl
 * lists the ids submitted for each URL. With the URL list, URL-level interceptor events (request,
 * response, extra data) reach every live request for that URL, after any https is rewritten to
 * http. The expected order is submitRequest, startNetworkFetch, interceptor request and response
 * calls for each attempted URL, one of succeed, fail or cancelNetworkFetch, and then a finish
 * call. The finish call removes the entries and passes the record to reportIfValid. Every method
 * that touches the maps is synchronized on the class, and the LinkedLists stored as values depend
 * on that lock rather than on the concurrent maps.
 */
package cn.galbelor.zuiyouLite.common.fresco;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.galbelor.zuiyouLite.api.log.LogService;
import cn.galbelor.zuiyouLite.common.instance.ConfigDataManager;
import cn.galbelor.zuiyouLite.json.EmptyJson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.apiconfig.ApiClient;

import org.json.JSONObject;

import rx.Observable;

import request.JsonRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.collections.CollectionUtils;

public class FrescoImageNetFetchRecorder {

    /**
     * Holds live records only. The finish methods remove the entry, so later events for that id
     * find nothing and are ignored.
     */
    public static Map<String, ImageDownloadData> imageDataByRequestId = new ConcurrentHashMap<>();
    /**
     * The lists are LinkedLists created in submitRequest; each submit appends its id, so one URL
     * can list several ids.
     */
    public static Map<String, List<String>> requestIdsByUrl = new ConcurrentHashMap<>();
    /**
     * Sends a record as JSON to reportImageDiagnosis on the stat domain, calling ApiClient.init on
     * every send before the client is built.
     */
    public static JsonRequest<FrescoImageNetFetchRecorder.ImageDownloadData, EmptyJson> reportSender = new JsonRequest<ImageDownloadData, EmptyJson>() {
        @Override
        public Observable<EmptyJson> buildRequest(JSONObject paramsJsonObject) {
            ApiClient.init();
            return ApiClient.createRaw(ConfigDataManager.getInstance().getStatDomain(), LogService.class).reportImageDiagnosis(paramsJsonObject);
        }
    };

    /**
     * Removes the record, stamps the cancel end time and reason, and drops the whole id list for
     * its URL, which also detaches any other requests registered under that URL. allCost is not
     * recomputed here, so the record is valid only if a network-fetch stage already set it.
     */
    public synchronized static void finishCancel(String requestsId, String disCardReason) {
        ImageDownloadData data = imageDataByRequestId.remove(requestsId);
        if (data != null) {
            data.recordFinalCancel(disCardReason);
            requestIdsByUrl.remove(data.urlInFresco);
        }
        reportIfValid(data);
    }

    /**
     * Same as finishCancel, but records status 1 (failed).
     */
    public synchronized static void finishFailed(String requestsId, String disCardReason) {
        ImageDownloadData data = imageDataByRequestId.remove(requestsId);
        if (data != null) {
            data.recordFinalFailed(disCardReason);
            requestIdsByUrl.remove(data.urlInFresco);
        }
        if (data != null && !data.isValid()) {
        }
        reportIfValid(data);
    }

    /**
     * Removes the record and the id list for requestUrl without changing the record, whose status
     * comes from the network-fetch stage. If requestUrl differs from the submitted URL, the
     * submitted URL's list stays in place.
     */
    public synchronized static void finishRequest(String requestsId, String requestUrl) {
        ImageDownloadData data = imageDataByRequestId.remove(requestsId);
        requestIdsByUrl.remove(requestUrl);
        if (data != null && !data.isValid()) {
        }
        reportIfValid(data);
    }

    /**
     * 给该 url 下登记的所有请求附加数据：type 为 0 时仅在不存在时插入，为 1 时覆盖
     */
    public synchronized static void addExtraData(String urlInFrescoHttp, String key, Object value, int type) {
        try {
            if (TextUtils.isEmpty(urlInFrescoHttp)) return;
            // Every "https" in the string becomes "http". The lookup succeeds only if
            // submitRequest registered the URL in this rewritten form.
            urlInFrescoHttp = urlInFrescoHttp.replace("https", "http");

            List<String> requestIdList = requestIdsByUrl.get(urlInFrescoHttp);

            if (requestIdList != null) {
                for (String requestId : requestIdList) {
                    if (!TextUtils.isEmpty(requestId)) {

                        ImageDownloadData data = imageDataByRequestId.get(requestId);

                        if (data != null) {
                            // Other type values are ignored, and any Throwable in this method is
                            // swallowed by the catch below.
                            switch (type) {
                                case 0:
                                    data.insertIfNotExist(key, value);
                                    break;
                                case 1:
                                    data.updateValue(key, value);
                                    break;
                            }
                        }
                    }
                }
            }


        } catch (Throwable t) {

        }
    }

    /**
     * Resubmitting an id replaces its record with a fresh one and appends the id to the URL list
     * again.
     */
    public synchronized static void submitRequest(String requestId, String urlInFresco) {
        imageDataByRequestId.remove(requestId);
        ImageDownloadData data = new ImageDownloadData();
        data.recordSubmit(requestId, urlInFresco);
        imageDataByRequestId.put(requestId, data);
        List<String> list = requestIdsByUrl.get(urlInFresco);
        if (list == null) {
            list = new LinkedList<>();
            requestIdsByUrl.put(urlInFresco, list);
        }
        list.add(requestId);
    }

    /**
     * Adds a new attempt entry to every live record for this URL. Records not yet marked as
     * network fetches ignore it, and the entry stores the original URL, not the rewritten one.
     */
    public synchronized static void recordInterceptorRequest(String url) {
        try {

            if (TextUtils.isEmpty(url)) return;

            String urlInFrescoHttp = url.replace("https", "http");

            List<String> idList = requestIdsByUrl.get(urlInFrescoHttp);

            if (idList != null) {
                for (String requestId : idList) {

                    if (!TextUtils.isEmpty(requestId)) {

                        ImageDownloadData data = imageDataByRequestId.get(requestId);

                        if (data != null) {
                            data.recordImageUrlInterceptorRequest(url);
                        }
                    }
                }
            }


        } catch (Throwable t) {

        }

    }


    /**
     * Passes the response to each live record for the URL. Only attempt entries whose url equals
     * the original string, ignoring case, and that have no response yet are updated.
     */
    public synchronized static void recordInterceptorResponse(String url, int statusCode, long contentLength, String errMsg) {
        try {

            if (TextUtils.isEmpty(url)) return;

            String urlInFrescoHttp = url.replace("https", "http");

            List<String> idList = requestIdsByUrl.get(urlInFrescoHttp);

            if (idList != null) {
                for (String requestId : idList) {
                    if (!TextUtils.isEmpty(requestId)) {
                        ImageDownloadData data = imageDataByRequestId.get(requestId);
                        if (data != null) {
                            data.recordImageUrlInterceptorResponse(url, statusCode, contentLength, errMsg);
                        }
                    }
                }
            }

        } catch (Throwable t) {

        }

    }

    /**
     * Must come before the interceptor calls: until isRequestByNet is set, attempts and responses
     * are dropped and the record can never become valid.
     */
    public synchronized static void startNetworkFetch(String requestId) {
        ImageDownloadData data = imageDataByRequestId.get(requestId);
        if (data != null) {
            data.recordNetworkFetch();
        }
    }

    public synchronized static void cancelNetworkFetch(String requestId, String disCardReason) {
        ImageDownloadData data = imageDataByRequestId.get(requestId);
        if (data != null) {
            data.recordNetworkFetchCancel(disCardReason);
        }
    }

    public synchronized static void failNetworkFetch(String requestId, String disCardReason) {
        ImageDownloadData data = imageDataByRequestId.get(requestId);
        if (data != null) {
            data.recordNetworkFetchFailed(disCardReason);
        }
    }

    /**
     * respLength is stored as imageFrescoSize only when it is not negative.
     */
    public static synchronized void succeedNetworkFetch(String requestId, long respLength) {
        ImageDownloadData data = imageDataByRequestId.get(requestId);
        if (data != null) {
            data.recordNetworkFetchSuccess(respLength);
        }
    }

    /**
     * Not synchronized itself; it is called from the finish methods after they have removed the
     * record from the maps. A null record, an invalid one or a disabled config switch sends
     * nothing.
     */
    public static void reportIfValid(ImageDownloadData imageDownloadData) {

        //如果数据有效，且开关打开， 上传数据
        if (imageDownloadData != null && imageDownloadData.isValid() && ConfigDataManager.getInstance().isImageReportEnabled()) {
            reportSender.send(imageDownloadData);
        }
    }

    /**
     * Serialized under the SerializedName names. Fields with Expose false stay local.
     */
    @Keep
    public static class ImageDownloadData {

        @Expose(serialize = false, deserialize = false)
        public String requestId;

        @SerializedName("url")
        public String urlInFresco;

        //0 是 网络加载 1 失败  2 中断 -1 无效
        @SerializedName("load_status")
        public int loadType = -1;

        @Expose(serialize = false, deserialize = false)
        public boolean isRequestByNet = false;

        /**
         * Set from uptimeMillis, so the values are unaffected by wall-clock changes; 0 means the
         * stage has not been recorded.
         */
        @Expose(serialize = false, deserialize = false)
        public long netFetchStartMs;

        @Expose(serialize = false, deserialize = false)
        public long netFetchEndMs;

        /**
         * End minus start of the network fetch, set only by the three recordNetworkFetch outcome
         * methods.
         */
        @SerializedName("cost_time_all")
        public long allCost = 0L;

        /**
         * Keeps the first positive Content-Length from a matched response; imageFrescoSize is set
         * separately by succeedNetworkFetch.
         */
        @SerializedName("image_size")
        public long imageSize = 0L;

        @SerializedName("image_size_in_fresco")
        public long imageFrescoSize = 0L;

        @SerializedName("final_error_reason")
        public String errMsg = "";

        @SerializedName("record_list")
        public List<UrlRecordData> urlRecordDataList;

        /**
         * Set true by SortOutReportData when more than one attempt entry was recorded.
         */
        @SerializedName("switch")
        public boolean isSwitched = false;

        /**
         * Filled through addExtraData; insertIfNotExist and updateValue both lock on this map.
         */
        @SerializedName("ext_data")
        public HashMap<String, Object> httpEventData;

        public ImageDownloadData() {
            netFetchStartMs = 0L;
            netFetchEndMs = 0L;

            urlRecordDataList = new LinkedList<>();
            httpEventData = new HashMap<>();
        }

        /**
         * Copies the final outcome onto the last attempt entry, giving it netFetchEndMs as its end
         * time and a cost measured from its own start. Example: a fetch starts at 1 000, attempts
         * begin at 1 010 and 1 200, and success comes at 1 500. The last entry gets costTime 300,
         * allCost is 500 and isSwitched becomes true. Records that were not fetched over the
         * network are left untouched.
         */
        public void SortOutReportData() {
            if (!isRequestByNet) {
                return;
            }

            if (loadType == 0) {
                if (!CollectionUtils.isEmpty(urlRecordDataList)) {
                    UrlRecordData urlRecordData = urlRecordDataList.get(urlRecordDataList.size() - 1);
                    urlRecordData.setFinalSuccessStatus(loadType, netFetchEndMs);
                }
            } else if (loadType == 1) {
                if (!CollectionUtils.isEmpty(urlRecordDataList)) {
                    UrlRecordData urlRecordData = urlRecordDataList.get(urlRecordDataList.size() - 1);
                    urlRecordData.setFinalFailedStatus(loadType, netFetchEndMs, errMsg);
                }
            } else if (loadType == 2) {
                if (!CollectionUtils.isEmpty(urlRecordDataList)) {
                    UrlRecordData urlRecordData = urlRecordDataList.get(urlRecordDataList.size() - 1);
                    urlRecordData.setFinalCancelStatus(loadType, netFetchEndMs, errMsg);
                }
            }


            if (!CollectionUtils.isEmpty(urlRecordDataList)) {
                if (urlRecordDataList.size() > 1) {
                    isSwitched = true;
                }
            }

        }

        public void insertIfNotExist(String key, Object value) {
            synchronized (httpEventData) {
                if (!httpEventData.containsKey(key)) {
                    httpEventData.put(key, value);
                }
            }
        }

        /**
         * A record is sent only if it has a URL, has a final status, went through the network
         * stage with a positive duration and logged at least one attempt. A fetch that starts and
         * ends in the same millisecond has allCost 0 and is dropped.
         */
        public boolean isValid() {
            if (!TextUtils.isEmpty(urlInFresco)
                    && loadType != -1
                    && isRequestByNet
                    && allCost > 0
                    && urlRecordDataList != null
                    && urlRecordDataList.size() > 0
            ) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Updates the end time, reason and status, but neither allCost nor the attempt entries, so
         * the last entry keeps the state set earlier.
         */
        public void recordFinalCancel(String disCardReason) {
            netFetchEndMs = SystemClock.uptimeMillis();
            errMsg = disCardReason;
            loadType = 2;
        }


        public void recordFinalFailed(String disCardReason) {
            netFetchEndMs = SystemClock.uptimeMillis();
            errMsg = disCardReason;
            loadType = 1;
        }

        /**
         * Entries are appended in call order, and SortOutReportData treats the last one as the
         * final attempt.
         */
        public void recordImageUrlInterceptorRequest(String url) {
            if (isRequestByNet) {
                UrlRecordData data = new UrlRecordData();
                data.setRequestData(url);
                urlRecordDataList.add(data);
            }
        }

        public void recordImageUrlInterceptorResponse(String url, int statusCode, long contentLength, String errMsg) {

            if (!isRequestByNet) {
                return;
            }

            boolean isSetSucceed = false;

            // Every matching unanswered entry is updated, not just the first, so two pending
            // attempts for the same URL both take this response.
            for (UrlRecordData urlRecordData : urlRecordDataList) {
                if (urlRecordData.url.equalsIgnoreCase(url)) {
                    if (!urlRecordData.getHasSetResponseInfo()) {
                        urlRecordData.setResponseData(url, statusCode, errMsg);
                        isSetSucceed = true;
                    }
                }
            }

            if (isSetSucceed) {
                // Example: responses with lengths -1, then 2048, then 4096 leave imageSize at
                // 2048.
                if (imageSize <= 0 && contentLength > 0) {
                    imageSize = contentLength;
                }
            }
        }

        public void recordNetworkFetch() {
            isRequestByNet = true;
            netFetchStartMs = SystemClock.uptimeMillis();
        }

        /**
         * Cancel, failure and success follow the same steps: stamp the end time, compute allCost
         * from netFetchStartMs, set the status, then call SortOutReportData.
         */
        public void recordNetworkFetchCancel(String disCardReason) {
            netFetchEndMs = SystemClock.uptimeMillis();
            allCost = netFetchEndMs - netFetchStartMs;
            errMsg = disCardReason;
            loadType = 2;

            SortOutReportData();
        }

        public void recordNetworkFetchFailed(String disCardReason) {
            netFetchEndMs = SystemClock.uptimeMillis();
            allCost = netFetchEndMs - netFetchStartMs;
            errMsg = disCardReason;
            loadType = 1;

            SortOutReportData();
        }

        public void recordNetworkFetchSuccess(long respLength) {
            netFetchEndMs = SystemClock.uptimeMillis();
            allCost = netFetchEndMs - netFetchStartMs;

            // A negative length leaves imageFrescoSize at its previous value, 0 by default.
            if (respLength >= 0) {
                imageFrescoSize = respLength;
            }
            loadType = 0;

            SortOutReportData();
        }

        public void recordSubmit(String requestId, String urlInFresco) {
            this.requestId = requestId;
            this.urlInFresco = urlInFresco;
        }

        public void updateValue(String key, Object value) {
            synchronized (httpEventData) {
                httpEventData.put(key, value);
            }
        }

        @Keep
        public static class UrlRecordData {

            @SerializedName("url")
            public String url;

            @Expose(serialize = false, deserialize = false)
            public long startTime;

            @Expose(serialize = false, deserialize = false)
            public long endTime;

            @SerializedName("cost_time")
            public long costTime = 0L;

            //0 是 网络加载 1 失败  2 中断 -1 无效
            @SerializedName("load_status")
            public int loadType = -1;

            @SerializedName("response_code")
            public int responseCode = -1;

            @SerializedName("error_reason")
            public String expMsg;

            public UrlRecordData() {
                url = "";
                startTime = 0L;
                endTime = 0L;
                costTime = 0L;
                loadType = -1;
                responseCode = -1;
                expMsg = "";
            }

            /**
             * Any status other than -1 counts as answered, so an entry already finalised by
             * SortOutReportData also refuses later responses.
             */
            public boolean getHasSetResponseInfo() {
                return loadType != -1;
            }

            /**
             * Fills the error reason only when none was set by an earlier response, unlike
             * setFinalFailedStatus, which always overwrites it.
             */
            public void setFinalCancelStatus(int loadType, long cancelTime, String errMsg) {
                this.loadType = loadType;
                endTime = cancelTime;
                costTime = endTime - startTime;
                if (TextUtils.isEmpty(expMsg)) {
                    expMsg = errMsg;
                }
            }

            public void setFinalFailedStatus(int loadType, long cancelTime, String errMsg) {
                this.loadType = loadType;
                endTime = cancelTime;
                costTime = endTime - startTime;
                expMsg = errMsg;
            }

            public void setFinalSuccessStatus(int loadType, long succeedTime) {
                this.loadType = loadType;
                endTime = succeedTime;
                costTime = endTime - startTime;
            }

            public void setRequestData(String url) {
                this.url = url;
                startTime = SystemClock.uptimeMillis();
            }

            /**
             * The status depends on errMsg alone: an empty message gives 0 whatever the code, so a
             * 404 with no message is recorded as 0, and any message gives 1. The url parameter is
             * not stored.
             */
            public void setResponseData(String url, int statusCode, String errMsg) {

                this.responseCode = statusCode;
                this.expMsg = errMsg;
                endTime = SystemClock.uptimeMillis();

                if (!TextUtils.isEmpty(expMsg)) {
                    loadType = 1;
                } else {
                    loadType = 0;
                }

                costTime = endTime - startTime;
            }
        }
    }


}
