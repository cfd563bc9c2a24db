package cn.galbelor.zuiyouLite.ui.user.member;

import androidx.lifecycle.ViewModel;

import member.MemberApi;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;

import javax.annotation.Nonnull;

public class MemberDetailModel extends ViewModel {

    /**
     * Guards against overlapping loads. It is cleared only after one of the two callbacks below
     * has run.
     */
    private boolean refreshing = false;

    public void loadMemberDetail(long memberId, @Nonnull MemberDetailCallback callback) {
        // A call made while a load is pending is dropped, and its callback is never invoked.
        if (refreshing) {
            return;
        }
        refreshing = true;
        MemberApi.loadMemberDetail(memberId).subscribe(json -> {
            // A response without member info is reported as an error with a null throwable.
            if (json == null || json.memberInfoBean == null) {
                callback.onError(null);
            } else {
                callback.onSuccess(json);
            }
            refreshing = false;
        }, throwable -> {
            CrashReportDelegate.reportException(throwable);
            callback.onError(throwable);
            refreshing = false;
        });

    }

    public interface MemberDetailCallback {

        void onSuccess(MemberDetailJson detailJson);

        void onError(Throwable throwable);
    }
}
