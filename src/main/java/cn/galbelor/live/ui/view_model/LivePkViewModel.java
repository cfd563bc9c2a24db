/*
 * Drives a live room's PK flow for the UI: requests to apply, agree, reject, cancel, start,
 * terminate and query a PK run on an IO thread, and their results arrive on the main thread, where
 * they update LiveData for state, session and countdown. Two self-reposting runnables on
 * HandlerUtils share this model's fields. One is a countdown that ticks until the server-time
 * deadline from an apply passes. The other is a poller that queries the server state, faster for
 * the anchor than for the audience. Each poll result goes through dealWithSessionPoll, which maps
 * the server's pk_state into livePkState and stops polling on ending states. pkId comes from
 * setPkId or an apply result, and sid from setSid, pkApply or pkAgree; requests read these fields,
 * so they must be set first.
 */
package cn.galbelor.live.ui.view_model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.galbelor.base.BaseApplication;
import cn.galbelor.live.R;
import cn.galbelor.live.controller.long_connection.LiveRoomLongConnection;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.PKApplyResult;
import cn.galbelor.live.net.data.PKSession;
import cn.galbelor.live.net.data.PKSessionModel;
import cn.galbelor.live.net.data.PKUser;
import cn.galbelor.live.net.data.PkValueChangedAction;

import util.ToastUtils;
import lib.core.app.api.LiveApi;
import app.live.core.net.ResultCallback;
import app.module.live.util.HandlerUtils;
import cn.galbelor.live.utils.LogUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePkViewModel extends ViewModel {

    //pk状态
    private final MutableLiveData<Integer> livePkState;

    /**
     * Holds the latest session from a poll or agree reply, set only for server states 2 and 3;
     * isPkStarter reads it.
     */
    private final MutableLiveData<PKSession> pkSession;
    //pk值变化
    private final MutableLiveData<PkValueChangedAction> pkValueAction;
    //播放流状态
    private final MutableLiveData<Integer> playStreamStatus;

    public static final int PK_APPLY_TIMEOUT = 30;
    /**
     * This is the poll delay when the viewer is the anchor; the audience delay below is ten times
     * longer.
     */
    public static final int PK_ANCHOR_POLL_INTERVAL = 1000;
    public static final int PK_AUDIENCE_POLL_INTERVAL = 10000;
    /**
     * Each runnable is one reused instance, so stopCountDown and stopPollState release the very
     * object that was posted, and reset re-arms it.
     */
    private final ApplyCountDownAction applyCountDownAction = new ApplyCountDownAction();
    private final PollStateAction pollStateAction = new PollStateAction();
    /**
     * Seconds elapsed since the apply, rising from 0 up to waitTime.
     */
    private final MutableLiveData<Long> countDownValue = new MutableLiveData<>();
    //自己pk id
    private int pkId;
    //自己sid
    private long sid;
    //混流streamid
    public String mixStreamId;
    //对方sid
    private long targetSid;
    //对方mid
    private long anchorMid;
    //当前pkUser
    private PKUser pkUser;

    /**
     * Absolute deadline in server seconds, set by startCountdown.
     */
    private long applyEndTime;
    /**
     * Selects the poll interval; set by startPollState.
     */
    private boolean isAnchor;
    /**
     * Total wait in seconds, the final value countDownValue reaches.
     */
    private long waitTime;


    public class ApplyCountDownAction extends HandlerUtils.SafeRunnable {

        @Override
        public void runImp() {
            // Local epoch seconds shifted by the connection's server time offset, so the value
            // compares with applyEndTime, which is in server time; for example, local 1000 with
            // offset 5 gives 1005.
            long now = System.currentTimeMillis() / 1000 + LiveRoomLongConnection.getInstance().getServerTimeOffset();

            long leftTime = applyEndTime - now;
            LogUtils.d("livepk", "applyEndTime=" + applyEndTime + " lefttime=" + leftTime + " " +
                    "dt=" + LiveRoomLongConnection.getInstance().getServerTimeOffset());
            // Example: with waitTime 30 and applyEndTime 1030, now 1010 gives leftTime 20, so 10
            // is published and the tick reposts; at now 1030 leftTime is 0, so 30 is published,
            // the countdown and polling stop, and the state returns to 0.
            if (leftTime > 0) {
                HandlerUtils.postDelayed(1000, applyCountDownAction);
                countDownValue.setValue(waitTime - leftTime);
            } else {
                countDownValue.setValue(waitTime);
                stopCountDown();
                stopPollState();
                livePkState.setValue(0);
            }
        }
    }


    /**
     * Queries once, then reposts itself. It reads isAnchor on every run, so the interval follows
     * the latest startPollState call.
     */
    public class PollStateAction extends HandlerUtils.SafeRunnable {

        @Override
        public void runImp() {
            // pollPkState only sends the request, and the repost does not wait for the reply, so
            // with slow responses several queries can be in flight.
            pollPkState();
            HandlerUtils.postDelayed(isAnchor ? PK_ANCHOR_POLL_INTERVAL : PK_AUDIENCE_POLL_INTERVAL, pollStateAction);
        }
    }

    /**
     * Seeds each LiveData before any event: 0 for the countdown, the state and the stream status,
     * and null for the session and value action.
     */
    public LivePkViewModel() {
        // 初始值
        countDownValue.setValue(0L);
        pkSession = new MutableLiveData<>();
        pkSession.setValue(null);

        livePkState = new MutableLiveData<>();
        livePkState.setValue(0);

        pkValueAction = new MutableLiveData<>();
        pkValueAction.setValue(null);

        playStreamStatus = new MutableLiveData<>();
        playStreamStatus.setValue(0);
    }

    /**
     * pk轮询根据状态不同反馈
     */
    private void dealWithSessionPoll(PKSession session) {
        // The local state is read before any change, because the meaning of -2 and 2 depends on
        // what state this side was in.
        int newState = session.pk_state;
        int livePKStateValue = getPkStateValue();
        switch (newState) {
            // Server states -4, -3 and 0 all return to idle and stop polling.
            case -4:
            case -3:
            case 0:
                livePkState.setValue(0);
                stopPollState();
                break;
            case 1:
                livePkState.setValue(1);
                break;
            case -2:
                // Server -2 counts as a rejection only once the local state has reached 2.
                // Earlier, for example at local state 1 after an apply, the state falls back to 0
                // and polling keeps running.
                if (livePKStateValue >= 2) {
                    //当前状态不小于2时认为对方拒绝
                    livePkState.setValue(-2);
                    stopPollState();
                } else {
                    //否则回到默认状态
                    livePkState.setValue(0);

                }
                break;
            case 2:
                // Repeated 2 results are ignored, so the session is not republished on every poll;
                // the first 2 stops the apply countdown.
                if (livePKStateValue == session.pk_state)
                    return;
                stopCountDown();
                pkSession.setValue(session);
                livePkState.setValue(2);
                break;
            case 3:
                // State 3 republishes the session on every poll, so observers receive each update.
                pkSession.setValue(session);
                livePkState.setValue(3);
                break;
            case -1:
                livePkState.setValue(-1);
                stopPollState();
                // The toast shows only for the side that did not start the PK, judged by the
                // session's from_sid; with no session, isPkStarter is false, so the toast shows.
                if (!isPkStarter()) {
                    ToastUtils.show(BaseApplication.getAppContext().getString(R.string.live_pk_give_up));
                }
                break;
            case -5:
                livePkState.setValue(-5);
                stopPollState();
                ToastUtils.show(BaseApplication.getAppContext().getString(R.string.live_pk_mix_failed));
                break;
            // Unknown states leave everything unchanged.
            default:
        }

    }

    /**
     * 监听pk values变化
     */
    public MutableLiveData<PkValueChangedAction> getPkValueAction() {
        return pkValueAction;
    }

    /**
     * Values come from the server's pk_state via dealWithSessionPoll, plus the 0 set by reset,
     * reject, cancel and countdown expiry.
     */
    public MutableLiveData<Integer> getPKState() {
        return livePkState;
    }

    public MutableLiveData<Long> getCountDownValue() {
        return countDownValue;
    }

    /**
     * Releases only the runnable; callers reset countDownValue themselves where needed.
     */
    public void stopCountDown() {
        applyCountDownAction.release();
    }


    /**
     * reset re-arms the runnable after any earlier release. The state becomes 1 immediately, but
     * the first tick comes one delay later.
     */
    public void startCountdown(long waitTime, long applyEndTime) {
        this.waitTime = waitTime;
        this.applyEndTime = applyEndTime;
        applyCountDownAction.reset();
        livePkState.setValue(1);
        HandlerUtils.postDelayed(1000, applyCountDownAction);
    }

    /**
     * pkApply and pkAgree both call this with true, which selects the faster anchor interval.
     */
    public void startPollState(boolean isAnchor) {
        this.isAnchor = isAnchor;
        pollStateAction.reset();
        HandlerUtils.postDelayed(isAnchor ? PK_ANCHOR_POLL_INTERVAL : PK_AUDIENCE_POLL_INTERVAL, pollStateAction);
    }

    public void stopPollState() {
        pollStateAction.release();
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setPkUser(long anchorMid, PKUser pkUser) {
        this.pkUser = pkUser;
        this.anchorMid = anchorMid;
    }

    /**
     * 拒绝pk
     */
    public void pkReject(long sid, long targetSid, PkRejectCallback callback) {
        // Uses the stored pkId with the passed sids rather than the fields. On success it clears
        // the state and the countdown, but polling keeps running.
        LiveApi.getInstance().rejectPk(pkId, sid, targetSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onRejectFailed();
                        }
                    }

                    @Override
                    public void onResult(EmptyResponse response) {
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
     * 取消pk
     */
    public void pkCancel(long sid, long targetSid, PkCancelCallback callback) {
        // On success the callback runs before the local reset, so it still sees the old state;
        // unlike reject, this also stops polling.
        LiveApi.getInstance().cancelPk(pkId, sid, targetSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onCancelFailed();
                        }
                    }

                    @Override
                    public void onResult(EmptyResponse response) {
                        if (callback != null) {
                            callback.onCancelSuccess();
                        }
                        livePkState.setValue(0);
                        stopCountDown();
                        stopPollState();
                        countDownValue.setValue(0L);

                    }
                });
    }

    /**
     * 中断pk
     */
    public void pkEarlyTermination(PkTerminateCallback callback) {
        // Sends the stored sid and pkId and changes no local state; the callback is the only
        // result reported.
        LiveApi.getInstance().terminatePk(sid, pkId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null)
                            callback.onTerminateFailed();
                    }

                    @Override
                    public void onResult(EmptyResponse response) {
                        if (callback != null)
                            callback.onTerminateSuccess();
                    }
                });
    }

    /**
     * 开始pk
     */
    public void pkStart() {
        // The reply is ignored apart from the base class error handling.
        LiveApi.getInstance().startPk(pkId, sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<EmptyResponse>() {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onResult(EmptyResponse response) {
                    }
                });
    }

    /**
     * 定时轮询服务器接口获取pk状态
     */
    public void pollPkState() {
        LogUtils.d("livepk", "pollPkstate: pkid=" + pkId);
        LiveApi.getInstance().queryPkState(pkId, sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKSessionModel>() {
                    @Override
                    public void onResult(PKSessionModel response) {
                        // An empty reply is skipped, which leaves the current state unchanged.
                        if (response == null || response.session_pk == null)
                            return;
                        dealWithSessionPoll(response.session_pk);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
    }


    public MutableLiveData<PKSession> getPkSession() {
        return pkSession;
    }

    /**
     * 接受pk
     */
    public void pkAgree(long sid, long targetSid, final PkAcceptCallback callback) {
        // The sids are stored before the request, so later polls and isPkStarter use them even if
        // the request fails.
        this.sid = sid;
        this.targetSid = targetSid;
        LiveApi.getInstance().agreePk(pkId, sid, targetSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKSessionModel>() {
                    @Override
                    public void onResult(PKSessionModel response) {
                        // The success callback fires even for a null body, but anchor polling
                        // starts only when the body is non-null.
                        if (callback != null)
                            callback.onAcceptSuccess();
                        if (response == null)
                            return;
                        PKSession session = response.session_pk;
                        if (session != null)
                            dealWithSessionPoll(session);
                        startPollState(true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null) {
                            callback.onAcceptFailed();
                        }
                    }
                });
    }

    /**
     * 主播发起pk
     */
    public void pkApply(long sid, PKUser pkUser, PkApplyCallback callback) {
        // pkUser must be non-null, since its sid is read here.
        this.sid = sid;
        this.pkUser = pkUser;
        this.targetSid = pkUser.sid;
        LiveApi.getInstance().applyPk(sid, targetSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<PKApplyResult>() {
                    @Override
                    public void onResult(PKApplyResult response) {
                        // A null body triggers no callback at all, neither success nor failure.
                        if (response == null)
                            return;
                        // Polling starts before pkId is updated, but the first poll runs only
                        // after a delay on the main thread, so it already queries with the new id.
                        startPollState(true);
                        if (callback != null)
                            callback.onApplySucceed();
                        pkId = response.pk_id;
                        long waitTime = response.wait_time;
                        long serverTime = response.serverTime;
                        // Absolute server deadline in seconds, e.g. serverTime 1000 plus wait_time 30 gives
                        // 1030.
                        long applyEndTime = waitTime + serverTime;
                        LogUtils.d("livepk", "applyEndTime=" + applyEndTime);
                        startCountdown(waitTime, applyEndTime);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        if (callback != null)
                            callback.onApplyFailed();
                    }
                });

    }


    public String getMixStreamId() {
        return mixStreamId;
    }

    public void setMixStreamId(String mixStreamId) {
        this.mixStreamId = mixStreamId;
    }

    public PKUser getPkUser() {
        return pkUser;
    }

    public long getTargetSid() {
        return targetSid;
    }

    public long getSid() {
        return sid;
    }

    public int getPkId() {
        return pkId;
    }

    /**
     * True when this side's sid equals the session's from_sid; false before any session has
     * arrived.
     */
    public boolean isPkStarter() {
        PKSession session = pkSession.getValue();
        if (session == null)
            return false;
        return session.from_sid == sid;
    }

    /**
     * Treats a missing value as 0, so callers can compare without unboxing null.
     */
    public int getPkStateValue() {
        if (livePkState.getValue() == null)
            return 0;
        return livePkState.getValue();
    }

    public long getAnchorMid() {
        return anchorMid;
    }

    /**
     * Returns to idle locally without a server call, stopping both runnables.
     */
    public void reset() {
        stopPollState();
        stopCountDown();
        countDownValue.setValue(0L);
        livePkState.setValue(0);
    }

    /**
     * This class sets it only to its initial 0.
     */
    public MutableLiveData<Integer> getPlayStreamStatus() {
        return playStreamStatus;
    }

    /**
     * Stops both runnables when the model is discarded.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        stopCountDown();
        stopPollState();
    }


    /**
     * Each callback pair reports a request's success or failure on the main thread, where the
     * requests observe their results.
     */
    public interface PkApplyCallback {
        void onApplySucceed();

        void onApplyFailed();
    }

    public interface PkAcceptCallback {
        void onAcceptSuccess();

        void onAcceptFailed();
    }

    public interface PkCancelCallback {
        void onCancelSuccess();

        void onCancelFailed();
    }

    public interface PkRejectCallback {
        void onRejectSuccess();

        void onRejectFailed();
    }

    public interface PkTerminateCallback {
        void onTerminateSuccess();

        void onTerminateFailed();
    }
}
