/*
 * Base for uploaders that turn local media into server resource ids. convertMediaUrls sends the
 * image and video entries to the upload service. It then writes each returned id back onto its
 * LocalMedia and reports two id lists through the callback.
 */
package app.upload;

import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.upload.exception.UploadException;
import cn.galbelor.zuiyouLite.upload.http.UploadService;

import app.data.callback.MediaResource;

import app.json.JsonHelper;

import app.net.apiconfig.ApiClient;

import analytics.log.ErrorLogger;
import analytics.log.XlogLogger;

import upload.error.UploadExceptionMapper;

import rx.Subscriber;

import rx.schedulers.Schedulers;

import app.convert.UrlConvertCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaUrlConverter implements MediaUploader {

    public void convertMediaUrls(final List<LocalMedia> medias, String from, final UrlConvertCallback callback) {

        // With nothing to convert, onSuccess gets two null lists synchronously and no request is
        // made. The same happens below when no entry has type 1 or 2.
        if (medias == null || medias.isEmpty()) {
            callback.onSuccess(null, null);
            return;
        }

        ArrayList<MediaResource> resources = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            LocalMedia media = medias.get(i);
            // Only types 1 and 2 are sent. Other media stay in the list but are removed later
            // unless the response holds their resId.
            if (media.type == 1 || media.type == 2) {
                MediaResource mediaResource = new MediaResource();
                mediaResource.format = media.fmt;
                mediaResource.width = media.width;
                mediaResource.height = media.height;
                mediaResource.md5 = media.md5;
                mediaResource.resId = media.resId;
                mediaResource.resType = media.resType;
                mediaResource.opacity = media.rotate;
                mediaResource.uri = media.uri;
                mediaResource.thumbUri = media.videoThumbUrl;
                resources.add(mediaResource);
            }
        }

        if (resources.isEmpty()) {
            callback.onSuccess(null, null);
            return;
        }

        JSONObject params = new JSONObject();
        try {
            // The resources are serialized with JsonHelper and parsed again so the array nests
            // inside params. A JSONException here is only printed, and the request goes out
            // without the missing fields.
            params.put("res", new JSONArray(JsonHelper.toJsonString(resources)));
            params.put("type", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The work is subscribed on the IO scheduler with no observeOn, so the callbacks are not
        // moved to another scheduler here.
        ApiClient.create(UploadService.class).convertMediaUrl(params).subscribeOn(Schedulers.io()).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                XlogLogger.logDebug(getClass().getSimpleName(), "in convert urls's exception :" + ErrorLogger.getErrorMessage(e));
                if (callback != null) {
                    callback.onError(UploadExceptionMapper.toUploadException(e));
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // A null response, or one without resinfo, is reported as an UploadException.
                if (jsonObject == null || !jsonObject.has("resinfo")) {
                    if (callback != null) {
                        callback.onError(new UploadException("json convert to map error"));
                    }
                    XlogLogger.logDebug(getClass().getSimpleName(), "in convert urls's result: no data");
                    return;
                }
                JSONObject jsonMap = jsonObject.optJSONObject("resinfo");
                List<Long> idList = new ArrayList<>();
                List<Long> videoIdList = new ArrayList<>();
                // Walks the caller's list, not the filtered one, and removes media the response
                // does not mention, so medias must be a mutable list. Example: A is type 1 with
                // resId a, B is type 2 with resId b, and C is type 1 with resId c, while resinfo
                // maps a to 10 and b to 20. A.id becomes 10 and B.id becomes 20, C is removed,
                // idList is [10] and videoIdList is [10, 20].
                Iterator<LocalMedia> iterator = medias.iterator();
                while (iterator.hasNext()) {
                    LocalMedia media = iterator.next();
                    String key = media.resId;
                    JSONObject value = jsonMap.optJSONObject(key);
                    if (value != null) {
                        MediaResource mediaResource = JsonHelper.fromJsonObject(value, MediaResource.class);
                        long id = mediaResource.id;
                        media.id = id;
                        if (media.type == 1) {
                            idList.add(id);
                            videoIdList.add(id);
                        } else if (media.type == 2) {
                            videoIdList.add(id);
                        }
                    } else {
                        iterator.remove();
                    }
                }
                if (callback != null) {
                    callback.onSuccess(idList, videoIdList);
                }
            }
        });
    }
}
