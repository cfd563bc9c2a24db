package app.core.live.controller.message.model;

/**
 * A gift message of a room that the gift dispatcher hands on once it is ready.
 */
public interface BaseGiftAction {

    /** Gets each gift once it is ready to show; isComboGift tells a gift that is part of a combo. */
    interface OnDispatchListener {
        void onGiftDispatched(BaseGiftAction giftAction, boolean isComboGift);
    }
}
