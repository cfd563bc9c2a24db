package cn.galbelor.zuiyouLite.ui.main;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;
import cn.galbelor.zuiyouLite.status.other.StatusFeedFloatView;

import livebus.LiveDataBus;
import mediastate.HideFeedFloatEvent;
import util.DensityUtils;

/**
 * Fits a home tab's feed container to its tag: the paddings the tag asks for and, on the status
 * tab, the floating shortcut to the WhatsApp/Facebook status saver.
 */
public class NavigatorHelper {

    public static final NavigatorHelper INSTANCE = new NavigatorHelper();

    private NavigatorHelper() {
    }

    /** A main tab's root view: it keeps clear of the status bar. */
    public void setupRootView(View root) {
        if (root == null) {
            return;
        }
        root.setFitsSystemWindows(true);
        root.requestApplyInsets();
    }

    /** Gives a tab's feed container the top and bottom paddings its tag asks for. */
    public void bindContainer(NavigatorTag tag, View container) {
        if (tag == null || container == null) {
            return;
        }
        container.setPadding(container.getPaddingLeft(), DensityUtils.dpToPx(tag.fragmentViewContainerTopPaddingDp),
                container.getPaddingRight(), DensityUtils.dpToPx(tag.fragmentViewContainerBottomPaddingDp));
    }

    public void showFunView(NavigatorTag tag, View container) {
        if (tag == null || container == null) {
            return;
        }
        bindContainer(tag, container);
        boolean statusTab = "status_feed".equals(tag.ename) || "status_tab".equals(tag.ename);
        if (!statusTab || !(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof StatusFeedFloatView) {
                return;
            }
        }
        StatusFeedFloatView floatView = new StatusFeedFloatView(container.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        params.bottomMargin = DensityUtils.dpToPx(96f);
        group.addView(floatView, params);
        // As the status feed plays it: its guide each time the tab shows (the page is built before
        // that), and a fade-in once a status saver page has closed.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(container);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                floatView.playGuideAnimation();
            }
        });
        LiveDataBus.get().with("event_on_hide_feed_float_wa", HideFeedFloatEvent.class).observe(owner, event -> floatView.playFadeInAnimation());
    }
}
