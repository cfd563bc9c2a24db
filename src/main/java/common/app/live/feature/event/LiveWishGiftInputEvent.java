package common.app.live.feature.event;

/**
 * The anchor typed a wish gift's count.
 */
public class LiveWishGiftInputEvent {
    public String number;

    public LiveWishGiftInputEvent(String number) {
        this.number = number;
    }

    public LiveWishGiftInputEvent() {
    }
}
