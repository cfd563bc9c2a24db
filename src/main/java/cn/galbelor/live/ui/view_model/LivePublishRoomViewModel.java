/*
 * The anchor's going-live flow runs through this model in order: createRoom stores the created
 * session and posts the room id, then startStreaming(sid, mid) or startRoom tells the server the
 * session is live, and success posts isLiveOn and startRoomResult and starts the heartbeat.
 * stopRoom pauses the heartbeat, marks streaming stopped and asks the server to stop. sid and
 * roomId, set by createRoom or the setters, are the state every server call reads, and a sid of 0
 * skips both the heartbeat and the stop request. Results reach the screen only through the
 * LiveData fields.
 */
package cn.galbelor.live.ui.view_model;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.LiveStartModel;
import cn.galbelor.live.net.data.RoomInfo;
import cn.galbelor.live.net.data.RoomSessionInfo;
import cn.galbelor.live.net.data.ValidCheckModel;
import cn.galbelor.live.utils.LogUtils;

import common.live.core.bridge.ApiClient;
import app.live.core.net.ResultCallback;
import lib.core.live.publish.PublishControl;

/**
 * The anchor's room while going live: creates the room, starts and stops the session on the
 * server, beats the anchor's heartbeat while live and checks the live's duration before closing.
 */
public class LivePublishRoomViewModel extends ViewModel {

    private static final String TAG = "LivePublishRoomViewModel";
    /**
     * Ten seconds in milliseconds between heartbeat requests; the first beat goes out one interval
     * after resumeHeartbeat, not at once.
     */
    private static final long HEARTBEAT_INTERVAL = 10 * 1000;

    /**
     * Values of streamingStatus: startStreaming sets Started and stopRoom sets Stopped; nothing
     * here sets Idle again once it has left it.
     */
    public static final int kStreamingIdle = 0;
    public static final int kStreamingStarted = 1;
    public static final int kStreamingStopped = 2;

    public final MutableLiveData<Long> updateRoomResult = new MutableLiveData<>();
    public final MutableLiveData<RoomSessionInfo> startRoomResult = new MutableLiveData<>();
    public final MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>();
    public final MutableLiveData<Long> uploadCoverImgResult = new MutableLiveData<>();
    public final MutableLiveData<RoomSessionInfo> roomSession = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<String> permissionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLiveOn = new MutableLiveData<>();
    public final MutableLiveData<Integer> stopRoomStatus = new MutableLiveData<>();
    /**
     * Starts at kStreamingIdle so an observer sees a value before any streaming starts.
     */
    private final MutableLiveData<Integer> streamingStatus = new MutableLiveData<>(kStreamingIdle);
    private final MutableLiveData<ValidCheckModel> validCheckResult = new MutableLiveData<>();

    /**
     * The main looper runs every beat on the main thread, the same thread that calls
     * pauseHeartbeat.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance reused for every post, so removeCallbacks in pauseHeartbeat finds
     * whichever beat is pending.
     */
    private final Runnable heartbeat = this::beat;

    private PublishControl publishControl;
    private RoomSessionInfo createdSession;
    /**
     * True from createRoom until the request fails or clearCreateState runs; a successful create
     * leaves it true.
     */
    private boolean creating;
    /**
     * Keeps a single beat loop: resumeHeartbeat returns while it is true, and beat stops
     * rescheduling once pauseHeartbeat clears it.
     */
    private boolean heartbeating;
    private long roomId;
    private long sid;

    public void setPublishControl(PublishControl publishControl) {
        this.publishControl = publishControl;
    }

    public MutableLiveData<Integer> getStreamingStatus() {
        return streamingStatus;
    }

    public MutableLiveData<ValidCheckModel> getValidCheckResult() {
        return validCheckResult;
    }

    public MutableLiveData<Long> getUploadCoverImgResult() {
        return uploadCoverImgResult;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getSid() {
        return sid;
    }

    public void setNewSid(long sid) {
        this.sid = sid;
    }

    public void setNewRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isCreating() {
        return creating;
    }

    public void clearCreateState() {
        creating = false;
        // With createdSession null, a later startRoom posts null to startRoomResult and
        // getShareContent returns null.
        createdSession = null;
    }

    /** The title and cover the anchor went live with last time, for the preview. */
    public void getRoomCover() {
        ApiClient.getLiveRoomApi().getRoomTitleAndCover()
                .subscribe(new ResultCallback<RoomInfo>() {
                    @Override
                    public void onResult(RoomInfo result) {
                        roomInfo.postValue(result);
                    }
                });
    }

    /** Creates the room; the screen counts down and starts streaming on updateRoomResult. */
    public void createRoom(String title, long cover, int beautyAdjust, int roomType, long gameId) {
        creating = true;
        loadingState.setValue(true);
        ApiClient.getLiveRoomApi().createRoom(title, cover, beautyAdjust, true, 0, roomType, gameId)
                .subscribe(new ResultCallback<RoomSessionInfo>() {
                    @Override
                    public void onResult(RoomSessionInfo result) {
                        loadingState.postValue(false);
                        // A result without a session counts as a failure: creating goes back to
                        // false and updateRoomResult is never posted.
                        if (null == result || null == result.session) {
                            creating = false;
                            return;
                        }
                        createdSession = result;
                        sid = result.session.id;
                        // Falls back to the session id when the result has no room, e.g. session
                        // 42 with no room gives roomId 42.
                        roomId = null != result.room ? result.room.id : result.session.id;
                        roomSession.postValue(result);
                        // Posted after sid and roomId are set, so an observer reacting to it reads
                        // the new ids.
                        updateRoomResult.postValue(roomId);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        creating = false;
                        loadingState.postValue(false);
                        // The error's message goes to permissionState for the screen to show.
                        permissionState.postValue(error.getMessage());
                    }
                });
    }

    /** Tells the server the session is live; starts the heartbeat. */
    public void startRoom() {
        // Uses the current sid, from createRoom or startStreaming(sid, mid), with the signed-in
        // member id.
        ApiClient.getLiveRoomApi().startRoom(sid, ApiClient.getInstance().getMid())
                .subscribe(new ResultCallback<LiveStartModel>() {
                    @Override
                    public void onResult(LiveStartModel result) {
                        isLiveOn.postValue(true);
                        // Carries the session kept by createRoom, which is null if the sid only
                        // came from setNewSid or startStreaming.
                        startRoomResult.postValue(createdSession);
                        // The heartbeat starts only after the server has confirmed the session is
                        // live.
                        resumeHeartbeat();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        permissionState.postValue(error.getMessage());
                    }
                });
    }

    public void startStreaming() {
        // Only flips the status; unlike the overload below it neither publishes nor calls the
        // server.
        streamingStatus.setValue(kStreamingStarted);
    }

    /** The live house's next turn: streams into the given session. */
    public void startStreaming(long sid, long mid) {
        // The sid is replaced before startRoom so the server call goes to the new session.
        this.sid = sid;
        streamingStatus.setValue(kStreamingStarted);
        // Without a publishControl only the status and the server call happen.
        if (null != publishControl) {
            publishControl.startPublish(String.valueOf(sid), "", 0);
        }
        startRoom();
    }

    /** Stops the session; stopRoomStatus gets 1 once the server has stopped it. */
    public void stopRoom(int toggleState) {
        // The heartbeat stops first, even when there is no session, so no beat follows a stop.
        pauseHeartbeat();
        streamingStatus.setValue(kStreamingStopped);
        // No session, nothing to stop on the server, and stopRoomStatus is not posted in this
        // case.
        if (0 == sid) {
            return;
        }
        ApiClient.getLiveRoomApi().stopRoom(sid)
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onResult(EmptyResponse result) {
                        // 1 means the server stopped the session; the error path posts 0.
                        stopRoomStatus.postValue(1);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        stopRoomStatus.postValue(0);
                    }
                });
    }

    /** Before closing: null when the live may end normally, else the server's reason. */
    public void checkLiveDuration() {
        ApiClient.getLiveRoomApi().checkLiveValid()
                .subscribe(new ResultCallback<ValidCheckModel>() {
                    @Override
                    public void onResult(ValidCheckModel result) {
                        // A valid result and a null result both post null; a result with valid
                        // false is posted for the screen to show its reason.
                        validCheckResult.postValue(null == result || result.valid ? null : result);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A failed check is treated like a valid one, so the live may still end.
                        validCheckResult.postValue(null);
                    }
                });
    }

    /** What is shared when the anchor shares the room on going live. */
    public Object getShareContent() {
        return createdSession;
    }

    public void resumeHeartbeat() {
        // A sid of 0 means no session yet, so no heartbeat starts.
        if (0 == sid || heartbeating) {
            return;
        }
        heartbeating = true;
        handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    public void pauseHeartbeat() {
        heartbeating = false;
        handler.removeCallbacks(heartbeat);
    }

    private void beat() {
        // Ends the loop after pauseHeartbeat, posting nothing more.
        if (!heartbeating) {
            return;
        }
        // Only a failure is logged, and it does not stop the loop.
        ApiClient.getLiveRoomApi().heartBeat(sid)
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        LogUtils.error(TAG, "heartbeat failed: " + error);
                    }
                });
        // Rescheduled right after sending, without waiting for the reply, so beats are spaced from
        // one send to the next.
        handler.postDelayed(heartbeat, HEARTBEAT_INTERVAL);
    }

    public void release() {
        pauseHeartbeat();
    }

    @Override
    protected void onCleared() {
        // Stops the heartbeat so the main handler holds no pending Runnable of this model after it
        // is cleared.
        release();
        super.onCleared();
    }
}
