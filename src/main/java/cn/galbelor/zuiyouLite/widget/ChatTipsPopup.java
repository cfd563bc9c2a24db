/*
 * Shows a small popup beside a chat screen's anchor with report and block actions for one chat
 * target. A tap on either action dismisses the popup. Block first asks for confirmation in a
 * CommonDialog, then checks the network. If connected, it sends a block request for targetId and
 * removes the local session; on success it notifies the chat manager, closes the hosting Activity
 * and posts a MemberBlockEvent. Report hands off to ReportHelper using the anchor saved by
 * showAtAnchor, so it does nothing unless the popup was shown that way. The context is cast to
 * Activity for the progress hub, so it is expected to be an Activity.
 */
package cn.galbelor.zuiyouLite.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.push.ChatStatistics;
import app.push.OfficialChatManager;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.api.user.UserService;
import cn.galbelor.zuiyouLite.json.EmptyJson;
import cn.galbelor.zuiyouLite.ui.dialog.CommonDialog;
import cn.galbelor.zuiyouLite.widget.dialog.SdProgressHub;

import com.solvevio.basedatawrapper.chat.data.XSession;
import com.solvevio.network.ClientErrorException;

import app.messages.SessionRecord;
import app.messages.MemberBlockEvent;

import org.greenrobot.eventbus.EventBus;

import app.net.apiconfig.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.collections.ReportHelper;

import app.resource.StringResources;

import session.SessionStore;

import sg.selsavik.R;

import rx.Observer;

import utils.ActivityUtils;
import util.NetworkUtils;
import util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Func1;

public class ChatTipsPopup extends PopupWindow implements View.OnClickListener {
    public Context context;
    public View anchorView;
    public View reportView;
    public View addBlockView;
    public XSession session;

    public long targetId;

    public interface ChatTipsCallback {
    }

    public ChatTipsPopup(Context context, XSession session, long targetId) {
        // The final true makes the popup focusable while shown; combined with outside touchable
        // and the transparent background, a tap outside it dismisses it.
        super(View.inflate(context, R.layout.pop_chat_tips, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.session = session;
        this.targetId = targetId;
        setTouchable(true);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initViews();
    }

    /**
     * The layout must contain report and add_block views; both route their clicks to onClick.
     */
    public final void initViews() {
        reportView = getContentView().findViewById(R.id.report);
        addBlockView = getContentView().findViewById(R.id.add_block);
        reportView.setOnClickListener(this);
        addBlockView.setOnClickListener(this);
    }

    /**
     * Runs from the block dialog's confirm button. With no connection it only shows a
     * network-error toast and sends nothing.
     */
    public final void onConfirmBlock(View view) {
        if (!NetworkUtils.isConnected(BaseApplication.getAppContext())) {
            ToastUtils.show(BaseApplication.getAppContext().getString(R.string.error_net));
            return;
        }
        blockSession3();
    }

    /**
     * Does nothing when session is null or its type is not 1; only type 1 sessions send a request,
     * with block_id set to targetId.
     */
    public final void blockSession3() {
        if (session == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        if (session.session_type == 1) {
            try {
                jsonObject.put("block_id", targetId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress hub shown here is dismissed in onCompleted or onError.
            SdProgressHub.showDefault((Activity) context);
            ApiClient.create(UserService.class).blockSession(jsonObject)
                    .map(new Func1<EmptyJson, Object>() {
                        @Override
                        public Object call(EmptyJson json) {
                            // Runs only after the block request succeeds and removes the local
                            // session; onNext ignores the value returned here.
                            return SessionStore.removeSession(session.x_sid);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                            SdProgressHub.dismissHub((Activity) context);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A ClientErrorException's message is shown as is, and any other error
                            // shows a generic try-again text. Any exception raised while
                            // dismissing or toasting is swallowed.
                            try {
                                SdProgressHub.dismissHub((Activity) context);
                                e.printStackTrace();
                                if (e instanceof ClientErrorException) {
                                    ToastUtils.show(e.getMessage());
                                } else {
                                    ToastUtils.show(StringResources.getString2(R.string.unknown_error_try_again_later));
                                }

                            } catch (Exception ignore) {
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // After success it posts the session, closes the hosting Activity,
                            // shows a toast, updates statistics and posts a MemberBlockEvent of
                            // targetId and 1.
                            OfficialChatManager.getInstance().openSession(SessionRecord.TYPE_DELETE, session);
                            if (context != null && context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            ToastUtils.show(StringResources.getString2(R.string.chatdialogmanager_1011));
                            ChatStatistics.trackBlockUser();
                            EventBus.getDefault().post(new MemberBlockEvent(targetId, 1));
                        }
                    });
        }
    }

    /**
     * Anchors to the window's top end corner, with y at the anchor's vertical center on screen.
     * For example, an anchor at screen y 200 that is 80px tall puts the popup's top at 240.
     */
    public void showAtAnchor(View anchor) {
        this.anchorView = anchor;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, location[1] + anchor.getHeight() / 2);
    }

    /**
     * Builds the confirm dialog: cancel only dismisses it, while confirm calls onConfirmBlock.
     */
    public final void showAddBlockDialog() {
        if (context != null) {
            new CommonDialog.Builder(context).setView(R.layout.dialog_verify)
                    .setTextById(R.id.dialog_title, StringResources.getString2(R.string.add_block))
                    .setTextById(R.id.dialog_msg, StringResources.getString2(R.string.content_chat_add_block))
                    .setTextById(R.id.dialog_cancel, StringResources.getString2(R.string.dialog_cancel))
                    .setTextById(R.id.dialog_confirm, StringResources.getString2(R.string.dialog_confirm))
                    .addDismissId(R.id.dialog_cancel)
                    .setClickListener(R.id.dialog_confirm, this::onConfirmBlock)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .create()
                    .show();

        }
    }

    @Override
    public void onClick(View v) {
        // When no Activity is found for the view's context, the click is ignored and the popup
        // stays open.
        Activity activity = ActivityUtils.getActivity(v.getContext());
        if (activity == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.add_block) {
            showAddBlockDialog();
        } else if (id == R.id.report) {
            // Report needs the anchor stored by showAtAnchor; without it, this tap only dismisses
            // the popup.
            if (anchorView != null) {
                ReportHelper.showChatReportDialog(activity, targetId, anchorView);
            }
        }
        // Dismisses after either action; the block confirmation has already been shown in its own
        // dialog.
        dismiss();
    }
}
