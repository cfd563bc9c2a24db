package app.shared.live.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.module.live.ui.widget.scroll.ScrollOverCallback;

/**
 * The frame that holds a room screen's player and content.
 */
public abstract class BaseRoomContainer extends FrameLayout {

    protected ScrollOverCallback scrollOverCallback;

    public BaseRoomContainer(Context context) {
        super(context);
    }

    public BaseRoomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRoomContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Told when the member pulls past the first or the last room. */
    public void setScrollOverCallback(ScrollOverCallback callback) {
        this.scrollOverCallback = callback;
    }

    protected int itemIndex = -1;
    protected int itemCount;

    /** Notes which room of how many is showing; pulling past either end goes to the callback. */
    public void setItemIndex(int index, int count) {
        itemIndex = index;
        itemCount = count;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getItemCount() {
        return itemCount;
    }
}
