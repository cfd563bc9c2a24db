/*
 * Shows a bottom sheet to a streamer who has sent a PK invitation, with the invitee's avatar and
 * name, a 30-step progress ring and a cancel button. Two LiveData streams feed it. The countdown,
 * on reaching 30, toasts a timeout, closes the dialog, posts PkTimeoutEvent, and resets and stops
 * the view model. A PK state of 2 also closes it. Cancel goes through pkCancel with this dialog as
 * callback, and success sets the PK state to 0 before closing. A PkRejectEvent closes it with a
 * toast, and onDismiss undoes the EventBus registration and the observers.
 */
package cn.galbelor.live.ui.views.panel;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.R;
import cn.galbelor.live.net.data.PKUser;
import cn.galbelor.live.ui.view_model.LivePkViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import util.ToastUtils;
import lib.common.live.ui.event.PkRejectEvent;
import lib.common.live.ui.event.PkTimeoutEvent;
import cn.galbelor.live.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKInvitingDialog extends LiveBottomEnterDlg implements LivePkViewModel.PkCancelCallback {
    public static final String TAG = "PKInvitingDialog";

    private LivePkViewModel livePkViewModel;
    private PKUser user;
    private RoundProgressBar rpbProgress;
    private SimpleDraweeView sdvAvatar;
    private TextView tvName;
    private TextView tvCancel;
    /**
     * Kept as a field so onDismiss can remove exactly this observer instead of every PK-state
     * observer the activity owns.
     */
    private Observer<Integer> pkStateObserver;
    public static void show(FragmentActivity activity, long sid, PKUser user, LivePkViewModel livePkViewModel) {
        PKInvitingDialog dialog = new PKInvitingDialog();
        dialog.activity = activity;
        LogUtils.info("livepk", "activity=" + activity);
        dialog.sid = sid;
        dialog.user =user;
        dialog.livePkViewModel = livePkViewModel;
        showImp(dialog, Gravity.BOTTOM, true, true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_inviting;
    }

    @Override
    public void initContentView() {

        rpbProgress = findViewById(R.id.rpb_progress);
        rpbProgress.setMax(30);
        sdvAvatar = findViewById(R.id.sdv_avatar);
        tvName = findViewById(R.id.tv_name);
        if (user != null) {
            // When avatar_urls is missing, an empty string is passed in place of a URL.
            sdvAvatar.setImageURI(user.avatar_urls != null ? user.avatar_urls.getAvatarUrl() : "");
            tvName.setText(user.name);
        }
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(
                (v) -> {
                    // Cancel needs a non-null user, since user.sid is the target passed to
                    // pkCancel.
                    livePkViewModel.pkCancel(sid, user.sid, this);
                }
        );

        // The countdown is capped at 30; reaching it means the invitation timed out.
        livePkViewModel.getCountDownValue().observe(this.activity, new Observer<Long>() {
            @Override
            public void onChanged(Long countDownValue) {
                LogUtils.info("livepk", "value=" + countDownValue);
                if (countDownValue == null) return;
                // For example, 20 shows 20 steps; 31 is clamped to 30 and counts as a timeout.
                long progress = countDownValue > 30 ? 30 : countDownValue;
                rpbProgress.setProgress((int)progress);
                // Steps run in order: toast, dismiss, post PkTimeoutEvent, reset, then stop the
                // countdown.
                if (progress == 30) {
                    LogUtils.info("livepk", "dismiss: " + progress);
                    String msg = BaseApplication.getAppContext().getString(R.string.live_pk_apply_timeout);
                    ToastUtils.show(msg);
                    dismiss();
                    EventBus.getDefault().post(new PkTimeoutEvent());
                    livePkViewModel.reset();
                    livePkViewModel.stopCountDown();
                }
            }
        });

        pkStateObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                LogUtils.info("livepk", "inviting state: " + state);
                if (state == null) return;
                // Only state 2 closes the dialog; any other value, including the 0 written by
                // onCancelSuccess, leaves it as it is.
                if (state == 2) {
                    dismiss();
                }
            }
        };
        livePkViewModel.getPKState().observe(this.activity, pkStateObserver);

    }

    @Override
    public void onCancelSuccess() {
        // Writing 0 notifies every PK-state observer; this dialog's own observer ignores 0, so the
        // explicit dismiss is what closes it.
        livePkViewModel.getPKState().setValue(0);
        dismiss();
    }

    @Override
    public void onCancelFailed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
        // The countdown observers and this panel's PK-state observer are removed here.
        livePkViewModel.getCountDownValue().removeObservers(this.activity);
        // pkStateObserver stays null if the dialog is dismissed before initContentView ran.
        if (pkStateObserver != null) {
            livePkViewModel.getPKState().removeObserver(pkStateObserver);
        }
    }


    /**
     * Delivered on the main thread so the toast and dismiss touch the UI safely from any posting
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkRejectEvent event) {
        String msg = BaseApplication.getAppContext().getString(R.string.live_pk_apply_reject);
        ToastUtils.show(msg);
        dismiss();
    }

}
