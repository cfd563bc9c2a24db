package cn.galbelor.zuiyouLite.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import messages.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment base of the app's pages: BaseFragment's visibility tracking, the page's stat tag,
 * whether the fragment is gone, and, as BaseActivity does for the screens, the page's EventBus
 * subscription from onCreate to onDestroy.
 */
public abstract class XBaseFragment extends BaseFragment {
    private boolean destroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void emptyEvent(MessageEvent event) {
    }

    /** The tag the page's stats carry; pages that report their own override it. */
    public String getPageTag() {
        return getStatSrc();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** True once the fragment is destroyed or no longer has its activity. */
    public boolean isDestroyed() {
        return destroyed || getActivity() == null || getActivity().isFinishing();
    }
}
