package app.shared.live.room.control;

import java.util.List;

import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.ui.event.LiveAnchorCloseLivingEvent;
import cn.galbelor.live.ui.view_model.LivePlayRoomsViewModel;

/**
 * What the room pager tells the room screen: the room list changed, a room was scrolled to or
 * selected, an anchor stopped.
 */
public interface RoomControl {

    void attachViewModel(LivePlayRoomsViewModel viewModel);

    /** The pager's list now holds rooms. */
    void syncRooms(LivePlayRoomsViewModel viewModel, List<LiveSquareItem> rooms);

    void onRoomListUpdated(LivePlayRoomsViewModel viewModel);

    void switchToIndex(int index, LivePlayRoomsViewModel viewModel);

    void onRoomSelected(int index, LivePlayRoomsViewModel viewModel);

    void onAnchorCloseLiving(LiveAnchorCloseLivingEvent event, LivePlayRoomsViewModel viewModel);
}
