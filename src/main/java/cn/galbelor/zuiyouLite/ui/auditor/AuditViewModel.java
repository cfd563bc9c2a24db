/*
 * Gives the audit screen its post list request as an Observable that runs on an io thread and
 * delivers on the Android main thread.
 */
package cn.galbelor.zuiyouLite.ui.auditor;

import androidx.lifecycle.ViewModel;

import audit.PostAuditApi;

import cn.galbelor.zuiyouLite.json.post.AuditListJson;
import cn.galbelor.zuiyouLite.ui.detail.controller.CommentActionHelper;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class AuditViewModel extends ViewModel {

    private final PostAuditApi auditApi = new PostAuditApi();

    public Observable<AuditListJson> getAuditPostList() {
        // Caches are cleared when the Observable is built, not when it is subscribed, so an
        // unsubscribed call still clears them.
        CommentActionHelper.clearCaches();
        return auditApi.getAuditPostList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
