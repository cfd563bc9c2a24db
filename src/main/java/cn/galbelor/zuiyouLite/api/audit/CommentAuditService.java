package cn.galbelor.zuiyouLite.api.audit;

import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.json.post.PostDetailJson;

import org.json.JSONObject;

import tt.a_2;
import tt.o_2;

import ut.d_2;

/**
 * Submit yields EmptyJson, so success carries no payload. The detail call reuses PostDetailJson
 * instead of an audit-specific type.
 */
public interface CommentAuditService {

    /**
     * 举报审核 列表
     * @param body
     * @return
     */
    @o_2("/misc/feed_audit")
    d_2<AuditListJson> loadAuditPostList(@a_2 JSONObject body);

    /**
     * 举报审核 详情
     *
     * @param body
     * @return
     */
    @o_2("/misc/audit_post_detail")
    d_2<PostDetailJson> auditDetail(@a_2 JSONObject body);

    /**
     * 举报审核提交
     * @param body
     * @return
     */
    @o_2("/misc/audit_submit")
    d_2<EmptyJson> submitAudit(@a_2 JSONObject body);
}
