/*
 * Lets trigger views switch between several panels that share one panel frame, while keeping the
 * soft keyboard out of the way. bindPanelSwitch gives each PanelPair's trigger a click handler
 * through setupToggle. For windows that need it, it also hides the frame when a touch on the
 * content view ends. A click either closes the open frame along with the keyboard, swaps to
 * another panel in the open frame, or hides the keyboard and shows the frame after a delay. The
 * chosen panel then becomes the only visible one, and the toggle listener hears true on opening
 * and false on closing.
 */
package app.ui.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.galbelor.zuiyouLite.widget.publisher.CommentPublisher;
import cn.galbelor.zuiyouLite.widget.publisher.IPublisher;

import java.util.concurrent.TimeUnit;

import util.ToastUtils;

import app.resource.StringResources;
import app.task.scheduler.AppScheduler;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.util.ViewUtil;

import rx.functions.Action0;

import sg.selsavik.R;

public class PanelSwitchHelper {

    public interface PanelToggleListener {
        void onPanelToggle(boolean isShow);
    }

    public static class PanelPair {
        public final View panelView;
        public final View triggerView;

        public PanelPair(View panelView, View triggerView) {
            this.panelView = panelView;
            this.triggerView = triggerView;
        }
    }

    public static void showOnlyPanel(View panelView, PanelPair[] panels) {
        showPanel(panelView, panels);
    }

    public static void bindPanelSwitch(final View panelFrame,
                                       final View contentView,
                                       IPublisher publisher, PanelToggleListener listener,
                                       PanelPair... panels) {
        // The cast needs the frame's context to be an Activity itself; any other context throws
        // ClassCastException.
        Activity activity = (Activity) panelFrame.getContext();

        for (PanelPair panel : panels) {
            setupToggle(panel, panels, contentView, panelFrame, publisher, listener);
        }

        if (needsTouchHide(activity)) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // INVISIBLE keeps the frame's space in the layout, unlike the GONE used
                        // when a trigger closes it.
                        panelFrame.setVisibility(View.INVISIBLE);
                    }
                    // Returning false leaves the touch unconsumed, so the content view still
                    // handles it as usual.
                    return false;
                }
            });
        }
    }

    public static void setupToggle(PanelPair panel, PanelPair[] all, View contentView,
                                   final View panelFrame, final IPublisher publisher, PanelToggleListener listener) {
        final View trigger = panel.triggerView;
        final View panelContainer = panel.panelView;

        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // publisher must not be null; when hasOther() is true the click only shows a toast
                // and changes no visibility.
                if (publisher.hasOther()) {
                    ToastUtils.showToast(
                            StringResources.getString2(R.string.kpswitchconflictutil_1001)
                    );
                    return;
                }

                // Stays null when the click just swaps panels inside an already open frame, so the
                // listener is skipped.
                Boolean result = null;

                if (panelFrame.getVisibility() == View.VISIBLE) {
                    if (panelContainer.getVisibility() == View.VISIBLE) {
                        hidePanelAndCloseKeyboard(panelFrame, contentView);
                        result = Boolean.FALSE;
                    } else {
                        showOnlyPanel(panelContainer, all);
                    }
                } else {
                    // The frame appears later, but the panel inside it becomes the only visible
                    // one at once.
                    showPanelDelayed(panelFrame);
                    result = Boolean.TRUE;
                    showOnlyPanel(panelContainer, all);
                }

                if (listener != null && result != null) {
                    listener.onPanelToggle(result);
                }
            }
        });
    }

    public static void hidePanel(View panelFrame) {
        Activity activity = (Activity) panelFrame.getContext();
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
            currentFocus.clearFocus();
        }
        panelFrame.setVisibility(View.GONE);
    }

    public static boolean needsTouchHide(Activity activity) {
        boolean translucent = ViewUtil.isTranslucentStatus(activity);
        // Masking with SOFT_INPUT_MASK_ADJUST isolates the adjust bits, so state flags stored in
        // the same field do not affect the match.
        boolean adjustResize = (activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        boolean fullScreen = ViewUtil.isFullScreen(activity);
        return evaluateTouchHide(translucent, adjustResize, fullScreen);
    }

    public static boolean evaluateTouchHide(boolean translucent, boolean adjustResize, boolean fullScreen) {
        // && binds tighter than ||, so translucent alone is enough; otherwise adjustResize must
        // hold without full screen, e.g. (false, true, true) gives false.
        return translucent || adjustResize && !fullScreen;
    }

    public static void showPanel(View panelView, PanelPair[] panels) {
        for (PanelPair panel : panels) {
            // Compared by reference; a view missing from the array is still shown after all listed
            // panels are hidden.
            if (panel.panelView != panelView) {
                panel.panelView.setVisibility(View.GONE);
            }
        }
        panelView.setVisibility(View.VISIBLE);
    }

    public static void hidePanelAndCloseKeyboard(View panelFrame, View contentView) {
        KeyboardUtil.hideKeyboard(contentView);
        panelFrame.setVisibility(View.GONE);
    }

    public static void showPanelDelayed(final View panelFrame) {
        Activity activity = (Activity) panelFrame.getContext();
        if (activity.getCurrentFocus() != null) {
            KeyboardUtil.hideKeyboard(activity.getCurrentFocus());
        }
        // Runs 180 ms later on the main thread; if CommentPublisher.isInitStatus is true at that
        // moment the frame is left as it was.
        AppScheduler.mainThread().createWorker().schedule(
                new Action0() {
                    @Override
                    public void call() {
                        if (CommentPublisher.isInitStatus) {
                            return;
                        }
                        panelFrame.setVisibility(View.VISIBLE);
                    }
                }, 180, TimeUnit.MILLISECONDS
        );
    }
}
