/*
 * Retrofit endpoints for the report-audit flow: loading the audit post list, loading one post's
 * detail, and submitting. Each call posts a JSONObject and returns a parsed Observable.
 */
package cn.galbelor.zuiyouLite.api.audit;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Submission returns EmptyJson, so callers learn only success or error and get no data.
 */
public interface CommentAuditService {

    /**
     * 举报审核 列表
     * @param body
     * @return
     */
    @POST("/misc/feed_audit")
    Observable<AuditListJson> loadAuditPostList(@Body JSONObject body);

    /**
     * 举报审核 详情
     *
     * @param body
     * @return
     */
    @POST("/misc/audit_post_detail")
    Observable<PostDetailJson> auditDetail(@Body JSONObject body);

    /**
     * 举报审核提交
     * @param body
     * @return
     */
    @POST("/misc/audit_submit")
    Observable<EmptyJson> submitAudit(@Body JSONObject body);
}
