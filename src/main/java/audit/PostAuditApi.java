/*
 * Builds JSON request bodies for the audit endpoints and passes them to a CommentAuditService
 * created once per instance by ApiClient. Each method starts from an object filled with common
 * parameters by ApiUrls.fillCommonParams, adds its own fields and returns the service's Observable
 * without subscribing to it. submitAudit packs post ids, comment ids grouped by parent id, and
 * per-key results into one body.
 */
package audit;

import androidx.collection.LongSparseArray;

import cn.galbelor.zuiyouLite.api.audit.CommentAuditService;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import java.util.ArrayList;
import java.util.List;

import analytics.log.ErrorLogger;
import app.net.apiconfig.ApiClient;
import app.net.domain.ApiUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class PostAuditApi {
    public final CommentAuditService commentAuditService = ApiClient.create(CommentAuditService.class);

    /**
     * 帖子审核详情
     *
     * @param pid    帖子id
     * @param source 来源
     * @return 帖子详情数据
     */
    public Observable<PostDetailJson> getAuditDetail(long pid, String source) throws JSONException {
        JSONObject json = new JSONObject();
        ApiUrls.fillCommonParams(json);
        // Under org.json put semantics, a null source removes the key instead of storing a null
        // value.
        json.put("source", source);
        json.put("pid", pid);
        return commentAuditService.auditDetail(json);
    }

    /**
     * 获取待审核的作品列表
     *
     * @return 待审核的作品列表数据
     */
    public Observable<AuditListJson> getAuditPostList() {
        JSONObject json = new JSONObject();
        ApiUrls.fillCommonParams(json);
        return commentAuditService.loadAuditPostList(json);
    }

    /**
     * 提交审核
     *
     * @param postList          作品列表
     * @param parentIdArray     评论id数组
     * @param commentResultList 评论审核结果
     * @return 空数据
     */
    public Observable<EmptyJson> submitAudit(List<PostDataBean> postList, LongSparseArray<ArrayList<Long>> parentIdArray, LongSparseArray<Integer> commentResultList) {
        JSONObject json = new JSONObject();
        ApiUrls.fillCommonParams(json);
        try {
            // A null or empty postList leaves pids out of the body instead of sending an empty
            // array.
            if (postList != null && !postList.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (PostDataBean dataBean : postList) {
                    jsonArray.put(dataBean.postId);
                }
                json.put("pids", jsonArray);
            }

            // rid_data is only written when there are comment results, so parent ids sent without
            // any results are dropped.
            if (commentResultList != null && !commentResultList.isEmpty()) {
                if (parentIdArray != null && !parentIdArray.isEmpty()) {
                    JSONObject jsonRidData = new JSONObject();
                    for (int i = 0; i < parentIdArray.size(); i++) {
                        JSONArray jsonArrayCommentId = new JSONArray();
                        long key = parentIdArray.keyAt(i);
                        List<Long> commentIdList = parentIdArray.get(key);
                        // A parent whose list is null or empty still gets a key with an empty
                        // array, e.g. parent 5 with no ids yields {"5":[]}.
                        if (commentIdList != null && !commentIdList.isEmpty()) {
                            for (long ids : commentIdList) {
                                jsonArrayCommentId.put(ids);
                            }
                        }
                        // JSON keys must be strings, so the long key is written in decimal, e.g.
                        // 42 becomes "42".
                        jsonRidData.put(String.valueOf(key), jsonArrayCommentId);
                    }
                    json.put("rid_data", jsonRidData);
                }

                JSONObject jsonCommentResult = new JSONObject();
                for (int i = 0; i < commentResultList.size(); i++) {
                    long key = commentResultList.keyAt(i);
                    int result = commentResultList.valueAt(i);
                    // Each result is stored under its sparse-array key, e.g. key 7 with result 1
                    // gives {"7":1}.
                    jsonCommentResult.put(String.valueOf(key), result);
                }
                json.put("result_data", jsonCommentResult);
            }
        } catch (JSONException e) {
            // A JSON failure is logged and the request is still sent with whatever fields were
            // added before it.
            ErrorLogger.log(e);
        }

        return commentAuditService.submitAudit(json);
    }

}
