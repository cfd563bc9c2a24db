/*
 * Shows a centered box-win result with the winner's name, avatar, message and amount. show() sets
 * the activity and model on a new instance before passing it to LiveBottomEnterDlg.showImp.
 * willShow fills the views from the model and plays the box-win animation. 1320 ms later it swaps
 * that animation for the result container, starts the container's animation and posts a
 * BoxAnimEvent.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.BoxWinModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import sdk.live.core.ui.event.BoxAnimEvent;

public class BoxWinDialog extends BoxDialog {

    private SimpleDraweeView sdvAvtar;
    private TextView tvName;
    private TextView tvMsg;
    private TextView tvAmount;
    private ImageView ivClose;

    private BoxWinModel boxWinModel;

    public static void show(FragmentActivity activity, BoxWinModel boxWinModel) {
        BoxWinDialog boxWinDialog = new BoxWinDialog();
        boxWinDialog.activity = activity;
        boxWinDialog.boxWinModel = boxWinModel;
        LiveBottomEnterDlg.showImp(
                boxWinDialog,
                Gravity.CENTER,
                true,
                false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_box_win;
    }

    @Override
    public void initContentView() {
        // Unlike the drawer dialog, no field here hides the inherited clContainer, so this
        // assignment sets the base class's view directly.
        clContainer = findViewById(R.id.cl_container);

        sdvAvtar = findViewById(R.id.sdv_avatar);
        tvName = findViewById(R.id.tv_name);
        tvMsg = findViewById(R.id.tv_msg);
        tvAmount = findViewById(R.id.tv_amount);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClick);

        sdvBoxWin = findViewById(R.id.sdv_box_win);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void willShow() {
        super.willShow();

        if (null == boxWinModel) return;

        // The member and its avatar URLs are optional. When they are absent, the name and avatar
        // keep whatever the layout shows, while the message and amount are still set.
        if (null != boxWinModel.member) {
            tvName.setText(boxWinModel.member.name);
            if (boxWinModel.member.avatar_urls != null) {
                sdvAvtar.setImageURI(boxWinModel.member.avatar_urls.getAvatarUrl());
            }
        }
        tvMsg.setText(boxWinModel.msg);
        tvAmount.setText(String.valueOf(boxWinModel.amount));

        playWinBoxAnim();
        sdvBoxWin.postDelayed(new Runnable() {
            @Override
            public void run() {
                sdvBoxWin.setVisibility(View.INVISIBLE);
                clContainer.setVisibility(View.VISIBLE);
                startAnim();

                EventBus.getDefault().post(new BoxAnimEvent());
            }
        }, 1320);
    }
}
