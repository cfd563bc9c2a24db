/*
 * Blocks a chat session after the user confirms. showBlockDialog shows a confirm dialog whose
 * confirm button calls blockSessionWithNetCheck. That method shows a network-error toast when
 * offline and otherwise calls blockSession. blockSession sends the block id to UserService, but
 * only for sessions of type 1. On success it calls ChatSessions.removeSession, then on
 * AppScheduler notifies the callback, shows a toast, records a statistic and posts a
 * MemberBlockEvent. A progress hub is shown before the request and dismissed on completion or
 * error.
 */
package cn.galbelor.zuiyouLite.common;


import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.net.apiconfig.ApiClient;
import chat.ChatSessions;
import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.user.UserService;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.network.ClientErrorException;

import app.messages.MemberBlockEvent;
import rx.functions.Func1;
import app.task.scheduler.AppScheduler;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Observer;
import app.resource.StringResources;
import sg.selsavik.R;
import app.push.ChatStatistics;
import util.NetworkUtils;
import util.ToastUtils;

public class BlockSessionHelper {
    public static void blockSession(final Context context, final XSession xSession, final long blockId, final BlockCallback blockCallback) {
        // A null session returns at once, so no request is sent and neither a callback nor a toast
        // follows.
        if (xSession == null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        // Any session_type other than 1 also falls through silently with no request and no
        // feedback.
        if (xSession.session_type == 1) {
            try {
                jSONObject.put("block_id", blockId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The context is cast to Activity here and in the observer, so passing a non-Activity
            // Context throws ClassCastException.
            SdProgressHub.showDefault((Activity) context);
            // map runs only after the request emits, so the local session is removed only once the
            // server call has succeeded.
            ApiClient.create(UserService.class).blockSession(jSONObject).map(new Func1<EmptyJson, Object>() {
                @Override
                public Object call(EmptyJson emptyJson) {
                    return ChatSessions.removeSession(xSession.x_sid);
                }
            }).observeOn(AppScheduler.getScheduler()).subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                    SdProgressHub.dismissHub((Activity) context);
                }

                @Override
                public void onError(Throwable th) {
                    // Exceptions thrown while dismissing or toasting, for example against a
                    // destroyed activity, are swallowed here.
                    try {
                        SdProgressHub.dismissHub((Activity) context);
                        th.printStackTrace();
                        // A ClientErrorException's own message is shown; any other error shows the
                        // generic try-again string.
                        if (th instanceof ClientErrorException) {
                            ToastUtils.show(th.getMessage());
                        } else {
                            ToastUtils.show(StringResources.getString(R.string.unknown_error_try_again_later));
                        }
                    } catch (Exception unused) {
                    }
                }

                @Override
                public void onNext(Object result) {
                    // The callback is optional and is called with the same blockId that was sent.
                    if (blockCallback != null) {
                        blockCallback.onBlocked(blockId);
                    }
                    ToastUtils.show(StringResources.getString(R.string.chatdialogmanager_1011));
                    ChatStatistics.trackBlockUser();
                    // Posted last, after the callback, toast and statistic, with blockId and the
                    // constant 1.
                    EventBus.getDefault().post(new MemberBlockEvent(blockId, 1));
                }
            });
        }
    }

    public static void blockSessionWithNetCheck(final Activity activity, final XSession xSession, final long blockId, final BlockCallback blockCallback, View view) {
        // The check uses the application context, so it does not depend on the activity that was
        // passed in.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
        } else {
            blockSession(activity, xSession, blockId, blockCallback);
        }
    }

    public static void showBlockDialog(final Activity activity, final XSession xSession, final long blockId, final BlockCallback blockCallback) {
        // A null or finishing activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel only dismisses the dialog, and back or an outside touch also cancels it; only
        // confirm starts the network check and block.
        new CommonDialog.Builder(activity).setView(R.layout.dialog_verify).putText(R.id.dialog_title, StringResources.getString(R.string.add_block)).putText(R.id.dialog_msg, StringResources.getString(R.string.content_chat_add_block)).putText(R.id.dialog_cancel, StringResources.getString(R.string.dialog_cancel)).putText(R.id.dialog_confirm, StringResources.getString(R.string.dialog_confirm)).addDismissId(R.id.dialog_cancel).setClickListener(R.id.dialog_confirm, view -> blockSessionWithNetCheck(activity, xSession, blockId, blockCallback, view)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
    }

    /**
     * Called at most once per block, after the server call and session removal have succeeded.
     */
    public interface BlockCallback {
        void onBlocked(long id);
    }
}
