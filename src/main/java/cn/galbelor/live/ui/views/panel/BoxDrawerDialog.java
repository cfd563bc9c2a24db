/*
 * Shows a centered box-opening result that carries only a message: the box-win animation plays
 * first, and 1320 ms later it is hidden, the message container is revealed and animated, and a
 * BoxAnimEvent is posted on the default EventBus. show() stores the activity and model on a fresh
 * instance before handing it to LiveBottomEnterDlg.showImp, so the model is already set by the
 * time willShow reads it.
 */
package cn.galbelor.live.ui.views.panel;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.net.data.BoxWinModel;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import org.greenrobot.eventbus.EventBus;

import sdk.live.core.ui.event.BoxAnimEvent;

public class BoxDrawerDialog extends BoxDialog {

    private ConstraintLayout clContainer;
    private View vBg;
    private TextView tvMsg;
    private ImageView ivClose;

    private BoxWinModel boxWinModel;

    public static void show(FragmentActivity activity, BoxWinModel boxWinModel) {
        BoxDrawerDialog boxDrawerDialog = new BoxDrawerDialog();
        boxDrawerDialog.activity = activity;
        boxDrawerDialog.boxWinModel = boxWinModel;
        LiveBottomEnterDlg.showImp(
                boxDrawerDialog,
                Gravity.CENTER,
                true,
                false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_box_drawer;
    }

    @Override
    public void initContentView() {
        clContainer = findViewById(R.id.cl_container);
        // This class declares its own private clContainer, which hides the inherited field;
        // copying the view into super.clContainer lets the base class's code work on the same
        // container.
        super.clContainer = clContainer;
        vBg = findViewById(R.id.v_bg);
        tvMsg = findViewById(R.id.tv_msg);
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

        // With no model, the text and both animation steps are skipped entirely.
        if (null == boxWinModel) return;

        tvMsg.setText(boxWinModel.msg);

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
