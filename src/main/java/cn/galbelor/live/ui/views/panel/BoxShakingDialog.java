/*
 * Shows a centered animated image of a shaking box that removes itself after two seconds.
 * initContentView finds the image view, starts the animation and schedules dismiss() 2000 ms later
 * on the view's message queue, so the dialog closes without any caller action.
 */
package cn.galbelor.live.ui.views.panel;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

public class BoxShakingDialog extends LiveBottomEnterDlg {

    private static final String BOX_SHAKING_ANI_URI = "http://activity.live.example/live/uploads/906ff141-35a7-cdc8-a1bd-ab3b565b0c23.webp";

    public SimpleDraweeView sdvBoxShaking;

    public static void show(FragmentActivity activity) {
        LiveBottomEnterDlg liveBottomEnterDlg = new BoxShakingDialog();
        liveBottomEnterDlg.activity = activity;
        LiveBottomEnterDlg.showImp(
                liveBottomEnterDlg,
                Gravity.CENTER,
                true,
                false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_box_shaking;
    }

    @Override
    public void initContentView() {
        sdvBoxShaking = findViewById(R.id.sdv_box_shaking);
        playBoxShakingAnim();
        // The two-second delay counts from layout setup, not from when the animation finishes
        // loading.
        sdvBoxShaking.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 2000);
    }

    public void playBoxShakingAnim() {
        // setOldController hands Fresco the view's current controller so it can be reused instead
        // of building a fresh one, and auto-play starts the animation as soon as it loads.
        DraweeController closeAnimController = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvBoxShaking.getController())
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(BOX_SHAKING_ANI_URI))
                .build();
        sdvBoxShaking.setController(closeAnimController);
        sdvBoxShaking.setVisibility(View.VISIBLE);
    }
}
