/*
 * Launch screen that either leaves at once or shows a timed splash image first. onCreate sends
 * push intents and launcher relaunches down an early exit; otherwise it reads the splash config.
 * When a splash is due, it adds a SplashContainerView and runs a countdown that ticks once a
 * second through SplashHandler. Countdown end, a splash tap, skip and a request-code-0 result all
 * lead to finishActivity, which isCheckLaunch lets run only once; it syncs device ids and then
 * calls startMain to open MainActivity and close this screen.
 */
package cn.galbelor.zuiyouLite.feature.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.galbelor.zuiyouLite.common.DeviceIdSync;
import cn.galbelor.zuiyouLite.common.LaunchManager;
import cn.galbelor.zuiyouLite.common.instance.AppConfigHolder;
import cn.galbelor.zuiyouLite.common.instance.SplashConfigManager;
import cn.galbelor.zuiyouLite.ui.base.BaseActivity;
import cn.galbelor.zuiyouLite.ui.main.MainActivity;
import cn.galbelor.zuiyouLite.widget.fits.FitsRelativeLayout;

import screen.ScreenHelper;

import app.push2.PushManager;

import scheme.SchemeUtil;

import app.ui.keyboard.StatusBarUtils;

import sg.selsavik.R;

public class SplashActivity extends BaseActivity implements SplashClickListener {

    public static final String TAG = "SplashActivity";

    public static final String PREF_ADID = "PREF_ADID";
    private static final int REQ_COE_DEFAULT = 0;

    private static final int MSG_SPLASH_COUNTDOWN = 10020;

    @BindView(R.id.splash_container)
    FitsRelativeLayout splashContainer;
    private boolean needShowSplash;
    /**
     * Static, so it stays true only until the first onResume of this class or a subclass in the
     * process.
     */
    public static boolean coldStart = true;

    /**
     * The first finishActivity call sets this and every later call returns early. The several
     * finishes scheduled from onCreate, onResume and the countdown therefore move on only once;
     * HotSplashActivity uses the same guard.
     */
    protected boolean isCheckLaunch;
    private SplashContainerView container;
    /**
     * Seconds left to show; SplashHandler lowers it by one per message.
     */
    private int countDownValue;
    private Handler handler = new SplashHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            StatusBarUtils.setStatusBarTransparent(getWindow(), true);
            super.onCreate(savedInstanceState);
            isNeedUpdateLightStatusBar = false;
            Intent startIntent = getIntent();
            int flags = startIntent.getFlags();
            // A push intent that PushManager handles skips the splash and goes straight to the
            // finish path with no fade.
            boolean pushHandle = PushManager.getInstance().handleIntent(getIntent());
            Log.e("PUSH", "SplashActivity Push.getInstance().intentFilter : " + pushHandle);
            if (pushHandle) {
                AppConfigHolder.getInstance().setLaunchSource(2);
                finishActivity(false);
                return;
            }
            AppConfigHolder.getInstance().setLaunchSource(1);
            // An ACTION_MAIN launch with FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was
            // brought forward, so this screen just closes and opens nothing.
            if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & flags) != 0 && startIntent.getAction() != null && startIntent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }

            Window window = getWindow();
            if (window != null) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                if (ScreenHelper.getInstance().hasNotch(window)) {
                    ScreenHelper.getInstance().setNotchFullScreen(window, true);
                }
            }
            setContentView(R.layout.activity_splash);
            needShowSplash = SplashConfigManager.getInstance().shouldShowSplash();
            if (needShowSplash) {
                Log.d("splashconfig", " need show");
                countDownValue = SplashConfigManager.getInstance().getDuration();
                container = new SplashContainerView(this);
                container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                container.setListener(this);
                splashContainer.addView(container);
                // The first tick comes after one second. With a duration of 3 the label shows 2,
                // then 1, and the third tick finishes about three seconds in.
                handler.sendEmptyMessageDelayed(MSG_SPLASH_COUNTDOWN, 1000);
            } else {
                // With no splash, finish after 200 ms. onResume also queues a finish after 1 ms,
                // and only whichever runs first gets past isCheckLaunch.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishActivity(false);
                    }
                }, 200);

            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // A selsavik deep link overrides the launch source set in onCreate.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("selsavik")) {
            AppConfigHolder.getInstance().setLaunchSource(5);
        }
        super.onResume();
        if (!needShowSplash) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishActivity(false);
                }
            }, 1);
        }
        coldStart = false;
    }

    @Override
    public void onSplashClicked() {
        // With no scheme configured, a tap just ends the splash with the fade. Otherwise the main
        // screen is started without fade and the scheme is dispatched afterwards from this
        // activity.
        String scheme = SplashConfigManager.getInstance().getScheme();
        if (TextUtils.isEmpty(scheme)) {
            finishActivity(true);
        } else {
            finishActivity(false);
            SchemeUtil.dispatchFrom(this, scheme, "");
        }
    }

    @Override
    public void onSkipClicked() {
        finishActivity(false);
    }

    //开屏倒计时
    public class SplashHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SPLASH_COUNTDOWN:
                    // A duration of 0 reaches this branch on the first tick, so the splash still
                    // lasts one second.
                    if (countDownValue == 0) {
                        finishActivity(true);
                        break;
                    }
                    countDownValue--;
                    // Reaching 0 after the decrement finishes at once instead of showing 0; a null
                    // container also ends the countdown.
                    if (container != null && countDownValue != 0) {
                        container.showCountDown(countDownValue);
                        handler.sendEmptyMessageDelayed(MSG_SPLASH_COUNTDOWN, 1000);
                    } else {
                        finishActivity(true);
                    }
                    break;
            }
        }
    }

    private void startMain(boolean needAd) {
        // With needAd true (countdown end or a tap with no scheme), MainActivity opens only when
        // LaunchManager reports isEnterForeground; with needAd false it always opens. A selsavik
        // deep link is passed on to MainActivity as a string.
        if (!needAd || LaunchManager.INSTANCE.isEnterForeground()) {
            Uri uri = getIntent().getData();
            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("selsavik")) {
                MainActivity.open(this, uri.toString());
            } else {
                MainActivity.open(this);
            }
        }
        // The exit animation is chosen before finish(): fade-out after a splash, none otherwise.
        if (needAd) {
            overridePendingTransition(0, R.anim.anim_fade_out);
        } else {
            overridePendingTransition(0, 0);
        }
        finish();
    }

    public void finishActivity(boolean needAd) {
        // Removing pending ticks first stops the countdown from calling in again after a tap or
        // skip.
        handler.removeMessages(MSG_SPLASH_COUNTDOWN);
        if (isFinishing()) return;
        if (isCheckLaunch) return;
        isCheckLaunch = true;
        // startMain is passed as the callback to DeviceIdSync.syncDeviceIds, so the next screen
        // opens only when that call invokes it.
        DeviceIdSync.syncDeviceIds(this, () -> startMain(needAd));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 0 ends the splash without fade.
        if (requestCode == REQ_COE_DEFAULT) {
            finishActivity(false);
        }
    }
}
