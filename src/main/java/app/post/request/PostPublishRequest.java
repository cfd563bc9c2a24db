/*
 * Builds publish bodies for PublishPostService.publishNewPost. One is a text post with optional
 * audio. The other is a topic post that may carry a poll, uploaded image and video ids, and a
 * description of the draft's local media files. Both stamp localid with the current time in
 * milliseconds and copy the draft's page as from when it is non-empty.
 */
package app.post.request;

import android.text.TextUtils;

import app.collections.CollectionUtils;
import app.json.JsonArrayUtils;
import app.net.apiconfig.ApiClient;
import app.publish.draft.TopicDraft;
import rx.Observable;
import cn.galbelor.zuiyouLite.api.post.PublishPostService;
import cn.galbelor.zuiyouLite.data.media.LocalMedia;
import cn.galbelor.zuiyouLite.json.post.PublishPostJson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPublishRequest {

    public PublishPostService publishPostService;

    public PostPublishRequest() {
        ApiClient.ensureInitialized();
        publishPostService = ApiClient.create(PublishPostService.class);
    }

    /**
     * content is sent as given. The draft may be null, in which case no from is sent.
     */
    public Observable<PublishPostJson> publishTextPost(TopicDraft draft, String content, LocalMedia audio) {
        JSONObject param = new JSONObject();
        try {
            param.put("localid", System.currentTimeMillis());
            param.put("content", content);
            // Text posts use c_type 102 and never send tid or topic_name.
            param.put("c_type", 102);
            if (draft != null && !TextUtils.isEmpty(draft.page)) {
                param.put("from", draft.page);
            }
            // Audio is attached only when its uri is non-empty, as a nested object holding uri and
            // duration.
            if (audio != null && !TextUtils.isEmpty(audio.uri)){
                JSONObject aParm = new JSONObject();
                aParm.put("uri",audio.uri);
                aParm.put("dur",audio.duration);
                param.put("audio",aParm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return publishPostService.publishNewPost(param);
    }

    public Observable<PublishPostJson> publishPollPost(TopicDraft draft, long tid, String topicName, String content, List<Long> imgs, List<Long> videos) {
        JSONObject param = new JSONObject();
        try {
            param.put("localid", System.currentTimeMillis());
            param.put("tid", tid);
            param.put("content", content);
            param.put("topic_name", topicName);
            if (draft != null && !TextUtils.isEmpty(draft.page)) {
                param.put("from", draft.page);
            }
            // A draft with non-empty poll data makes this a vote post with c_type 2, sending its
            // title and each option in list order. No draft, no poll, or an empty poll gives
            // c_type 1.
            if (draft != null && draft.pollData != null && !draft.pollData.isEmptyData()) {
                //投票稿件
                param.put("c_type", 2);
                //投票主题
                param.put("vote_desc", draft.pollData.getTitle());
                //投票内容
                JSONArray votes = new JSONArray();
                for (int i = 0; i < draft.pollData.getItemList().size(); i++) {
                    votes.put(draft.pollData.getItemList().get(i));
                }
                param.put("vote_opts", votes);
            } else {
                //常规UGC
                param.put("c_type", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // imgs and videos each have their own try, so a failure on one still lets the other and
        // local_info be set. A null or empty list leaves its key out.
        if (imgs != null && !imgs.isEmpty()) {
            JSONArray jsonImgs = new JSONArray();
            JsonArrayUtils.addAllFrom(jsonImgs, imgs);
            try {
                param.put("imgs", jsonImgs);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (videos != null && !videos.isEmpty()) {
            JSONArray jsonVideos = new JSONArray();
            JsonArrayUtils.addAllFrom(jsonVideos, videos);
            try {
                param.put("videos", jsonVideos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //local上传的图片/视屏资源
        if (draft != null && CollectionUtils.isNotEmpty(draft.medias)) {
            JSONArray localMedias = new JSONArray();
            for (LocalMedia media : draft.medias) {
                if (media == null) {
                    continue;
                }
                try {
                    JSONObject medias = new JSONObject();
                    medias.put("id", media.id);
                    medias.put("type", media.resType);
                    medias.put("path", media.path);
                    medias.put("width", media.width);
                    medias.put("height", media.height);

                    localMedias.put(medias);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (localMedias.length() > 0) {
                try {
                    param.put("local_info", localMedias);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return publishPostService.publishNewPost(param);
    }
}
