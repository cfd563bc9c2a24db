/*
 * Every public overload funnels into the seven-argument follow, passing postId 0 and empty from
 * and refer unless they are given. follow checks the guest state before any request, then
 * subscribes to MemberApi.requestFollow. A failure reaches only the callback; a success adjusts
 * the account's count, posts the event and then calls back.
 */
package follow;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import app.messages.MemberFollowStatusEvent;
import cn.galbelor.zuiyouLite.feature.account.Account;
import cn.galbelor.zuiyouLite.feature.account.login.LoginActivity;
import cn.galbelor.zuiyouLite.json.member.FollowStatusJson;
import member.MemberApi;
import rx.Observer;

/**
 * Follows or unfollows a member. A guest is sent to the login screen instead. On success the
 * account's follow count is updated and the new state is posted on the event bus
 * (MemberFollowStatusEvent: member id, follow status), so every screen showing the member can follow along.
 */
public class FollowHelper {

    /**
     * Optional; with a null callback the caller still gets the event bus update on success.
     */
    public interface FollowCallback {
        void onSuccess(FollowStatusJson followStatusJson);

        void onFailure(Throwable throwable);
    }

    public static void setFollow(Context context, long memberId, boolean follow) {
        follow(context, memberId, 0, follow, "", "", null);
    }

    public static void setFollow(Context context, long memberId, boolean follow, FollowCallback callback) {
        follow(context, memberId, 0, follow, "", "", callback);
    }

    /**
     * Sets the given state rather than inverting the current one.
     */
    public static void toggleFollow(Context context, long memberId, boolean follow) {
        follow(context, memberId, 0, follow, "", "", null);
    }

    public static void requestFollow(Context context, long memberId, boolean follow, FollowCallback callback) {
        follow(context, memberId, 0, follow, "", "", callback);
    }

    public static void changeFollowStatus(Context context, long memberId, boolean follow, FollowCallback callback) {
        follow(context, memberId, 0, follow, "", "", callback);
    }

    public static void follow(Context context, long memberId, boolean follow, String from, String refer, FollowCallback callback) {
        follow(context, memberId, 0, follow, from, refer, callback);
    }

    public static void follow(Context context, long memberId, long postId, boolean follow, String from, String refer,
                              FollowCallback callback) {
        // A guest gets no request and no callback, only the login screen.
        if (Account.INSTANCE.isGuest()) {
            LoginActivity.open(context, false, false, "followuser", 0);
            return;
        }
        MemberApi.requestFollow(memberId, postId, follow, from, refer).subscribe(new Observer<FollowStatusJson>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error leaves the follow count and the event bus untouched.
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onNext(FollowStatusJson json) {
                // A null answer is replaced by an empty FollowStatusJson, so the event still
                // posts, carrying its default followStatus.
                if (json == null) {
                    json = new FollowStatusJson();
                }
                if (Account.INSTANCE.getMemberInfo() != null) {
                    // The count moves by +1 or −1 from the requested direction, not from the
                    // returned status, and is skipped while no member info is loaded.
                    Account.INSTANCE.addFollowCount(follow ? 1 : -1);
                }
                EventBus.getDefault().post(new MemberFollowStatusEvent(memberId, json.followStatus));
                if (callback != null) {
                    // Runs after the event is posted, so screens listening on the bus are updated
                    // first.
                    callback.onSuccess(json);
                }
            }
        });
    }
}
