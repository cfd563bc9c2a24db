/*
 * Shows a bottom-entering dialog that walks the user through a tapped sequence of Lottie
 * animations. initContentView binds the views, sizes the animations to the screen width and starts
 * step 1. Tapping each step's click target hides that step and plays the next, and step 4 shows a
 * final view and writes false to the "sp_gift_optimize_guide_show" preference. The static
 * sInstance keeps at most one dialog opened through show(). Quit and close dismiss it at any step,
 * and onDismiss stops the animations.
 */
package cn.galbelor.live.ui.views;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveBottomEnterDlg;

import com.airbnb.lottie.LottieAnimationView;

import util.DensityUtils;
import common.live.core.bridge.ApiClient;

public class LiveGiftOptimizeGuideDlg extends LiveBottomEnterDlg {

    // <editor-fold defaultstate="collapsed" desc="view">
    @BindView(R.id.guide_lottie_1)
    public LottieAnimationView guideLottie1;
    @BindView(R.id.guide_lottie_2)
    public LottieAnimationView guideLottie2;
    @BindView(R.id.guide_lottie_3)
    public LottieAnimationView guideLottie3;
    @BindView(R.id.guide_1_click_view)
    public View guide1ClickView;
    @BindView(R.id.guide_2_click_view)
    public View guide2ClickView;
    @BindView(R.id.guide_step_4)
    public View guideStep4;
    // </editor-fold>

    private static LiveGiftOptimizeGuideDlg sInstance;

    @Override
    public int getLayoutId() {
        return R.layout.live_gift_optimize_guide_dlg;
    }

    /**
     * Dismisses any dialog already shown through this method, then creates, records and shows a
     * new one, returning it so callers can keep a reference.
     */
    public static LiveGiftOptimizeGuideDlg show(FragmentActivity activity) {
        if (sInstance != null) {
            sInstance.dismiss();
        }
        LiveGiftOptimizeGuideDlg liveGiftOptimizeGuideDlg = new LiveGiftOptimizeGuideDlg();
        sInstance = liveGiftOptimizeGuideDlg;
        liveGiftOptimizeGuideDlg.activity = activity;

        showImp(sInstance, true);
        return sInstance;
    }

    @Override
    public void initContentView() {
        ButterKnife.bind(this, contentView);
        float width = DensityUtils.getScreenWidth();
        // The height follows the screen width. On a 1080px-wide screen, the first two animations
        // get 1080 / 1.097561 = 984px, and the third gets 1080 / 0.9 = 1200px.
        int firstTwoGuidesHeight = (int) (width / 1.097561f);
        guideLottie1.getLayoutParams().height = firstTwoGuidesHeight;
        guideLottie2.getLayoutParams().height = firstTwoGuidesHeight;
        guideLottie3.getLayoutParams().height = (int) (width / .9f);

        startGuide();
    }

    /**
     * Quit and close end the guide at any step. Steps 1 and 2 advance through their overlay click
     * views, and step 3 advances when its animation view itself is tapped.
     */
    @OnClick({R.id.tv_guide_quit, R.id.iv_guide_close, R.id.guide_1_click_view, R.id.guide_2_click_view, R.id.guide_lottie_3})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_guide_quit) {
            this.dismiss();
        } else if (id == R.id.iv_guide_close) {
            this.dismiss();
        } else if (id == R.id.guide_1_click_view) {
            startGuideStep2();
        } else if (id == R.id.guide_2_click_view) {
            startGuideStep3();
        } else if (id == R.id.guide_lottie_3) {
            startGuideStep4();
        }
    }

    /**
     * Clears sInstance only when it still points at this dialog, so a dismissal of an older dialog
     * arriving after show() made a new one does not drop the new reference.
     */
    @Override
    public void onDismiss() {
        exitGuide();
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDismiss();
    }

    //开始引导
    public void startGuide() {
        startGuideStep1();
    }

    private void exitGuide() {
        guideLottie1.clearAnimation();
        guideLottie2.clearAnimation();
        guideLottie3.clearAnimation();
    }

    private void startGuideStep1() {
        guideLottie1.setVisibility(View.VISIBLE);
        guideLottie1.playAnimation();
        guide1ClickView.setVisibility(View.VISIBLE);
    }

    private void startGuideStep2() {
        guideLottie1.clearAnimation();
        guideLottie1.setVisibility(View.GONE);
        guide1ClickView.setVisibility(View.GONE);

        guideLottie2.setVisibility(View.VISIBLE);
        guideLottie2.playAnimation();
        guide2ClickView.setVisibility(View.VISIBLE);
    }

    private void startGuideStep3() {
        guideLottie2.clearAnimation();
        guideLottie2.setVisibility(View.GONE);
        guide2ClickView.setVisibility(View.GONE);

        guideLottie3.setVisibility(View.VISIBLE);
        guideLottie3.playAnimation();
    }

    /**
     * Only reaching this step writes the preference; dismissing at an earlier step leaves it
     * unchanged.
     */
    private void startGuideStep4() {
        guideLottie3.clearAnimation();
        guideLottie3.setVisibility(View.GONE);
        guideStep4.setVisibility(View.VISIBLE);
        setShowGiftOptimizeGuide(false);
    }

    /**
     * Writes the given value under "sp_gift_optimize_guide_show" with apply, which saves
     * asynchronously.
     */
    private void setShowGiftOptimizeGuide(boolean isFirst) {
        ApiClient.getInstance().getPreferences().edit().putBoolean("sp_gift_optimize_guide_show", isFirst).apply();
    }
}
