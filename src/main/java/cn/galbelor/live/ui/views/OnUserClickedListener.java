package cn.galbelor.live.ui.views;

/**
 * Told when a member's name or avatar is tapped in a room (to open their card), long-pressed (to
 * mention them) or a gift in a line is tapped.
 */
public interface OnUserClickedListener {
    void onUserClicked(long mid, String name, String actionId, String from);

    default void onUserLongClicked(String name) {
    }

    default void onUserClickGift(String giftId) {
    }
}
