package lib.core.live.widget.gesture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears each finger going down on a room screen and tells the parts that close on an outside
 * touch (input fields, popups).
 */
public class TouchGestureHandler {

    /** Told when a finger touches the screen. */
    public interface OnTouchDownListener {
        void onTouchDown();
    }

    private final List<OnTouchDownListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(OnTouchDownListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnTouchDownListener listener) {
        listeners.remove(listener);
    }

    public void onTouchDown() {
        for (OnTouchDownListener listener : listeners) listener.onTouchDown();
    }

    /** What tapping the wish gift banner does (opens the wish list); nothing until set. */
    public Runnable wishGiftBannerClickListener;

    public void onWishGiftBannerClick() {
        if (wishGiftBannerClickListener != null) wishGiftBannerClickListener.run();
    }
}
