/*
 * Pages through the members a given member follows, keeping the server's offset between calls.
 * Refresh sets the offset back to zero, so the next response replaces the list instead of
 * extending it.
 */
package cn.galbelor.zuiyouLite.ui.user.follower;

import androidx.annotation.NonNull;

import member.MemberApi;

import cn.galbelor.zuiyouLite.json.member.MemberListJson;

import rx.Observer;

public class FollowingListModel extends UserListViewModel {
    public long offset;
    public long memberId;

    public FollowingListModel(long member) {
        memberId = member;
    }

    @Override
    public void loadMore(@NonNull ListCallback callback) {
        MemberApi.loadFollowList(memberId, offset)
                .subscribe(new Observer<MemberListJson>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onLoadError(e);
                    }

                    @Override
                    public void onNext(MemberListJson json) {
                        // The refresh flag comes from the offset this request used, read before it
                        // is overwritten. A start at 0 replaces the rows, and any later offset
                        // appends them.
                        callback.onLoadSuccess(json.memberList, json.more == 1, FollowingListModel.this.offset == 0);
                        FollowingListModel.this.offset = json.offset;
                    }
                });
    }

    @Override
    public void refresh(@NonNull ListCallback callback) {
        this.offset = 0;
        loadMore(callback);
    }
}
