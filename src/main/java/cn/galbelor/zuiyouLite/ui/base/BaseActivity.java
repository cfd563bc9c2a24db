/*
 * Base activity that holds behavior every screen shares: a wrapped context, status bar and
 * full-screen window setup, swipe-back, EventBus registration, ButterKnife binding after each
 * setContentView, back handling that closes dialogs first, and logging of every lifecycle event.
 * onCreate sets up the window before super.onCreate, then sets up swipe-back and registers with
 * EventBus. onDestroy tears down swipe-back, unregisters and flushes the log. Subclasses tune this
 * through enableStatusBarColor, enableSwipeBack and isFullScreen, which all return true by
 * default. A static flag shared by all instances is set on every pause and cleared on the next
 * resume.
 */
package cn.galbelor.zuiyouLite.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleEventObserver;

import app.analytics.ActiveCounter;

import butterknife.ButterKnife;

import cn.jzvd.JZMediaManager;
import cn.galbelor.zuiyouLite.common.instance.ChatSessionManager;
import cn.galbelor.zuiyouLite.widget.dialog.CheckSheet;
import cn.galbelor.zuiyouLite.widget.dialog.EditSheet;
import cn.galbelor.zuiyouLite.widget.dialog.PopupMenuView;
import cn.galbelor.zuiyouLite.widget.dialog.TipDialog;

import featureflags.FeatureFlags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import analytics.log.XlogLogger;

import messages.MessageEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.player3.VideoPlayer;

import sg.selsavik.R;

import social.SocialManager;

import app.ui.keyboard.StatusBarUtils;

import swipeback.ActivityTranslucentUtils;
import swipeback.SwipeBackManager;

import theme.LightModeHelper;

import utils.ActivityHelper;
import util.ColorUtils;

import contextconfig.ContextConfigHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set at the start of onDestroy and read by isActivityDestroyed.
     */
    private boolean mActivityDestroyed;
    /**
     * Subclasses set this to false so that updateLightStatusBar leaves the status bar alone on
     * resume.
     */
    protected boolean isNeedUpdateLightStatusBar = true;

    /**
     * Static, so it is shared by all activities; it starts true, and the first resume clears it.
     */
    private static AtomicBoolean sIsInBackground = new AtomicBoolean(true);

    static {
        // Runs once when the class loads, before any subclass inflates a layout that uses vector
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The wrapped context is installed here, before the activity reads any resource, so
        // resources resolve through ContextConfigHelper.
        super.attachBaseContext(ContextConfigHelper.wrap(newBase));
    }

    /**
     * Checks each dialog type in a fixed order and stops at the first one that closes something;
     * true tells onBackPressed that the press was used up.
     */
    public boolean dismissDialogIfNeeded() {
        if (TipDialog.dismissIfShowing(this)) return true;
        if (EditSheet.dismissIfShowing(this)) return true;
        if (PopupMenuView.hidePopup(this)) return true;
        if (CheckSheet.dismissIfShowing(this)) return true;
        return false;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void emptyEvent(MessageEvent event) {}

    /**
     * Both finish methods run onLeave before finish and reload blocked users
     * after it.
     */
    public void finishWithResultFailed() {
        ActivityHelper.onLeave(this);
        setResult(RESULT_CANCELED);
        finish();
        ChatSessionManager.getInstance().loadBlockedUsers();
    }

    public void finishWithResultOK() {
        ActivityHelper.onLeave(this);
        setResult(RESULT_OK);
        finish();
        ChatSessionManager.getInstance().loadBlockedUsers();
    }

    /**
     *判断Activity是否销毁
     */
    public boolean isActivityDestroyed() {
        // Any one of three signals counts as destroyed: finishing, destroyed, or the local flag.
        if (isFinishing()) {
            return true;
        }
        if (isDestroyed()) {
            return true;
        }

        // The flag is set before super.onDestroy, so calls made during destruction also return
        // true.
        return mActivityDestroyed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // A showing dialog takes the back press, so the activity neither finishes nor pops its
        // back stack.
        if (dismissDialogIfNeeded()) {
            return;
        }

        // With exactly one back-stack entry the activity finishes. With more it pops the stack,
        // otherwise it runs default back handling, and exceptions from either step are swallowed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else if (!isFinishing()) {
            try {
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                super.onBackPressed();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every lifecycle event is logged with the subclass name.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> XlogLogger.logInfo("ActivityLifecycle", getLocalClassName() + "\t" + event));
        // Window flags and status bar styling are applied before super.onCreate, so they are in
        // place before any content is set.
        if (enableStatusBarColor()) {
            if (isFullScreen()) {
                setFullScreenFlag(getWindow());
            }

            // On API 22 and below, when the feature flag is on, the bar gets a solid color; in
            // every other case it gets the style call.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && FeatureFlags.isEnabled()) {
                StatusBarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.CO_B2));
            } else {
                StatusBarUtils.setStatusBarStyle(getWindow(), true);
            }
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        super.onCreate(savedInstanceState);

        if (useSwipeBack()) {
            // Translucency is read before the swipe-back helper is created, and the helper is
            // given the opposite value.
            boolean isTranslucent = ActivityTranslucentUtils.isTranslucent(this);

            SwipeBackManager.onCreate(this);
            SwipeBackManager.requireHelper(this)
                    .setEdgeSize(0.1f)
                    .setSensitivity(1f)
                    .setGestureEnabled(true)
                    .setTranslucent(!isTranslucent);
        }

        // Registered after super.onCreate; onDestroy unregisters only if still registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (useSwipeBack()) {
            SwipeBackManager.onDestroy(this);
        }

        mActivityDestroyed = true;

        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // A failed log flush is swallowed so that onDestroy always completes.
        try {
            XlogLogger.flush();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // A volume key press while video is muted unmutes both the media manager and the player
        // controller and bumps a counter; the event still goes to super, so the volume changes
        // too.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                && JZMediaManager.isMuted()) {
            JZMediaManager.setMuted(false);
            VideoPlayer.getController().setMuted(false);
            ActiveCounter.increment();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityHelper.onLeave(this);
        sIsInBackground.set(true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (useSwipeBack()) {
            SwipeBackManager.refreshHelper(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLightStatusBar();
        // The flag is cleared only when it was set, so a resume after another resume writes
        // nothing.
        if (sIsInBackground.get()) {
            sIsInBackground.set(false);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Binding comes after super.setContentView because the views must exist first; the three
        // overloads all bind the same way.
        ButterKnife.bind(this);
    }

    public void updateLightStatusBar() {
        if (!isNeedUpdateLightStatusBar) {
            return;
        }

        try {
            // Light and dark mode pass opposite values to the same style call, and any exception
            // is logged instead of thrown.
            if (LightModeHelper.instance.isLightMode()) {
                StatusBarUtils.setStatusBarStyle(getWindow(), false);
            } else {
                StatusBarUtils.setStatusBarStyle(getWindow(), true);
            }
        } catch (Exception e) {
            XlogLogger.logException(e);
        }
    }

    private void setFullScreenFlag(Window window) {
        try {
            if (window != null) {
                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // OR-ing keeps the flags already set on the decor view and adds the layout-stable
                // and layout-fullscreen bits.
                int flags = systemUiVisibility |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(flags);
            }
        } catch (Exception e) {
            XlogLogger.logException(e);
        }
    }

    public boolean enableStatusBarColor() {
        return true;
    }

    public boolean enableSwipeBack() {
        return true;
    }

    /**
     * Final, so subclasses change enableSwipeBack, and onCreate, onPostCreate and onDestroy all
     * read the same answer.
     */
    public final boolean useSwipeBack() {
        return enableSwipeBack();
    }

    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }
}
