package cn.galbelor.zuiyouLite.widget.publisher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A comment input told the state of what is attached (10 nothing, 11 images, 12 a video, 13 the
 * attachments cleared) and asked whether it holds media besides its text.
 */
public interface IPublisher extends LifecycleObserver {
    void refreshStatus(int status);

    boolean hasOther();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
