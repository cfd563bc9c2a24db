/*
 * Static helpers for the detail screen's share and like buttons. Sharing opens PostOperator's
 * share dialog only when given an Activity and a post. Liking checks connectivity, computes the
 * opposite like value and passes it to PostOperator, then opens the login dialog whenever the like
 * callback reports that login is needed. No state is kept here, and each call works only from the
 * context and PostDataBean passed in.
 */
package cn.galbelor.zuiyouLite.status.detail;

import android.app.Activity;
import android.content.Context;

import app.share.ShareCallback;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.data.post.PostDataBean;
import cn.galbelor.zuiyouLite.ui.main.dialog.LikeLoginDialogFragment;
import cn.galbelor.zuiyouLite.ui.postlist.holder.PostOperator;

import app.analytics2.EventTracker;

import util.NetworkUtils;
import util.ToastUtils;

import sg.selsavik.R;

import app.resource.StringResources;

public class StatusDetailActions {

    public static void reportShare(Context context, PostDataBean postData, long currentPostId, boolean firstFrame) {
    }

    public static void sharePost(Context context, PostDataBean postData) {
        // A share dialog needs an Activity to attach to, so an application context or a missing
        // post ends the call silently, with no toast.
        if (!(context instanceof Activity) || postData == null) {
            return;
        }
        PostOperator.getOperator().showShareDialog(
                (Activity) context, postData, "postdetail", "",
                "share_post",
                new ShareCallback() {
                    @Override
                    public void onShared() {

                    }
                }, false,null);
    }

    public static void toggleLike(Context context, PostDataBean postData) {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(StringResources.getString2(R.string.error_net));
            return;
        }
        // The target value is the inverse of the current flag: 1 becomes 0 (unlike), and any other
        // value, 0 included, becomes 1. This method never writes isLiked back itself; it only
        // hands the new value to likePost.
        int isLiked = postData.isLiked == 1 ? 0 : 1;
        // Tracking fires only when the current flag is exactly 0, that is, when this call is about
        // to like rather than unlike.
        if (postData.isLiked == 0) {
            //点赞
            EventTracker.trackComment();
        }
        PostOperator.getOperator().likePost(
                postData,
                "postdetail",
                "",
                isLiked,
                new PostOperator.LikeCallback() {
                    @Override
                    public void onSuccess(boolean needLogin) {
                        // Success and failure react the same way: a needLogin flag opens the login
                        // dialog on the captured context, and otherwise nothing more is shown.
                        if (needLogin) {
                            LikeLoginDialogFragment.showLoginDialog(context);
                        }
                    }

                    @Override
                    public void onFailure(boolean needLogin) {
                        if (needLogin) {
                            LikeLoginDialogFragment.showLoginDialog(context);
                        }
                    }
                },
                context
        );
    }

    public static void toggleLikeOrLogin(Context context, PostDataBean postData) {
        toggleLike(context, postData);
    }
}
