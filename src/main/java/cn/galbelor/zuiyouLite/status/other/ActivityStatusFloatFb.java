/*
 * Shows a translucent, full-screen overlay with two panels: a normal panel, and a guide panel
 * shown in its place on first use. Each panel offers one button that opens ActivityStatusWa after
 * a permission check and one that opens ActivityStatusFb directly. onCreate turns off the open
 * transition, makes the window translucent, inflates the layout and lets it draw under the status
 * bar. initView then reads a shared preference flag to pick the panel and clears it, initClick
 * wires the buttons and the backdrop, and animShow fades the overlay in. Calls to finish close
 * without animation, and onDestroy posts a HideFeedFloatEvent on a LiveDataBus channel.
 */
package cn.galbelor.zuiyouLite.status.other;


import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import butterknife.BindView;

import sg.selsavik.R;

import app.analytics3.StatusAnalytics;

import app.messages.PermissionGrantedEvent;

import cn.galbelor.aop.permission.PermissionCallback;
import cn.galbelor.aop.permission.PermissionRequester;
import cn.galbelor.zuiyouLite.common.instance.AppStorage;
import cn.galbelor.zuiyouLite.status.other.fb.ActivityStatusFb;
import cn.galbelor.zuiyouLite.status.other.wa.ActivityStatusWa;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.widget.publisher.TouchListenerView;

import mediastate.HideFeedFloatEvent;

import swipeback.ActivityTranslucentUtils;

import livebus.LiveDataBus;

import ui.widget.SingleClick;

public class ActivityStatusFloatFb extends BaseActivity {

    /**
     * ActivityStatusFloatWa uses the same key string, so whichever overlay opens first shows the
     * guide and clears the flag for both.
     */
    private final static String KEY_SHOW_STATUS_WA_GUIDE = "key_show_status_wa_guide";

    /**
     * Starts from the stored flag and only ever changes to false here, from the hide button or a
     * backdrop press.
     */
    private boolean showGuide;

    @BindView(R.id.status_float_fb_root)
    View rootLayout;

    /**
     * Backdrop behind both panels; a press on it either dismisses the guide or closes the overlay.
     */
    @BindView(R.id.status_float_fb_back)
    TouchListenerView listenerView;

    @BindView(R.id.status_float_fb_show)
    View layoutShow;
    @BindView(R.id.status_float_fb_show_wa)
    View showWa;
    @BindView(R.id.status_float_fb_show_fb)
    View showFb;
    @BindView(R.id.status_float_fb_show_close)
    View showClose;

    @BindView(R.id.status_float_fb_guide)
    View layoutGuide;
    @BindView(R.id.status_float_fb_guide_hide)
    View guideHide;
    @BindView(R.id.status_float_fb_guide_wa)
    View guideWa;
    @BindView(R.id.status_float_fb_guide_fb)
    View guideFb;
    @BindView(R.id.status_float_fb_guide_close)
    View guideClose;

    /**
     * Fades the whole root from transparent to opaque over 120 ms at constant speed; this is the
     * only open animation, because the window transition is set to none.
     */
    private void animShow() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootLayout, "alpha", 0f, 1f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(120);
        anim.start();
    }

    /**
     * Request code 0 is passed to PermissionRequester. Only on grant is ActivityStatusWa opened,
     * this overlay finished and a PermissionGrantedEvent posted on the default EventBus. A denial
     * does nothing, so the overlay stays open and the user can tap again.
     */
    private void checkAndOpen() {
        PermissionRequester.request(this, 0, new PermissionCallback() {
            @Override
            public void onGranted() {
                ActivityStatusWa.open(ActivityStatusFloatFb.this);
                finish();
                EventBus.getDefault().post(new PermissionGrantedEvent());
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * initView must run before initClick, because the listeners read showGuide and call
     * refreshShowGuide on views that must already be bound; the fade starts last.
     */
    private void initActivity() {

        initView();

        initClick();

        animShow();
    }

    private void initClick() {

        // One listener serves both panels, and each case pairs the normal-panel id with the
        // guide-panel id for the same action.
        View.OnClickListener clickListener = view -> {

            /* 防止快速点击 */
            if (SingleClick.isSingleClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.status_float_fb_show_wa:
                case R.id.status_float_fb_guide_wa:

                    StatusAnalytics.trackWaStatusEnter(this);
                    checkAndOpen();
                    break;

                // Swaps to the normal panel without closing the overlay.
                case R.id.status_float_fb_guide_hide:
                    showGuide = false;
                    refreshShowGuide();
                    break;

                case R.id.status_float_fb_show_close:
                case R.id.status_float_fb_guide_close:

                    finish();

                    break;

                case R.id.status_float_fb_show_fb:
                case R.id.status_float_fb_guide_fb:

                    // Unlike the other entry buttons, this path opens its screen with no
                    // permission check.
                    StatusAnalytics.trackEnterClick(this);
                    ActivityStatusFb.open(this);

                    finish();

                    break;
                default:
                    break;
            }
        };

        showWa.setOnClickListener(clickListener);
        showFb.setOnClickListener(clickListener);
        showClose.setOnClickListener(clickListener);

        guideHide.setOnClickListener(clickListener);
        guideWa.setOnClickListener(clickListener);
        guideFb.setOnClickListener(clickListener);
        guideClose.setOnClickListener(clickListener);

        listenerView.setOnPressListener(new TouchListenerView.PressListener() {
            @Override
            public void onPressDown() {
                // A press while the guide is up only swaps to the normal panel, and a press on the
                // normal panel closes the overlay. For example, on a first launch the backdrop
                // needs two presses to close, on later launches one.
                if (showGuide) {
                    showGuide = false;
                    refreshShowGuide();
                } else {
                    finish();
                }
            }

            @Override
            public void onPressUp() {

            }
        });
    }

    private void initView() {

        // The default of true makes a fresh install show the guide; the false written just below
        // means every later open of either overlay shows the normal panel.
        showGuide = AppStorage.getCommonPrefs().getBoolean(KEY_SHOW_STATUS_WA_GUIDE, true);

        refreshShowGuide();

        // apply writes in the background; this instance keeps using the value already read into
        // showGuide.
        AppStorage.getCommonPrefs()
                .edit()
                .putBoolean(KEY_SHOW_STATUS_WA_GUIDE, false)
                .apply();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, ActivityStatusFloatFb.class));
    }

    /**
     * Exactly one of the two panels is visible at a time. The backdrop is set to black_80 behind
     * the guide and black_40 behind the normal panel.
     */
    private void refreshShowGuide() {
        layoutShow.setVisibility(showGuide ? View.GONE : View.VISIBLE);
        layoutGuide.setVisibility(showGuide ? View.VISIBLE : View.GONE);
        listenerView.setBackgroundColor(getResources().getColor(showGuide ? R.color.black_80 : R.color.black_40));
    }

    /**
     * Returns early when there is no window. Otherwise it clears the translucent status flag and
     * sets the layout-fullscreen and layout-stable flags, so the content lays out under the status
     * bar with stable insets.
     */
    private void setFullScreenShow() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * overridePendingTransition after super.finish sets both close animations to none. Every
     * finish call here, including the one after a permission grant, therefore closes at once.
     */
    @Override
    public void finish() {
        super.finish();

        /* 关闭转场动画 */
        overridePendingTransition(0, 0);
    }

    /**
     * The transition override and the translucent conversion run before super.onCreate and before
     * the layout is set. The conversion callback is empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        /* 关闭转场动画 */
        overridePendingTransition(0, 0);

        /* 设置为透明Activity */
        ActivityTranslucentUtils.convertToTranslucent(this, () -> {
        });

        /* 初始化 */
        super.onCreate(savedInstanceState);
        // The layout must hold the status_float_fb_* ids that the binding looks up.
        setContentView(R.layout.activity_status_float_wa_next);

        setFullScreenShow();

        initActivity();
    }

    @Override
    public void onDestroy() {
        // This runs on every destroy, whichever button or press closed the overlay.
        super.onDestroy();

        LiveDataBus.get()
                .channel("event_on_hide_feed_float_wa")
                .setValue(new HideFeedFloatEvent());
    }
}
