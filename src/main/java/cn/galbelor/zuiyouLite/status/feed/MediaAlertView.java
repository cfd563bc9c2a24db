/*
 * A hint overlay that points an arrow at the video or image filter. It appears at most once,
 * because the shown flag is persisted in common prefs under key_show_media_alert. showAlert makes
 * it visible, schedules message 0 to hide it after three seconds and records the flag. hideAlert
 * cancels that message and drops the handler, which showAlert recreates when needed.
 */
package cn.galbelor.zuiyouLite.status.feed;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.common.instance.AppStorage;

import app.push2.SafeHandler;

import util.DensityUtils;

import sg.selsavik.R;

public class MediaAlertView extends FrameLayout {

    public View arrowLayout;

    public SafeHandler handler;

    public boolean alertShown;
    /**
     * Set by showAlert and cleared only by hideAlert; the timed hide in handleMessage leaves it
     * true.
     */
    public boolean alertShowing;

    public final static int VIDEO_ARROW_PADDING = DensityUtils.dpToPx(100f);
    public final static int IMAGE_ARROW_PADDING = DensityUtils.dpToPx(22f);

    public MediaAlertView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MediaAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_media_alert_view, this);
        arrowLayout = findViewById(R.id.media_alert_arrow_layout);
        alertShown = AppStorage.getCommonPrefs().getBoolean("key_show_media_alert", false);
        alertShowing = false;
        initHandler();
    }

    public final void initHandler() {
        handler = new SafeHandler(this::handleMessage);
    }

    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            setVisibility(View.GONE);
        }
        return false;
    }

    public final void showAlert() {
        setVisibility(View.VISIBLE);
        if (handler == null) {
            initHandler();
        }
        handler.sendEmptyMessageDelayed(0, 3000L);
        alertShown = true;
        alertShowing = true;
        AppStorage.getCommonPrefs().edit().putBoolean("key_show_media_alert", true).apply();
    }

    public void updateForMediaType(String type) {
        // Any type change while the alert counts as showing just hides it. After one showing
        // nothing more appears, and types other than video or image show nothing.
        if (alertShowing) {
            hideAlert();
            return;
        }
        if (alertShown) {
            return;
        }
        if ("video".equals(type)) {
            // Right padding moves the arrow: 100dp for video, 22dp for image.
            arrowLayout.setPadding(0, 0, VIDEO_ARROW_PADDING, 0);
            showAlert();
        }
        if ("image".equals(type)) {
            arrowLayout.setPadding(0, 0, IMAGE_ARROW_PADDING, 0);
            showAlert();
        }
    }

    public void hideAlert() {
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        setVisibility(View.GONE);
        alertShowing = false;
    }
}
