package lib.core.live.sticker.view;

import androidx.fragment.app.FragmentActivity;

import cn.galbelor.live.sticker.views.StickerContainer;
import common.live.core.room.LiveRoom;

/**
 * The stickers layer of a room: the container they are shown in, and the room and screen it
 * belongs to.
 */
public class StickerView {

    private final StickerContainer container;
    private FragmentActivity activity;
    private LiveRoom room;

    public StickerView(StickerContainer container) {
        this.container = container;
    }

    public StickerContainer getContainer() {
        return container;
    }

    public void bindActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void bindRoom(FragmentActivity activity, LiveRoom room) {
        this.activity = activity;
        this.room = room;
    }

    public LiveRoom getRoom() {
        return room;
    }

    /** A touch anywhere takes the focus off the stickers being edited. */
    public void onTouchDown() {
        if (container != null) container.clearFocus();
    }
}
