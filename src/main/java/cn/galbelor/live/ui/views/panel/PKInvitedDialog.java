/*
 * Shows a centered prompt to a streamer who has received a PK invitation, with the inviter's
 * avatar and name, a 30-step progress ring, and reject and accept buttons. show fills the dialog's
 * fields before displaying it, so initContentView can read them. Each button calls the view model
 * with this dialog as callback, and the success callbacks close it. Accepting also posts a
 * PkAcceptEvent. A countdown LiveData drives the ring and, on reaching 30, closes the dialog and
 * stops and resets the view model, while EventBus registration lets a PkCancelEvent close it with
 * a toast.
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
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.room.scene.pk.view_model.LivePkViewModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;
import cn.galbelor.live.ui.widgets.RoundProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import util.ToastUtils;
import lib.common.live.ui.event.PkAcceptEvent;
import lib.common.live.ui.event.PkCancelEvent;
import cn.galbelor.live.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PKInvitedDialog extends LiveBottomEnterDlg implements LivePkViewModel.PkRejectCallback, LivePkViewModel.PkAcceptCallback {
    public static final String TAG = "PKInvitedDialog";

    private LivePkViewModel livePkViewModel;
    private long targetSid;
    private LiveUserSimpleInfo user;
    private RoundProgressBar rpbProgress;
    private SimpleDraweeView sdvAvatar;
    private TextView tvName;
    private TextView tvReject;
    private TextView tvAccept;

    /**
     * The fields must be set before showImp because initContentView reads user, sid, targetSid and
     * livePkViewModel when the content is built.
     */
    public static void show(FragmentActivity activity, long sid, long tarSid,
                            LiveUserSimpleInfo user, LivePkViewModel livePkViewModel) {
        PKInvitedDialog dialog = new PKInvitedDialog();
        dialog.activity = activity;
        dialog.sid = sid;
        dialog.targetSid = tarSid;
        dialog.user =user;
        dialog.livePkViewModel = livePkViewModel;
        showImp(dialog, Gravity.CENTER, false, true);
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_invited;
    }

    @Override
    public void initContentView() {

        rpbProgress = findViewById(R.id.rpb_progress);
        // A maximum of 30 matches the cap applied to countdown values below, so a full ring
        // coincides with the dialog closing itself.
        rpbProgress.setMax(30);
        sdvAvatar = findViewById(R.id.sdv_avatar);
        tvName = findViewById(R.id.tv_name);
        // With a null user the avatar and name keep their layout defaults, but both buttons still
        // work.
        if (user != null) {
            LogUtils.info("livepk", "avatar: " + user.getAvatar());
            sdvAvatar.setImageURI(user.getAvatar());
            tvName.setText(user.name);
        }
        tvReject = findViewById(R.id.tv_reject);
        tvReject.setOnClickListener(
                (v)->{
                    if (livePkViewModel != null) {
                        livePkViewModel.pkReject(sid, targetSid, this);
                    }
                }
        );

        tvAccept = findViewById(R.id.tv_accept);
        tvAccept.setOnClickListener(
                (v)->{
                    if (livePkViewModel != null) {
                        livePkViewModel.pkAgree(sid, targetSid, this);
                    }
                }
        );

        // The countdown is capped at 30; reaching it closes the invitation.
        livePkViewModel.getCountDownValue().observe(this.activity, new Observer<Long>() {
            @Override
            public void onChanged(Long countDownValue) {
                LogUtils.info("livepk", "value=" + countDownValue);
                if (countDownValue == null) return;
                // Values above 30 are clamped: 12 shows 12 steps, while 34 shows 30 and takes the
                // closing branch just like 30 does.
                long progress = countDownValue > 30 ? 30 : countDownValue;
                rpbProgress.setProgress((int)progress);
                // Closing happens first, then the countdown is stopped and the view model reset,
                // so no further ticks reach this dialog.
                if (progress == 30) {
                    dismiss();
                    livePkViewModel.stopCountDown();
                    livePkViewModel.reset();
                }
            }
        });

    }

    @Override
    public void onRejectSuccess() {
        // Only success closes the dialog; the failure callbacks do nothing, leaving the buttons
        // available.
        dismiss();
    }

    @Override
    public void onRejectFailed() {

    }

    @Override
    public void onAcceptSuccess() {
        LogUtils.info("livepk", "onAcceptSuccess");
        dismiss();
        // The event carries no data; other EventBus subscribers learn of the acceptance only after
        // this dialog has been dismissed.
        EventBus.getDefault().post(new PkAcceptEvent());
    }

    @Override
    public void onAcceptFailed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        EventBus.getDefault().unregister(this);
        // removeObservers with the activity as owner drops every countdown observer tied to that
        // activity, not only the one added by this dialog.
        livePkViewModel.getCountDownValue().removeObservers(this.activity);
    }


    /**
     * MAIN delivery runs the toast and dismiss on the UI thread whatever thread posted the cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PkCancelEvent event) {
        String msg = BaseApplication.getAppContext().getString(R.string.live_pk_apply_cancel);
        ToastUtils.show(msg);
        dismiss();
    }

}
