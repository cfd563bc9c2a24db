/*
 * Tracks which room in a swipeable list of live rooms is current, fetches its stream and detail,
 * and turns player codes and broadcast events into a single integer room status that the UI
 * observes through LiveData. Either setupRoomList or jumpTo picks a list position into roomIndex.
 * loadCurrent then calls setCurrentRoomByIndex, which builds a LiveRoom, requests the stream and
 * then the room detail. Those callbacks move roomStatus to prepare-to-play, success or failure.
 * setPlayerControl must be called before loadCurrent once a room is set, and start must be paired
 * with onCleared for EventBus registration.
 */
package cn.galbelor.live.ui.view_model;


import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.net.data.LiveSquareItem;
import cn.galbelor.live.net.data.LiveStreamResponse;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.RoomSessionInfo;

import com.zego.zegoliveroom.ZegoLiveRoom;

import common.live.core.bridge.ApiClient;
import common.live.core.room.LiveRoom;
import common.live.core.model.LiveSquare;
import app.live.core.net.ResultCallback;
import app.module.live.player.PlayerControl;
import app.module.live.monitor.tracker.PerfTracker;
import lib.live.core.event.room.LiveErrorEvent;
import app.collections.CollectionUtils;
import cn.galbelor.live.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class LivePlayRoomsViewModel extends ViewModel {
    public static final String TAG = "LivePlayRoomsViewModel";

    /**
     * Negative codes are failures. playerUpdateStatus receives raw player codes -1, 4, 5, 7 and 9,
     * which match the constants of the same value.
     */
    public static final int kLivePlayLoadFail = -1;
    public static final int kLiveStatusLoadingRoomInfo = 1;
    public static final int kLiveStatusLoadingRoomInfoFail = -2;
    public static final int kLiveStatusLoadingRoomInfoSuccess = 2;
    public static final int kLiveStatusPrepareToPlay = 3;
    public static final int kLiveStatusPlaying = 4;
    public static final int kLiveStatusBuffering = 5;
    public static final int kLiveAnchorTmpLeave = 6;
    public static final int kLiveNetError = 7;
    public static final int kLiveUserKickedOut = 8;
    public static final int kLiveStatusRenderFirstFrame = 9;
    public static final int kLiveStatusLoadingStreamFail = 10;
    public static final int kLiveStatusSwitchRoom = 11;

    private static final String kTagLive = "live_status";

    /**
     * Set only while still null, so it keeps the first non-null source passed to jumpTo or
     * setupRoomList.
     */
    public String firstEnterFrom;

    public LiveSquare mLiveSquare;

    /**
     * Used as the stream source whenever a room is loaded with preIndex -1.
     */
    private String enterFrom;

    private String from;
    /**
     * The list position given to setupRoomList; it replaces the query index when the source is
     * "click_followedstreamer".
     */
    private int location;
    /**
     * queryIndex and from hold what the last setCurrentRoomByIndex sent with the stream request,
     * so the detail query reuses the same values.
     */
    private int queryIndex;
    private String pushExt;

    private final MutableLiveData<LiveRoom> currentLiveRoom = new MutableLiveData<>();
    private final MutableLiveData<LiveUserSimpleInfo> hostLiveData = new MutableLiveData<>();
    private final MutableLiveData<LiveSquareItem> currentLiveRoomItem = new MutableLiveData<>();

    public MutableLiveData<Boolean> refreshRoomDrawerList = new MutableLiveData<>();

    /**
     * Sid from the last room-closed event, or -1 if none has arrived.
     */
    public long closedRoomSidWhenPlaying = -1;

    public MutableLiveData<Integer> liveHouseState = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadMoreRooms = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshRooms = new MutableLiveData<>();
    private LiveStreamResponse currentStreamResponse;

    /**
     * Cleared on each room change and set before the detail query, so only one detail request goes
     * out per room.
     */
    public boolean isCurrentRoomDetailRequested = false;

    public MutableLiveData<Integer> roomIndex = new MutableLiveData<>();
    public MutableLiveData<Long> removeRoomBySid = new MutableLiveData<>();
    public MutableLiveData<Boolean> insertRoom = new MutableLiveData<>();
    /**
     * Start time of the current playing stretch, -1 when not timing; playSid and playMid name the
     * room being timed.
     */
    private long startPlayTs = -1L;
    private long playSid = -1;
    private long playMid = -1;

    private final MutableLiveData<Integer> roomStatus = new MutableLiveData<>();

    private PlayerControl playerControl;

    /**
     * Fills placeholder items (isCustom, matching sid, still untitled) with cover, title, heat,
     * mid and host once the detail arrives. Items that already have a title are left unchanged.
     */
    private void addRoomInfoToCustomItem(LiveRoom liveRoom) {
        if (liveRoom == null) {
            return;
        }

        List<LiveSquareItem> dataList = getRoomList();
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            LiveSquareItem item = dataList.get(i);
            if (item == null) {
                continue;
            }

            if (item.isCustom
                    && item.id == liveRoom.getSid()
                    && TextUtils.isEmpty(item.title)) {
                item.setCoverUrl(liveRoom.coverUrl);
                item.title = liveRoom.title;
                item.heat = liveRoom.heat;
                item.mid = liveRoom.getMid();
                // Without hostInfo the item's user is left as it was.
                if (liveRoom.hostInfo != null) {
                    LiveUserSimpleInfo userSimpleInfo = new LiveUserSimpleInfo();
                    userSimpleInfo.name = liveRoom.hostInfo.name;
                    userSimpleInfo.mid = liveRoom.hostInfo.mid;
                    userSimpleInfo.liveOn = true;
                    item.user = userSimpleInfo;
                }
            }
        }

    }

    /**
     * Returns the last matching position because the loop never breaks. It returns -1 for a null
     * list, an empty list or no match.
     */
    private int getRoomIndexBySid(List<LiveSquareItem> dataList, long roomSid) {
        int index = -1;

        if (dataList == null || dataList.isEmpty()) {

            return index;
        }

        for (int i = 0; i < dataList.size(); i++) {
            LiveSquareItem item = dataList.get(i);

            if (item != null && roomSid == item.id) {
                index = i;
            }
        }

        return index;
    }

    /**
     * Inserts a placeholder at the current room's position, pushing the current room down one, and
     * returns that position. For example, if the current room is at 3, the new item lands at 3 and
     * the old one moves to 4. With no current room it goes to 0 if the list exists. If the current
     * room is not in the list, nothing is inserted and 0 is returned.
     */
    private int insertNewRoomBeforeCurrentRoom(List<LiveSquareItem> dataList,
                                               long sid,
                                               long mid) {
        LiveSquareItem customItem = new LiveSquareItem();
        customItem.mid = mid;
        customItem.id = sid;
        customItem.isCustom = true;

        if (currentLiveRoom.getValue() == null) {
            if (dataList != null) {
                dataList.add(0, customItem);
            }

            return 0;
        }

        long currentRoomSid = currentLiveRoom.getValue().getSid();
        int currentIndex = getRoomIndexBySid(dataList, currentRoomSid);
        if (CollectionUtils.isValidIndex(dataList, currentIndex)) {
            dataList.add(currentIndex, customItem);

            return currentIndex;
        }

        return 0;
    }


    /**
     * On a non-null response, stores it and posts prepare-to-play. A null response changes
     * nothing. An error posts stream-load failure. postValue is used so these callbacks can update
     * status from any thread.
     */
    private void requestRoomStream(final LiveSquareItem item, final String from, final int index) {
        PerfTracker.PerfTimer timer = PerfTracker.startTimer();
        ApiClient.getLiveApi().getRoomStream(item.id, item.mid, index, from, "")
                .subscribe(new ResultCallback<LiveStreamResponse>() {
                    @Override
                    public void onResult(LiveStreamResponse response) {
                        timer.logElapsed("App请求拉流接口耗时：");
                        if (response != null) {
                            LogUtils.info(TAG, String.format("getRoomStream result:%s", response));
                            currentStreamResponse = response;
                            roomStatus.postValue(kLiveStatusPrepareToPlay);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LogUtils.info(TAG, String.format("getRoomStream onError:%s", error.toString()));
                        roomStatus.postValue(kLiveStatusLoadingStreamFail);
                    }
                });
    }

    public MutableLiveData<LiveRoom> getCurrentLiveRoom() {
        return currentLiveRoom;
    }

    public MutableLiveData<LiveSquareItem> getCurrentLiveRoomItem() {
        return currentLiveRoomItem;
    }

    /**
     * Null until the first stream response arrives.
     */
    public LiveStreamResponse getCurrentLiveStreamResponse() {
        return currentStreamResponse;
    }

    public MutableLiveData<LiveUserSimpleInfo> getRoomHostInfoStatus() {
        return hostLiveData;
    }

    /**
     * Null until setupRoomList has assigned a square.
     */
    @Nullable
    public List<LiveSquareItem> getRoomList() {
        if (mLiveSquare == null) {
            return null;
        }

        return mLiveSquare.getItems();
    }

    public MutableLiveData<Integer> getRoomStatus() {
        return roomStatus;
    }

    /**
     * Only selects a position; observers of roomIndex do the loading. An unknown sid gets a
     * placeholder before the current room and fires insertRoom. With a null list, nothing is
     * inserted, but index 0 is still chosen and insertRoom still fires.
     */
    public void jumpTo(long sid, long mid, String from, String ext) {
        enterFrom = from;
        if (firstEnterFrom == null) {
            firstEnterFrom = from;
        }
        pushExt = ext;
        List<LiveSquareItem> dataList = getRoomList();
        int targetIndex = getRoomIndexBySid(dataList, sid);
        if (targetIndex == -1) {
            targetIndex = insertNewRoomBeforeCurrentRoom(dataList, sid, mid);
            insertRoom.setValue(true);
        }
        LogUtils.info("LiveRoomControl", String.format("jumpTo index:%s,sid:%s,mid:%s,from:%s",
                targetIndex, sid, mid, from));

        roomIndex.setValue(targetIndex);
    }

    /**
     * The previous stream is stopped only if a room was already set. The account is passed to the
     * Zego SDK before loading. preIndex -1 makes the stream source enterFrom.
     */
    public void loadCurrent() {
        LiveRoom currentLiveRoom = this.currentLiveRoom.getValue();
        if (currentLiveRoom != null) {
            playerControl.stopPlay();
        }

        LogUtils.info(TAG, "loadCurrent setUser in LivePlayRoomViewModel userId = " + ApiClient.getAccount().getUserId());
        ZegoLiveRoom.setUser(ApiClient.getAccount().getUserId(), ApiClient.getAccount().getUserName());
        if (roomIndex.getValue() != null) {
            setCurrentRoomByIndex(roomIndex.getValue(), -1);
        } else {
            LogUtils.error(TAG, "setCurrentRoomByIndex ignore, value is null.");
        }
    }

    /**
     * Publishing path: builds the room from the session and marks it ready without requesting
     * stream or detail.
     */
    public void loadLiveRoomDetailByIdForPublish(RoomSessionInfo mRoomSessionInfo) {
        LiveRoom sample = new LiveRoom(mRoomSessionInfo);

        currentLiveRoom.setValue(sample);
        roomStatus.setValue(kLiveStatusPrepareToPlay);

    }

    /**
     * Undoes the registration done in start.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        EventBus.getDefault().unregister(this);
        PerfTracker.clear();
    }

    /**
     * Unlike the host-leave event, this one is not checked against the current room's sid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.LongArgHolder event) {
        LogUtils.error(kTagLive, "onEvent  EventHostComeback");
        roomStatus.postValue(kLiveStatusPlaying);
    }

    /**
     * Maps raw player codes onto roomStatus and does nothing before any status exists. Repeated -1
     * codes are dropped. A buffering code does not overwrite anchor-temporarily-left, so that
     * state stays visible. Codes other than -1, 4, 5, 7 and 9 are ignored.
     */
    public void playerUpdateStatus(int status) {
        Integer currentStatus = this.roomStatus.getValue();
        if (null == currentStatus) {
            LogUtils.error(kTagLive, "playerUpdateStatus currentStatus = null");
            return;
        }
        LogUtils.info(kTagLive, "currentStatus:" + currentStatus);
        // 错误回调
        if (status == -1) {
            if (currentStatus == -1) {
                LogUtils.error(kTagLive, "to kStatusFail error: now:" + currentStatus);
                return;
            }
            roomStatus.postValue(kLivePlayLoadFail);
        } else if (status == 4) {
            this.roomStatus.postValue(kLiveStatusPlaying);
            LiveRoom currentRoom = getCurrentLiveRoom().getValue();
            // A new timing stretch starts when the playing room differs from playSid or when
            // timing was reset. After tryReportLivePlayDt sets startPlayTs to -1, the next code 4
            // records a fresh time even for the same room.
            if ((currentRoom != null && playSid != currentRoom.getSid()) || startPlayTs == -1) {
                playSid = currentRoom.getSid();
                playMid = currentRoom.getMid();
                startPlayTs = System.currentTimeMillis();
            }
        } else if (status == 5) {
            if (currentStatus == kLiveAnchorTmpLeave) {
                return;
            }
            this.roomStatus.postValue(kLiveStatusBuffering);
        } else if (status == 7) {
            this.roomStatus.postValue(kLiveNetError);
        } else if (status == 9) {
            this.roomStatus.postValue(kLiveStatusRenderFirstFrame);
        }
    }

    public void refreshRoomDrawerList() {
        refreshRoomDrawerList.setValue(true);
    }

    /**
     * Order matters here: the old timing is closed before the list is read. The new room is
     * published before the stream request. The stream request stores the from/queryIndex pair
     * before tryRequestRoomDetail uses it.
     */
    public void setCurrentRoomByIndex(int index, int preIndex) {
        isCurrentRoomDetailRequested = false;
        LogUtils.info(TAG, String.format("setCurrentRoomByIndex , index:%s, preIndex:%s", index, preIndex));

        tryReportLivePlayDt();
        List<LiveSquareItem> dataList = getRoomList();

        if (dataList == null || dataList.size() == 0) {
            LogUtils.error("live_house", "setCurrentRoomByIndex crash index = " + index);
            return;
        }

        // An out-of-range index is wrapped to 0 and treated as a fresh entry. For example, a
        // 5-item list with index 5 loads item 0 with source enterFrom.
        if (index >= dataList.size()) {
            index = 0;
            preIndex = -1;
        }

        LiveSquareItem item = dataList.get(index);
        currentLiveRoomItem.setValue(item);
        roomIndex.setValue(index);
        // The room starts with only sid and mid; queryDetail fills the rest later.
        LiveRoom liveRoom = new LiveRoom(item.id, item.mid);

        currentLiveRoom.setValue(liveRoom);
        roomStatus.postValue(kLiveStatusLoadingRoomInfo);
        String fromForStream;

        // For example, moving from 5 to 4 gives "slide_down" and moving from 4 to 5 gives
        // "slide_up". An equal index also counts as "slide_up".
        if (preIndex == -1) {
            fromForStream = enterFrom;
        } else if (preIndex > index) {
            fromForStream = "slide_down";
        } else {
            fromForStream = "slide_up";
        }
        // The query index is one-based: index 2 sends 3. For a followed-streamer click it is
        // location + 1 instead.
        int queryIndexForStream = index + 1;
        if ("click_followedstreamer".equals(fromForStream)) {
            queryIndexForStream = location + 1;
        }
        requestRoomStream(item, fromForStream, queryIndexForStream);
        queryIndex = queryIndexForStream;
        from = fromForStream;
        tryRequestRoomDetail();
    }

    public void setPlayerControl(PlayerControl playerControl) {
        this.playerControl = playerControl;
    }

    /**
     * Posts the state, so observers see it on the main thread.
     */
    public void setupForLiveHouse(final int state) {
        if (liveHouseState != null) {
            liveHouseState.postValue(state);
        }
    }

    /**
     * Uses the passed LiveSquare object itself when given. Otherwise it builds a one-item square
     * holding a placeholder for sid/mid. In both cases it then records the position of sid in
     * roomIndex.
     */
    public void setupRoomList(FragmentActivity activity,
                              final LiveSquare prevSquareList ,
                              final long sid,
                              final long mid,
                              String from,
                              String ext,
                              int position) {
        enterFrom = from;
        if (firstEnterFrom == null) {
            firstEnterFrom = from;
        }
        pushExt = ext;
        location = position;
        List<LiveSquareItem> dataList;
        if (prevSquareList != null) {
            mLiveSquare = prevSquareList;
            dataList = mLiveSquare.getItems();
            LogUtils.info(TAG, "LiveSquare copy setupRoomList from =  " + from +", size = " + dataList.size());
        } else {
            LiveSquareItem item = new LiveSquareItem();
            item.mid = mid;
            item.id = sid;
            item.isCustom = true;
            mLiveSquare = new LiveSquare();
            mLiveSquare.setFirstItem(item);
            LogUtils.info(TAG, "LiveSquare copy setupRoomList liveSquare = null, setFirstItem from =  " + from);
            LogUtils.info(TAG, String.format("mid:%s,sid:%s", mid, sid));

            dataList = mLiveSquare.getItems();
        }
        int index = 0;

        // When sid is absent the index ends at the list size; setCurrentRoomByIndex then falls back to 0
        for (; index < dataList.size() && dataList.get(index).id != sid; index++) {
        }

        // Setting roomIndex does not load anything; loadCurrent or an observer does.
        roomIndex.setValue(index);
    }

    public void start() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on each room change. It always resets startPlayTs, so the next playing code starts new
     * timing.
     */
    public void tryReportLivePlayDt() {
        if (playSid > 0) {
            if (playMid < 0) {

            } else if (playMid == 0) {

            } else {

            }
        }

        startPlayTs = -1;
    }

    /**
     * Skips the request if the current room's detail was already requested or no room is set.
     */
    public void tryRequestRoomDetail() {
        LogUtils.info(TAG, String.format("tryRequestRoomDetail is request:%s", isCurrentRoomDetailRequested));

        if (isCurrentRoomDetailRequested) {
            return;
        }

        final LiveRoom liveRoom = getCurrentLiveRoom().getValue();

        if (liveRoom == null) {
            return;
        }

        LogUtils.info(TAG, String.format("requestRoomDetail sid:%s", liveRoom.getSid()));
        isCurrentRoomDetailRequested = true;

        PerfTracker.PerfTimer timer = PerfTracker.startTimer();
        liveRoom.queryDetail(queryIndex, from, "")
                .subscribe(new ResultCallback<Void>() {
                    @Override
                    public void onResult(Void result) {
                        timer.logElapsed("App请求房间详情接口耗时：");

                        LogUtils.info(TAG, "queryDetail result");

                        // Besides publishing the host, the detail result is stored in
                        // ApiClient.currentHost and copied into any matching placeholder list
                        // item.
                        hostLiveData.postValue(liveRoom.hostInfo);
                        roomStatus.setValue(kLiveStatusLoadingRoomInfoSuccess);
                        ApiClient.currentHost = liveRoom.hostInfo;
                        addRoomInfoToCustomItem(liveRoom);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // Broadcasts the failure with the room sid. The requested flag stays set,
                        // so no retry happens until the next room change.
                        EventBus.getDefault().post(new LiveErrorEvent(error.getLocalizedMessage(), liveRoom.getSid()));
                        roomStatus.setValue(kLiveStatusLoadingRoomInfoFail);
                        ApiClient.logError(TAG, "queryRoomDetail error: " + error.getMessage());
                    }
                });
    }

    /**
     * Applies only when the event value equals the current room's sid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.LongHolder event) {
        LogUtils.error(kTagLive, "onEvent EventHostLeave");
        if (event != null && currentLiveRoom.getValue() != null
                && event.value == currentLiveRoom.getValue().getSid()) {
            roomStatus.setValue(kLiveAnchorTmpLeave);
        }
    }

    /**
     * Only records the closed sid; the room status is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBroadcastAction.JumpTarget event) {
        if (event == null) {
            LogUtils.info(TAG, "onEvent EventRoomClosed empty");
            return;
        }
        LogUtils.info(TAG, "onEvent EventRoomClosed " + event.sid);
        closedRoomSidWhenPlaying = event.sid;
    }
}
