package common.app.live.feature.event;

/**
 * The anchor typed a wish gift's count.
 */
public class LiveWishGiftInputEvent {
    public String content;

    public LiveWishGiftInputEvent(String content) {
        this.content = content;
    }

    public LiveWishGiftInputEvent() {
    }
}
