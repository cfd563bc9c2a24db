/*
 * Lets a list tell a single listener about data changes while following a lifecycle owner. bind
 * attaches the listener and registers lifecycleObserver with the owner; notifyChanged and
 * notifyRangeChanged forward changes and, when the owner is not resumed, also set pendingRefresh.
 * When the owner resumes, onResume calls notifyChanged because the flag is set. On destroy the
 * observer removes itself and drops the owner and both listeners.
 */
package cn.galbelor.live.common.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 用于通知list发生了数据变化
 */
public abstract class BaseMutableList<T> {
    /**
     * 绑定监听者，当监听者生命周期结束时，自动解除绑定
     */
    public LifecycleOwner lifecycleOwner;
    public RefreshListener refreshListener;
    public RangeListener rangeListener;
    /**
     * Set by a change that arrives while the owner is not in RESUMED; onResume reads it.
     */
    public boolean pendingRefresh = false;

    /**
     * Only resume and destroy act; the other handlers are empty.
     */
    public LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (pendingRefresh) {
                notifyChanged();
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Removing the observer and clearing the fields lets the destroyed owner and its
            // listeners be released.
            lifecycleOwner.getLifecycle().removeObserver(BaseMutableList.this.lifecycleObserver);
            lifecycleOwner = null;
            rangeListener = null;
            refreshListener = null;
        }
    };

    /**
     * The listener still runs at once when the owner is not resumed; the flag only adds a refresh
     * on the next resume.
     */
    public void notifyChanged() {
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            pendingRefresh = true;
        }

        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * A count of zero skips the listeners but may still set the flag. A RangeListener gets the
     * exact range, for example start 3 and count 2 becomes onRangeChanged(3, 2); a plain
     * RefreshListener falls back to a full refresh.
     */
    public void notifyRangeChanged(int start, int count) {
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            pendingRefresh = true;
        }
        if (count == 0) {
            return;
        }
        if (rangeListener != null) {
            rangeListener.onRangeChanged(start, count);
        } else if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 将BaseMutableList和LifecycleOwner绑定在一起，简化生命周期管理
     */
    public void bind(@NonNull LifecycleOwner lifecycleOwner, RefreshListener refreshListener) {
        // A null listener means unbind: the observer is removed from the current owner and all
        // references are cleared.
        if (refreshListener == null) {
            if (this.lifecycleOwner != null) {
                this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                this.lifecycleOwner = null;
                this.refreshListener = null;
                this.rangeListener = null;
            }
            return;
        }

        // Switching owners removes the observer from the old one; adding it again to the same
        // owner is ignored by Lifecycle, so repeat binds do not register twice.
        if (this.lifecycleOwner != null && this.lifecycleOwner != lifecycleOwner) {
            this.lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        this.refreshListener = refreshListener;

        // A listener that also implements RangeListener is used for range updates too.
        if (refreshListener instanceof RangeListener) {
            this.rangeListener = (RangeListener) refreshListener;
        } else {
            this.rangeListener = null;
        }
    }

    public interface RefreshListener {
        /**
         * 刷新回调
         */
        void onRefresh();
    }

    public interface RangeListener extends RefreshListener {
        void onRangeChanged(int startPosotion, int length);
    }
}
