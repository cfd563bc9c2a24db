/*
 * A tab host that routes tab changes through its own listener slot and forwards them to the base
 * tab host only while attached to a window. The attach and detach callbacks flip a flag that
 * onTabChanged checks. While attached, a non-empty tab id is recorded in currentTab and passed to
 * the superclass. A null or empty id instead posts a HomeTabSelectEvent on the default EventBus,
 * provided the context is a FragmentActivity. Any exception raised while handling a change is
 * caught and printed.
 */
package cn.galbelor.zuiyouLite.ui.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TabHost;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.zuiyouLite.R;
import cn.galbelor.zuiyouLite.ui.main.event.HomeTabSelectEvent;

import org.greenrobot.eventbus.EventBus;

public class NullableFragmentTabHost extends BaseTabHost {

    /**
     * Holds the last non-empty tab id handled while attached, and stays null until one arrives.
     */
    public String currentTab;
    private TabHost.OnTabChangeListener tabChangeListener;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. Tab changes that arrive outside
     * that span reach only the external listener.
     */
    private boolean attached;

    public NullableFragmentTabHost(Context context) {
        super(context);
    }

    public NullableFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTabChanged(String tabId) {
        try {

            String homeTabName = BaseApplication.getAppContext().getString(R.string.tab_home);
            String imTabName = BaseApplication.getAppContext().getString(R.string.tab_message);
            if (tabId != null) {
                if (tabId.equals(homeTabName)) {
                }
            }
            // The external listener is notified first, even when the host is detached or tabId is
            // empty.
            if (tabChangeListener != null) {
                tabChangeListener.onTabChanged(tabId);
            }
            if (attached) {
                if (!TextUtils.isEmpty(tabId)) {
                    currentTab = tabId;
                    super.onTabChanged(tabId);
                }
                // 判断tab选中的事件有效性
                if (!TextUtils.isEmpty(tabId)) {
                    currentTab = tabId;
                    super.onTabChanged(tabId);
                } else {
                    // With any other context the event is skipped and the method returns.
                    if (!(getContext() instanceof FragmentActivity)) return;
                    EventBus.getDefault().post(new HomeTabSelectEvent());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            super.onAttachedToWindow();
            // The flag is set only after super succeeds. If super throws, it stays false and the
            // error is printed.
            attached = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        // The listener is only stored here and not handed to the superclass. onTabChanged calls it
        // directly.
        tabChangeListener = listener;
    }
}
