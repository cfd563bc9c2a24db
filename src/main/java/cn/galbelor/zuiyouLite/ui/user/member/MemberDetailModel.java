/*
 * Loads one member's detail through MemberApi and reports it to a single callback. The refreshing
 * flag drops any call made while a request is in flight. The callback is read and cleared before
 * it runs, and onCleared drops it, so a late response reaches no caller.
 */
package cn.galbelor.zuiyouLite.ui.user.member;

import androidx.lifecycle.ViewModel;

import member.MemberApi;

import cn.galbelor.zuiyouLite.delegate.CrashReportDelegate;
import cn.galbelor.zuiyouLite.json.member.MemberDetailJson;

import javax.annotation.Nonnull;

public class MemberDetailModel extends ViewModel {

    private boolean refreshing = false;

    private MemberDetailCallback pendingCallback;

    public void loadMemberDetail(long memberId, @Nonnull MemberDetailCallback callback) {
        // A call made during a load returns without keeping its callback, so that caller is never
        // answered.
        if (refreshing) {
            return;
        }
        refreshing = true;
        pendingCallback = callback;
        MemberApi.loadMemberDetail(memberId).subscribe(json -> {
            MemberDetailCallback cb = pendingCallback;
            pendingCallback = null;
            if (cb != null) {
                // A response without member info is reported as an error with a null throwable.
                if (json == null || json.memberInfoBean == null) {
                    cb.onError(null);
                } else {
                    cb.onSuccess(json);
                }
            }
            refreshing = false;
        }, throwable -> {
            MemberDetailCallback cb = pendingCallback;
            pendingCallback = null;
            CrashReportDelegate.reportException(throwable);
            if (cb != null) {
                cb.onError(throwable);
            }
            refreshing = false;
        });

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        pendingCallback = null;
    }

    public interface MemberDetailCallback {

        void onSuccess(MemberDetailJson detailJson);

        void onError(Throwable throwable);
    }
}
