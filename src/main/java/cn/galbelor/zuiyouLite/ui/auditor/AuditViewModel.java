package cn.galbelor.zuiyouLite.ui.auditor;

import androidx.lifecycle.ViewModel;

import audit.PostAuditApi;

import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper;

import ut.d_2;

public class AuditViewModel extends ViewModel {

    private final PostAuditApi auditApi = new PostAuditApi();

    /**
     * Clears the CommentActionHelper caches on every call, before the audit list request is built
     * and returned.
     */
    public d_2<AuditListJson> getAuditPostList() {
        CommentActionHelper.clearCaches();
        return auditApi.getAuditPostList().S(cu.a_2.c()).B(xt.a_2.b());
    }
}
