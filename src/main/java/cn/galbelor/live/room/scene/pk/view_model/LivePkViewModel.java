/*
 * Drives the PK (host versus host) feature of a live room for the UI, with two flows that share
 * the fields and timers below. In the direct flow, applyPK, pkAgree, pkCancel and pkReject call
 * the server, and a repeating poll feeds each returned session into dealWithSessionPoll, which
 * turns the remote pk_state into livePkState. In the system-matching flow, invitations, matched
 * and match-failed actions arrive from the long connection, joinPKSystem and the leave methods
 * call the server, and pkSystemState tracks progress. Four TaskTimer tasks handle timing: apply
 * countdown, state polling, invitation countdown and matching countdown. onCleared stops all of
 * them. pkId and sid must be set before polling or any pk* call, because every request reads them.
 */
package cn.galbelor.live.room.scene.pk.view_model;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.controller.long_connection.actions.PKSystemInvitationAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchFailedAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchedAction;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.LiveRoomUserInfo;
import cn.galbelor.live.net.data.PKSession;
import cn.galbelor.live.net.data.PKSessionModel;
import cn.galbelor.live.net.data.PkValueChangedAction;
import cn.galbelor.live.room.scene.pk.api.LivePKApi;
import cn.galbelor.live.room.scene.pk.api.param.ApplyPKParam;
import cn.galbelor.live.room.scene.pk.api.param.ConfigPKParam;
import cn.galbelor.live.room.scene.pk.api.param.JoinPKSystemParam;
import cn.galbelor.live.room.scene.pk.api.param.LeavePKSystemParam;
import cn.galbelor.live.room.scene.pk.api.result.ApplyPKResult;
import cn.galbelor.live.room.scene.pk.api.result.JoinPKSystemResult;
import cn.galbelor.live.room.scene.pk.api.result.PKConfigModel;
import cn.galbelor.live.room.scene.pk.api.result.PKConfigResult;

import com.solvevio.liveeventbus.liveevent.LiveEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.live.core.net.http.ApiCallback;
import app.live.core.net.http.HttpClient;
import app.live.core.net.http.ObservableBindKt;
import sdk.base.live.net.http.callback.ErrorHandler;
import app.live.core.net.http.entity.EmptyResult;
import common.live.core.room.LiveRoom;
import app.live.core.net.ResultCallback;
import common.utils.json.JsonUtils;
import cn.galbelor.live.utils.LogUtils;
import cn.galbelor.live.utils.ResourceUtils;
import sdk.base.live.util.TaskTimer;

public class LivePkViewModel extends ViewModel {

    public final static String TAG = "LivePkViewModel";

    /**
     * Poll intervals in milliseconds. startPollState and PollStateAction pick 1 s when polling as
     * anchor and 10 s otherwise.
     */
    public final static int PK_ANCHOR_POLL_INTERVAL = 1 * 1000;
    public final static int PK_AUDIENCE_POLL_INTERVAL = 10 * 1000;

    /**
     * pkSystemState values. Checks treat any value above 0 as a matching flow in progress. The
     * negative outcomes below are always set and then replaced at once by IDLE, so observers see
     * them only as one-shot events.
     */
    public final static int PK_SYSTEM_STATE_IDLE = 0;
    public final static int PK_SYSTEM_STATE_MATCHING = 1;
    public final static int PK_SYSTEM_STATE_ACCEPT_MATCHING = 2;
    public final static int PK_SYSTEM_STATE_MATCHED = 3;

    public final static int PK_SYSTEM_STATE_TIMEOUT = -1;
    public final static int PK_SYSTEM_STATE_INVITATION_TIMEOUT = -2;
    public final static int PK_SYSTEM_STATE_CANCEL = -3;

    public final static int PK_APPLY_TIMEOUT = 30;

    /**
     * Set to 1 by ApplyCountDownAction when the apply wait runs out without an answer.
     */
    public final LiveEvent<Integer> appleTimeout = new LiveEvent<>();

    public final LiveEvent<ApplyPKResult> applyPKResult = new LiveEvent<>();
    /**
     * Holds the model delivered by fetchConfig. configPK changes this model in place and reads it
     * without a null check, so a fetch must have completed first.
     */
    public final MutableLiveData<PKConfigModel> configResult = new MutableLiveData<>();
    public final LiveEvent<JoinPKSystemResult> joinPKSystemResult = new LiveEvent<>();

    public final MutableLiveData<Integer> pkSystemState = new MutableLiveData<>(PK_SYSTEM_STATE_IDLE);
    /**
     * Remaining matching seconds, pushed once per tick by matchingAction. A new task replaces the
     * field on each startMatchingCountDown.
     */
    public final LiveEvent<Integer> matchCountDown = new LiveEvent<>();
    private TaskTimer.TickTask matchingAction;

    public final LiveEvent<PKSystemInvitationAction> pkSystemInvitation = new LiveEvent<>();
    /**
     * Invitation deadline in milliseconds of server time. stopInvitationCountDown zeroes it.
     */
    private long pkSystemInvitationTimeoutAt = 0;
    public final LiveEvent<Integer> invitationCountDown = new LiveEvent<>();
    private TaskTimer.TickTask invitationAction;

    /**
     * Matching deadline in milliseconds of server time. It is 0 when no matching countdown is
     * active.
     */
    private long pkSystemMatchTimeoutAt = 0;


    private LiveRoomUserInfo pkUser;
    private boolean isAnchor;
    public String mixStreamId;
    /**
     * Set by applyPK success, handlePKSystemMatched or setPkId. It is read by polling and by every
     * pk* request.
     */
    private int pkId;

    private long anchorMid;
    /**
     * Own stream id and the opponent's. pkAgree overwrites both with its arguments.
     */
    private long sid;
    private long targetSid;
    /**
     * Room id of the matching pool. It comes from an invitation or a join result, and 0 means not
     * in a pool. Both leave methods do nothing while it is 0.
     */
    private long pkRoomId = 0;

    private LiveRoom liveRoom;

    /**
     * External LiveData supplied through setFansCallState. A positive value makes
     * handlePKSystemInvitation drop invitations.
     */
    private MutableLiveData<Integer> fansCallState;

    //线上pk的状态
    private int lastRemotePKState = 0;

    /**
     * Length of the apply wait in seconds, and its end in server seconds, as read by
     * ApplyCountDownAction.
     */
    private long waitTime;
    private long applyEndTime;
    /**
     * One task instance is reused across applies and is reset before each post. stopCountDown
     * releases it.
     */
    private final ApplyCountDownAction applyCountDownAction = new ApplyCountDownAction();


    private final PollStateAction pollStateAction = new PollStateAction();


    /**
     * Seconds elapsed in the apply wait, not seconds remaining: waitTime minus what is left.
     */
    private final MutableLiveData<Long> countDownValue = new MutableLiveData<>();

    /**
     * Latest session, stored only for remote states 2 and 3. isPkStarter reads from_sid from it.
     */
    private final MutableLiveData<PKSession> pkSession = new MutableLiveData<>();

    /**
     * Local PK state. 0 means idle, 1 applying, and 2 and 3 come from the server. Negative values
     * are set and then immediately followed by 0, so they reach observers as events.
     */
    private final MutableLiveData<Integer> livePkState = new MutableLiveData<>();

    private final MutableLiveData<PkValueChangedAction> pkValueAction = new MutableLiveData<>();

    private final MutableLiveData<Integer> playStreamStatus = new MutableLiveData<>();

    /**
     * Seeds initial values so countdown, state and stream status read as 0 rather than null.
     * pkSession and pkValueAction start as null.
     */
    public LivePkViewModel() {
        countDownValue.setValue(0L);
        pkSession.setValue(null);
        livePkState.setValue(0);

        pkValueAction.setValue(null);

        playStreamStatus.setValue(0);

    }

    private void updateConfigs(PKConfigResult configResult) {

        this.configResult.setValue(configResult.getConfigs());

    }

    /**
     * Handles a polled or agreed session. A pk_state equal to lastRemotePKState is ignored, so
     * repeated polls of the same state emit nothing. oldState is the local state read before this
     * update and decides the -2 and 2 branches.
     */
    private void dealWithSessionPoll(PKSession pk) {
        LogUtils.log(TAG, "dealWithSessionPoll " + JsonUtils.toJson(pk));
        LogUtils.log(TAG, "dealWithSessionPoll lastRemotePKState :" + lastRemotePKState);
        if (pk.pk_state == lastRemotePKState) {
            return;
        }
        lastRemotePKState = pk.pk_state;
        int oldState = 0;
        if (null != livePkState.getValue()) {

            oldState = livePkState.getValue();
        }
        switch (pk.pk_state) {
            // Emits -5 then 0 so observers receive the failure before returning to idle. It then
            // stops polling and shows a toast.
            case -5: {// 混流失败
                livePkState.setValue(-5);
                livePkState.setValue(0);
                stopPollState();

                ToastUtils.show(ResourceUtils.getString(R.string.live_pk_mix_failed));
            }
            break;
            // -3 and -4 return to idle and stop polling without emitting a negative event.
            case -3: {
                livePkState.setValue(0);
                stopPollState();
            }
            break;

            case -4: {
                livePkState.setValue(0);
                stopPollState();
            }
            break;
            case -2: {
                // When the local state never reached 2, -2 only resets to idle and polling keeps
                // running. For example, with oldState 1 livePkState becomes 0, and since
                // lastRemotePKState is now -2, a repeated -2 is ignored.
                if (oldState < 2) {
                    livePkState.setValue(0);

                    return;
                }

                livePkState.setValue(-2);
                livePkState.setValue(0);
                stopPollState();
            }
            break;
            // Emits -1 then 0 and stops polling. Only the side that did not start the PK, judged
            // by the stored session's from_sid, gets the toast.
            case -1: {
                livePkState.setValue(-1);
                livePkState.setValue(0);
                stopPollState();

                if (!isPkStarter()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.live_pk_give_up));
                }
            }
            break;

            case 0: {
                livePkState.setValue(0);
                stopPollState();
            }
            break;
            case 1: {//申请中
                livePkState.setValue(1);
            }
            break;

            case 2: {
                // Skips a state already shown locally. Otherwise it stops the apply countdown and
                // stores the session before setting the state, so observers of state 2 can read
                // the session.
                if (oldState == pk.pk_state) return;

                stopCountDown();
                //保存最新的session
                pkSession.setValue(pk);
                livePkState.setValue(2);
            }
            break;

            // Stores the session before announcing state 3, for the same reason as state 2.
            case 3: {
                //保存最新的session
                pkSession.setValue(pk);
                livePkState.setValue(3);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Ignores the invitation while matching is in progress, while a PK is past applying (state
     * above 1), or while the fans call is active. Otherwise it publishes the invitation, remembers
     * its room id for joinPKSystem and starts the invitation countdown.
     */
    public void handlePKSystemInvitation(PKSystemInvitationAction action) {
        if (pkSystemState.getValue() != null && pkSystemState.getValue() > 0) {
            return;
        }
        if (livePkState.getValue() != null && livePkState.getValue() > 1) {
            return;
        }
        if (fansCallState != null && fansCallState.getValue() != null && fansCallState.getValue() > 0) {
            return;
        }
        pkSystemInvitation.safeSetValue(action);
        pkRoomId = action.getRoomId();
        startInvitationCountDown(action);
    }

    /**
     * Builds the opponent from the action, sets local state 1 and starts anchor polling. MATCHED
     * is set synchronously, and IDLE is posted to run later on the main thread, so observers see
     * MATCHED first.
     */
    public void handlePKSystemMatched(PKSystemMatchedAction action) {

        setPkId(action.getPkId());

        LiveRoomUserInfo user = new LiveRoomUserInfo();
        user.mid = action.getTargetMid();
        user.setSid(action.getTargetSid());
        user.name = action.getTargetName();

        setTargetSid(action.getTargetSid());
        setPkUser(user);
        getPKState().setValue(1);
        startPollState(true);

        pkSystemState.setValue(PK_SYSTEM_STATE_MATCHED);

        stopMatchingCountDown();
        pkSystemState.postValue(PK_SYSTEM_STATE_IDLE);
    }

    /**
     * Publishes TIMEOUT synchronously, stops the matching countdown and posts IDLE to follow.
     */
    public void handlePKSystemMatchFailed(PKSystemMatchFailedAction action) {
        pkSystemState.setValue(PK_SYSTEM_STATE_TIMEOUT);
        stopMatchingCountDown();
        pkSystemState.postValue(PK_SYSTEM_STATE_IDLE);
    }

    /**
     * Sends the current pkRoomId, which is 0 unless an invitation set it. On success it stops the
     * invitation countdown, starts the matching countdown with the server's timeout and keeps the
     * returned room id. isMatching selects the posted state: MATCHING when true, ACCEPT_MATCHING
     * when false.
     */
    public void joinPKSystem(boolean isMatching) {
        ObservableBindKt.bind(HttpClient.create(LivePKApi.class)
                .joinPKSystem(new JoinPKSystemParam(sid, isMatching, pkRoomId)), new ApiCallback<JoinPKSystemResult>() {

            @Override
            public void onSuccess(JoinPKSystemResult result) {
                stopInvitationCountDown();
                startMatchingCountDown(result);
                joinPKSystemResult.setValue(result);
                pkRoomId = result.getPkRoomId();
                pkSystemState.postValue(isMatching ? PK_SYSTEM_STATE_MATCHING : PK_SYSTEM_STATE_ACCEPT_MATCHING);
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                ErrorHandler.handle(error);
            }

        });
    }

    /**
     * Leaves the pool with a server request. Local state is cleared only on success: CANCEL then
     * IDLE, and pkRoomId set to 0. On failure the error goes to ErrorHandler and the state stays
     * as it was.
     */
    public void leavePKSystem(boolean byCK) {
        if (pkRoomId == 0) {
            return;
        }
        ObservableBindKt.bind(HttpClient.create(LivePKApi.class).leavePKSystem(new LeavePKSystemParam(byCK, pkRoomId)),
                new ApiCallback<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) {
                        stopMatchingCountDown();
                        pkSystemState.setValue(PK_SYSTEM_STATE_CANCEL);
                        pkSystemState.setValue(PK_SYSTEM_STATE_IDLE);
                        pkRoomId = 0;
                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        ErrorHandler.handle(error);
                    }

                });
    }

    public void interruptPKSystem() {
        // Leaves whenever matching is in progress or a pool room is held. leavePKSystemQuietly
        // still does nothing when pkRoomId is 0.
        if ((pkSystemState.getValue() != null && pkSystemState.getValue() > 0) || pkRoomId > 0) {//正在匹配
            leavePKSystemQuietly(PK_SYSTEM_STATE_CANCEL);
        }
    }

    /**
     * Clears local state before the request: the countdown stops, the given outcome and then IDLE
     * are emitted, and pkRoomId is zeroed. The room id is copied first because the field is
     * cleared before the request is built. The response is ignored either way.
     */
    private void leavePKSystemQuietly(int state) {
        if (pkRoomId == 0) {
            return;
        }
        stopMatchingCountDown();
        pkSystemState.setValue(state);
        pkSystemState.setValue(PK_SYSTEM_STATE_IDLE);
        long roomId = pkRoomId;
        pkRoomId = 0;
        ObservableBindKt.bind(HttpClient.create(LivePKApi.class).leavePKSystem(new LeavePKSystemParam(false, roomId)),
                new ApiCallback<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) {

                    }

                    @Override
                    public void onFailure(@NonNull Throwable error) {

                    }

                });
    }

    private void startInvitationCountDown(PKSystemInvitationAction action) {
        // Falls back to 15 s when the action carries no positive countdown. Server time is in
        // seconds and the deadline is in milliseconds. Example: server time 1000 and countdown 10
        // give a deadline of 1,010,000. A tick at 1003 emits 7, and a tick at 1010 emits
        // INVITATION_TIMEOUT then IDLE.
        int timeout = action.getCountdown() > 0 ? action.getCountdown() : 15;
        pkSystemInvitationTimeoutAt = (LiveRoomLongConnection.getInstance().getServerTime() + timeout) * 1000L;
        invitationAction = new TaskTimer.TickTask(1000) {
            @Override
            public void onTick() {
                long time = LiveRoomLongConnection.getInstance().getServerTime() * 1000L;
                if (time < pkSystemInvitationTimeoutAt) {
                    invitationCountDown.safeSetValue((int) ((pkSystemInvitationTimeoutAt - time) / 1000));
                } else {
                    stopInvitationCountDown();
                    pkSystemState.setValue(PK_SYSTEM_STATE_INVITATION_TIMEOUT);
                    pkSystemState.setValue(PK_SYSTEM_STATE_IDLE);
                }
            }
        };
        TaskTimer.startTicking(invitationAction);
    }

    private void startMatchingCountDown(JoinPKSystemResult result) {
        // Same deadline arithmetic as the invitation countdown, using the timeout returned by the
        // join request.
        pkSystemMatchTimeoutAt = (LiveRoomLongConnection.getInstance().getServerTime() + result.getTimeout()) * 1000L;
        matchingAction = new TaskTimer.TickTask(1000) {
            @Override
            public void onTick() {
                long time = LiveRoomLongConnection.getInstance().getServerTime() * 1000L;
                if (time < pkSystemMatchTimeoutAt) {
                    matchCountDown.safeSetValue((int) ((pkSystemMatchTimeoutAt - time) / 1000));
                } else {
                    // still matching when the timeout is reached
                    if (PK_SYSTEM_STATE_MATCHED > pkSystemState.getValue() && pkSystemState.getValue() > PK_SYSTEM_STATE_IDLE) {
                        stop();
                        leavePKSystemQuietly(PK_SYSTEM_STATE_TIMEOUT);
                    }
                }
            }
        };
        TaskTimer.startTicking(matchingAction);
    }

    /**
     * Does nothing when no invitation countdown was ever started.
     */
    private void stopInvitationCountDown() {
        if (invitationAction != null) {
            pkSystemInvitationTimeoutAt = 0;
            invitationAction.stop();
            TaskTimer.stopTicking(invitationAction);
        }
    }

    /**
     * The deadline is zeroed even when no matching task exists.
     */
    private void stopMatchingCountDown() {
        pkSystemMatchTimeoutAt = 0;
        if (matchingAction != null) {
            matchingAction.stop();
            TaskTimer.stopTicking(matchingAction);
        }
    }

    public void setPkUser(long anchorMid, LiveRoomUserInfo pkUser) {
        this.pkUser = pkUser;
        this.anchorMid = anchorMid;
    }

    public void setPkUser(LiveRoomUserInfo pkUser) {
        this.pkUser = pkUser;
    }

    public LiveRoomUserInfo getPkUser() {
        return pkUser;
    }

    public void setAnchorMid(long anchorMid) {
        this.anchorMid = anchorMid;
    }

    public long getAnchorMid() {
        return anchorMid;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setFansCallState(MutableLiveData<Integer> fansCallState) {
        this.fansCallState = fansCallState;
    }

    public void setMixStreamId(String mixStreamId) {
        this.mixStreamId = mixStreamId;
    }

    public String getMixStreamId() {
        return mixStreamId;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public long getSid() {
        return sid;
    }

    public void setTargetSid(long targetSid) {
        this.targetSid = targetSid;
    }

    public long getTargetSid() {
        return targetSid;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public int getPkId() {
        return pkId;
    }

    /**
     * Stores the wait window for ApplyCountDownAction and resets the shared task before posting it
     * again. The first tick runs after 1 s.
     */
    public void startCountdown(long waitTime, long applyEndTime) {
        this.waitTime = waitTime;
        this.applyEndTime = applyEndTime;

        applyCountDownAction.reset();
        TaskTimer.postDelayed(1000, applyCountDownAction);
    }

    public long getWaitTime() {
        return waitTime;
    }

    /**
     * Elapsed seconds of the apply wait, kept in step with ApplyCountDownAction.
     */
    public MutableLiveData<Long> getCountDownValue() {
        return countDownValue;
    }

    public MutableLiveData<Integer> getPlayStreamStatus() {
        return playStreamStatus;

    }

    public MutableLiveData<PKSession> getPkSession() {
        return pkSession;
    }

    public MutableLiveData<Integer> getPKState() {
        return livePkState;
    }

    /**
     * Returns 0 when the state LiveData holds null.
     */
    public int getPkStateValue() {
        return livePkState.getValue() == null ? 0 : livePkState.getValue();
    }

    public MutableLiveData<PkValueChangedAction> getPkValueAction() {
        return pkValueAction;
    }

    /**
     * Returns false until a session in state 2 or 3 has been stored. Otherwise it is true when
     * that session's from_sid equals our sid.
     */
    public boolean isPkStarter() {

        PKSession session = getPkSession().getValue();
        if (session == null)
            return false;

        return session.from_sid == sid;
    }

    /**
     * Marks remote state 1 as already seen, so a polled state 1 is treated as unchanged and not
     * emitted again.
     */
    public void setPkStateStart() {
        this.lastRemotePKState = 1;
    }


    /**
     * Makes one request on the io scheduler and delivers the result on the main thread, where
     * LiveData setValue is allowed. Errors reach only the base callback's handling.
     */
    public void pollPkState() {

        LogUtils.log("livepk", "pollPkstate: pkid=" + pkId);
        ApiClient.getInstance().pollPkState(pkId, sid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKSessionModel>() {
                    @Override
                    public void onResult(PKSessionModel result) {
                        if (result != null && result.session_pk != null) {
                            dealWithSessionPoll(result.session_pk);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }
                });

    }

    /**
     * The first poll runs after one interval, not immediately. PollStateAction then reschedules
     * itself until stopPollState.
     */
    public void startPollState(boolean isAnchor) {
        this.isAnchor = isAnchor;
        pollStateAction.reset();
        TaskTimer.postDelayed(isAnchor ? PK_ANCHOR_POLL_INTERVAL : PK_AUDIENCE_POLL_INTERVAL, pollStateAction);
    }

    public void stopPollState() {

        pollStateAction.release();

    }

    public void stopCountDown() {
        applyCountDownAction.release();
    }


    /**
     * Stores the opponent and requests the PK. On success it starts anchor polling, publishes the
     * result, stores pkId, sets state 1 and starts the countdown. Assigning pkId after
     * startPollState is fine because the first poll is delayed 1 s. Example: time 1000 and wait 30
     * give endTime 1030.
     */
    public void applyPK(LiveRoomUserInfo user) {

        this.pkUser = user;

        setTargetSid(user.getSid());

        ApplyPKParam params = new ApplyPKParam(this.sid, user.getSid());

        ObservableBindKt.bind(HttpClient.create(LivePKApi.class).applyPK(params), new ApiCallback<ApplyPKResult>() {
            @Override
            public void onSuccess(ApplyPKResult result) {

                if (result == null) return;

                // update pk state to polling
                startPollState(true);

                applyPKResult.safeSetValue(result);

                pkId = result.getPkId();

                long waitTime = result.getWaitTime();
                long endTime = result.getTime() + waitTime;

                livePkState.setValue(1);
                startCountdown(waitTime, endTime);
            }

            @Override
            public void onFailure(@NonNull Throwable error) {
                ErrorHandler.handle(error);
            }

        });
    }

    /**
     * Needs pkUser to be set, because its sid is read directly.
     */
    public void cancelPK() {
        pkCancel(sid, pkUser.getSid(), null);
    }

    /**
     * Overwrites sid and targetSid before the request. The success callback runs before the null
     * check, so it also fires for an empty result. It then applies any session, starts anchor
     * polling and quietly leaves a matching pool if one is held.
     */
    public void pkAgree(long sid, long targetSid, PkAcceptCallback callback) {

        this.sid = sid;
        this.targetSid = targetSid;

        ApiClient.getInstance().pkAgree(pkId, sid, targetSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultCallback<PKSessionModel>() {
            @Override
            public void onResult(PKSessionModel result) {
                if (callback != null) {

                    callback.onAcceptSuccess();

                }
                if (result == null)
                    return;

                if (result.session_pk != null) {
                    dealWithSessionPoll(result.session_pk);
                }

                startPollState(true);
                if (pkRoomId > 0) {
                    leavePKSystemQuietly(PK_SYSTEM_STATE_CANCEL);
                }

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if (callback != null) {

                    callback.onAcceptFailed();
                }

            }
        });

    }

    /**
     * On success it emits -3 then 0, stops the apply countdown and polling, and zeroes the elapsed
     * countdown. The callback runs before these updates.
     */
    public void pkCancel(long sid, long targetSid, PkCancelCallback callback) {

        ApiClient.getInstance().pkCancel(pkId, sid, targetSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (callback != null) {
                            callback.onCancelFailed();
                        }
                    }

                    @Override
                    public void onResult(EmptyResponse result) {

                        if (callback != null) {

                            callback.onCancelSuccess();

                        }

                        livePkState.setValue(-3);
                        livePkState.setValue(0);
                        stopCountDown();
                        stopPollState();
                        countDownValue.setValue(0L);
                    }
                });
    }

    /**
     * On success it returns to idle and clears the apply countdown. Polling is not stopped here.
     */
    public void pkReject(long sid, long targetSid, PkRejectCallback callback) {

        ApiClient.getInstance().pkReject(pkId, sid, targetSid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onRejectFailed();
                        }
                    }

                    @Override
                    public void onResult(EmptyResponse result) {
                        livePkState.setValue(0);
                        stopCountDown();
                        countDownValue.setValue(0L);

                        if (callback != null) {
                            callback.onRejectSuccess();
                        }
                    }
                });
    }

    /**
     * Only reports the outcome to the callback. Local state changes come later through polling.
     */
    public void pkEarlyTermination(PkTerminateCallback pkTerminateCallback) {
        ApiClient.getInstance().pkEarlyTermination(sid, pkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (pkTerminateCallback != null) {
                            pkTerminateCallback.onTerminateFailed();
                        }
                    }

                    @Override
                    public void onResult(EmptyResponse result) {
                        if (pkTerminateCallback != null) {
                            pkTerminateCallback.onTerminateSuccess();
                        }
                    }
                });
    }

    /**
     * Fire-and-forget. Both result and error leave local state untouched.
     */
    public void pkStart() {
        ApiClient.getInstance().pkStart(pkId, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }

                    @Override
                    public void onResult(EmptyResponse result) {

                    }
                });
    }

    public void configPK(boolean enablePK, boolean isOnlyFans, int timeOut, long depositNum) {

        // 无论提交是否成功，这里先更新状态
        ConfigPKParam params = new ConfigPKParam(enablePK, isOnlyFans, timeOut, depositNum);
        // Writes the new switch status into the held model directly. setValue is not called, so
        // observers are not notified of this change.
        configResult.getValue().setSwitchStatus(params.getSwitchStatus());
        ObservableBindKt.bindResult(HttpClient.create(LivePKApi.class).configPK(params), result -> {
            LogUtils.log(TAG, "config PK done.");
        });
    }

    /**
     * On success, replaces configResult with the fetched configs through updateConfigs.
     */
    public void fetchConfig() {
        ObservableBindKt.bindResult(HttpClient.create(LivePKApi.class).fetchPKConfig(), result -> {
            updateConfigs(result);
        });
    }

    /**
     * Stops polling and the apply countdown, and sets state and elapsed countdown back to 0.
     */
    public void reset() {
        stopPollState();

        stopCountDown();

        livePkState.setValue(0);
        countDownValue.setValue(0L);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        // All repeating timers must stop here, or they keep rescheduling after the view model is
        // gone.
        stopCountDown();

        stopInvitationCountDown();

        stopMatchingCountDown();

        stopPollState();
    }


    /**
     * Computes now as device seconds plus the server offset. Example: waitTime 30, applyEndTime
     * 1030 and now 1010 give diff 20, so it reschedules and emits 10 elapsed. When diff reaches 0
     * or less, it emits waitTime, fires appleTimeout, stops both tasks, and reset then sets the
     * countdown back to 0.
     */
    public class ApplyCountDownAction extends TaskTimer.Task {
        @Override
        public void runImp() {
            long now = System.currentTimeMillis() / 1000 + LiveRoomLongConnection.getInstance().getServerTimeOffset();
            long diff = applyEndTime - now;

            LogUtils.log("live_float_window_tag", "applyEndTime=" + applyEndTime + " lefttime=" + diff + " dt=" + LiveRoomLongConnection.getInstance().getServerTimeOffset());
            if (diff > 0) {
                TaskTimer.postDelayed(1000, applyCountDownAction);
                countDownValue.setValue(waitTime - diff);
            } else {

                countDownValue.setValue(waitTime);
                appleTimeout.safeSetValue(1);
                stopCountDown();
                stopPollState();
                reset();
            }
        }

    }

    /**
     * Polls once, then posts itself again with the interval matching isAnchor. It continues until
     * stopPollState releases it.
     */
    public class PollStateAction extends TaskTimer.Task {
        @Override
        public void runImp() {


            //轮询pk状态
            pollPkState();

            int interval = isAnchor ? PK_ANCHOR_POLL_INTERVAL : PK_AUDIENCE_POLL_INTERVAL;
            TaskTimer.postDelayed(interval, pollStateAction);

        }

    }

    /**
     * Reports the outcome of pkCancel. Success is reported before local state is cleared.
     */
    public interface PkCancelCallback {
        void onCancelSuccess();

        void onCancelFailed();
    }

    /**
     * Reports the outcome of pkReject. Success is reported after local state is cleared.
     */
    public interface PkRejectCallback {
        void onRejectSuccess();

        void onRejectFailed();
    }

    /**
     * Reports the outcome of pkAgree. Success is reported before the returned session is applied.
     */
    public interface PkAcceptCallback {
        void onAcceptSuccess();

        void onAcceptFailed();
    }

    /**
     * Reports the outcome of pkEarlyTermination, which changes no local state itself.
     */
    public interface PkTerminateCallback {
        void onTerminateSuccess();

        void onTerminateFailed();
    }


}
