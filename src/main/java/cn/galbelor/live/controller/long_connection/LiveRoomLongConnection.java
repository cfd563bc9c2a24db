/*
 * Keeps one process-wide WebSocket link for the live room the user is in, sending room commands as
 * typed JSON messages and turning typed server messages into listener callbacks and EventBus
 * events. enterRoom and leaveRoom set roomId, and every incoming message is filtered by it. The
 * socket's connect and close callbacks send a pending exit and re-enter the current room. After
 * each enter message, retry tasks resend it until a type 800 message arrives or a retry limit is
 * reached. Gift messages pass through GiftDispatcher, which calls back onGiftDispatched to feed
 * the bullet list, the combo queue or the big-gift listener.
 */
package cn.galbelor.live.controller.long_connection;


import com.google.gson.Gson;
import android.text.TextUtils;

import cn.galbelor.live.controller.long_connection.actions.BulletAction;
import cn.galbelor.live.controller.long_connection.actions.GiftAction;
import cn.galbelor.live.controller.long_connection.actions.LiveBadgeCountAction;
import cn.galbelor.live.controller.long_connection.actions.LiveBroadcastAction;
import cn.galbelor.live.controller.long_connection.actions.LuckyGiftAction;
import cn.galbelor.live.controller.long_connection.actions.OpBulletAction;
import cn.galbelor.live.controller.long_connection.actions.OpeningNobleAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemInvitationAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchFailedAction;
import cn.galbelor.live.controller.long_connection.actions.PKSystemMatchedAction;
import cn.galbelor.live.controller.long_connection.actions.PkActionForAnchor;
import cn.galbelor.live.controller.long_connection.actions.SystemBroadcastAction;
import cn.galbelor.live.controller.long_connection.actions.UserAction;
import cn.galbelor.live.controller.long_connection.actions.UserEnterAction;
import cn.galbelor.live.controller.long_connection.actions.UserPraiseAction;
import cn.galbelor.live.net.data.AnchorLevelModel;
import cn.galbelor.live.net.data.AnchorPoolModel;
import cn.galbelor.live.net.data.AnchorTaskModel;
import cn.galbelor.live.net.data.BoxWinModel;
import cn.galbelor.live.net.data.GeneralBannerActionModel;
import cn.galbelor.live.net.data.GeneralFloatingModel;
import cn.galbelor.live.net.data.GiftTopAction;
import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.PkStartNofityAction;
import cn.galbelor.live.net.data.PkValueChangedAction;
import cn.galbelor.live.net.data.ReceiveRedBagModel;
import cn.galbelor.live.net.data.UnboxActionModel;
import cn.galbelor.live.net.data.VideoParameterModel;
import cn.galbelor.live.room.scene.fans_call.model.FansCallModel;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseNextAnchorAction;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseNextAnchorInSucceedAction;
import cn.galbelor.live.room.type.livehouse.action.LiveHouseStopAction;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;
import cn.galbelor.live.sticker.LiveStickerManager;
import cn.galbelor.live.ui.event.LiveAnchorCloseLivingEvent;
import cn.galbelor.live.ui.game.dailytask.DailyTaskTopEntranceBreathAction;
import cn.galbelor.live.ui.game.dailytask.DailyTaskTopEntranceChangedAction;
import cn.galbelor.live.ui.rankings.HourRankInfoBean;
import cn.galbelor.live.wish.model.response.LiveWishGiftLongConnectionAction;

import com.alibaba.fastjson.JSONObject;
import com.google.common.reflect.TypeToken;

import util.ToastUtils;
import common.live.core.bridge.ApiClient;
import app.core.live.controller.message.manager.BulletManager;
import app.core.live.controller.message.manager.CacheManager;
import app.core.live.controller.message.manager.GiftComboManager;
import app.core.live.controller.message.manager.GiftDispatcher;
import app.core.live.controller.message.model.BaseGiftAction;
import app.core.live.controller.message.model.FansJoinData;
import app.core.live.controller.message.model.PkVoteData;
import app.core.live.room.event.ConnectFailedEvent;
import app.core.live.room.event.UserRoleChangedEvent;
import app.core.live.socket.LongConnection;
import app.core.live.socket.WebSocketConnection;
import app.core.live.stat.GiftBoardTracker;
import common.utils.json.JsonUtils;
import cn.galbelor.live.utils.LogUtils;
import util.ThreadUtils;
import app.core.live.util.TimedIdCache;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;

public class LiveRoomLongConnection implements LongConnection.MessageListener, LongConnection.StateListener, BaseGiftAction.OnDispatchListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     * enterRoomTimeoutTask also compares against it and stops resending for an instance that has
     * been replaced.
     */
    public static volatile LiveRoomLongConnection instance;
    /**
     * 1 marks the anchor. sendEnterRoomMessage sends the value as is_anchor, and only the value 1
     * starts the ten-second resend loop and the room state request.
     */
    public int isAnchor = 0;
    public NobleListener nobleListener;
    public BigGiftListener bigGiftListener;
    public UserEnterListener userEnterListener;
    public PkStateListener pkStateListener;
    public GiftTopListener giftTopListener;
    public LongConnection socket;
    /**
     * Current room, or -1 when there is none. onNewData drops every message while it is not
     * positive, and closeIdleSocket keeps the socket open while it is.
     */
    public long roomId = -1;
    /**
     * Copied from roomId in onClosed. rejoinRoom compares it with roomId to decide whether the
     * next enter is sent as a reconnect.
     */
    public long lastRoomId = -1;
    /**
     * Room whose exit message still has to go out. If leaveRoom ran while disconnected,
     * onConnected sends this exit first; sendExitRoomMessage resets it to -1.
     */
    public long waitExitRoomId = -1;
    public String enterFrom;
    /**
     * Server clock minus local clock, in seconds, set by updateServerTime. For example, a server t
     * of 1000 with a local clock of 990 gives 10.
     */
    public long serverTimeOffset;

    public LiveUserSimpleInfo selfInfo = null;

    public PkMatchListener pkMatchListener = null;
    /**
     * Copy-on-write, so a listener can add or remove itself while dispatchFansCallMessage iterates
     * without a ConcurrentModificationException.
     */
    public final List<FansCallListener> fansCallListeners = new CopyOnWriteArrayList<>();
    public BulletListener bulletListener;
    public GiftComboManager giftComboManager = new GiftComboManager();
    public BulletManager bulletManager = new BulletManager();
    public CacheManager cacheManager = new CacheManager();
    /**
     * Shared by every enter message and retry until a type 800 message clears it, so all resends
     * of one enter carry the same id_gen.
     */
    public volatile String idGen;
    /**
     * True while the anchor's ten-second enter resend loop is scheduled. scheduleEnterRoomTimeout
     * checks it so only one loop starts, and sendExitRoomMessage clears it.
     */
    public boolean enterPending = false;
    /**
     * Anchor-only loop. Each run resends the enter message as a reconnect and reschedules itself
     * ten seconds later. It ends once enterPending is false, this object is no longer the
     * singleton, the room is gone, the role is not anchor or the socket is down.
     */
    public Runnable enterRoomTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!enterPending) {
                LogUtils.info("LiveRoomLongConnection", "try ensureEnterRoomRunnable stoped");
            } else if (instance != LiveRoomLongConnection.this || roomId <= 0 || isAnchor == 0 || !isConnected()) {
                LogUtils.info("LiveRoomLongConnection", "try ensureEnterRoomRunnable something stoped");
                enterPending = false;
            } else {
                sendEnterRoomMessage(true);
                ThreadUtils.postDelayed(10000, enterRoomTimeoutTask);
            }
        }
    };
    /**
     * Once true, enterRspTimeoutTask returns at once on every later run until the next enterRoom.
     */
    public volatile boolean roomClosed = false;
    /**
     * Counts the resends made by enterRspTimeoutTask; enterRoom resets it to 0 for each new room.
     */
    public int enterRetryCount = 0;
    /**
     * Runs one second after each enter message and either resends it, which posts this task again,
     * or gives up. With a limit of 3 it resends at counts 0, 1, 2 and 3. On the fifth run it sees
     * 4 > 3, posts ConnectFailedEvent and reports the failure without rescheduling.
     */
    public Runnable enterRspTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (roomClosed) {
                return;
            }
            if (enterRetryCount > ApiClient.getEnterRetryLimit()) {
                LogUtils.info("LiveRoomLongConnection", "ensureEnterRspRevRunnable  ConnectFailedEvent");
                EventBus.getDefault().post(new ConnectFailedEvent(roomId));
                GiftBoardTracker.reportConnectFailed((int) roomId);
            } else {
                enterRetryCount++;
                sendEnterRoomMessage(true);
            }
        }
    };
    public GiftDispatcher giftDispatcher;
    /**
     * Remembers the action ids of the user's own gifts for 60000L, so handleGiftAction drops a
     * repeat that arrives within that window.
     */
    public TimedIdCache giftDedupFilter = new TimedIdCache(60000L);

    /**
     * Registers this object as the dispatcher's listener, so every action given to giftDispatcher
     * comes back through onGiftDispatched.
     */
    public LiveRoomLongConnection() {
        giftDispatcher = new GiftDispatcher();
        giftDispatcher.setListener(this);
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static LiveRoomLongConnection getInstance() {
        if (instance == null) {
            synchronized (LiveRoomLongConnection.class) {
                if (instance == null) {
                    instance = new LiveRoomLongConnection();
                }
            }
        }
        return instance;
    }

    public static LiveRoomLongConnection instance() {
        return getInstance();
    }

    /**
     * Does nothing before the first getInstance call, so a network change alone never creates a
     * connection.
     */
    public static void onNetworkChanged() {
        if (instance != null) {
            instance.refreshOnRestore();
        }
    }

    /**
     * Refreshes the cached user and, only when currently connected, closes and reconnects the same
     * socket object. onConnected then re-enters the current room with the new user data.
     */
    public final void refreshOnRestore() {
        selfInfo = ApiClient.get().getUserInfo();
        if (socket != null && socket.isConnected()) {
            socket.close();
            connectSocket();
        }
    }

    /**
     * Server time in seconds: the local clock plus the offset learned from type 3 and type 800
     * messages. With an offset of 10, a local 990 gives 1000.
     */
    public long getServerTime() {
        return System.currentTimeMillis() / 1000 + getInstance().getServerTimeOffset();
    }

    public BulletManager getBulletManager() {
        return bulletManager;
    }

    public GiftComboManager getGiftComboManager() {
        return giftComboManager;
    }

    public void setUserEnterListener(UserEnterListener userEnterListener) {
        this.userEnterListener = userEnterListener;
    }

    public void addFansCallListener(FansCallListener listener) {
        fansCallListeners.add(listener);
    }

    public void removeFansCallListener(FansCallListener listener) {
        fansCallListeners.remove(listener);
    }

    public void setBigGiftListener(BigGiftListener bigGiftListener) {
        this.bigGiftListener = bigGiftListener;
    }

    public void setBulletListener(BulletListener bulletListener) {
        this.bulletListener = bulletListener;
    }

    public void setGiftTopListener(GiftTopListener giftTopListener) {
        this.giftTopListener = giftTopListener;
    }

    public void setPkMatchListener(PkMatchListener listener) {
        this.pkMatchListener = listener;
    }

    public void setPkStateListener(PkStateListener listener) {
        this.pkStateListener = listener;
    }

    /** The room screen's control takes the PK messages of the room. */
    public void bindInteractionControl(PkStateListener control) {
        setPkStateListener(control);
    }

    /**
     * Builds the socket only on the first call, choosing a plain ws endpoint for the test
     * environment or when insecure sockets are requested and wss otherwise. It then registers this
     * object for messages and state changes. Every call, including later ones on the existing
     * socket, asks it to connect.
     */
    public final void connectSocket() {
        if (socket == null) {
            String domain = "wss://socket.example";
            if (ApiClient.get().isTestEnv()) {
                domain = "ws://test.socket.example";
            } else if (ApiClient.get().useInsecureSocket()) {
                domain = "ws://socket.example";
            }
            socket = new WebSocketConnection(domain + "/ws");
            socket.setMessageListener(this);
            socket.setStateListener(this);
        }
        socket.connect();
    }

    /**
     * Runs from leaveRoom's delayed task. If a room was entered in the meantime, roomId is
     * positive and the socket stays open. Otherwise it closes and drops the socket, so the next
     * connectSocket builds a new one.
     */
    public final void closeIdleSocket() {
        if (roomId > 0) {
            return;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * Stores the role, leaves a different previous room and resets the retry state. It then sends
     * the enter message on the live socket, or connects and lets onConnected send it. A null from
     * keeps the previous enterFrom.
     */
    public void enterRoom(long roomId, int isAnchor, String from, LiveUserSimpleInfo selfInfo) {
        this.isAnchor = isAnchor;
        LogUtils.info("live_house", "enterRoom currentRoomId = " + this.roomId + ", roomId = " + roomId);
        // Leaving first moves the old room to waitExitRoomId before roomId is replaced, so its
        // exit goes out now or on the next connect.
        if (this.roomId > 0 && this.roomId != roomId) {
            leaveRoomWithDelay();
        }
        this.roomId = roomId;
        // Clearing roomClosed re-arms enterRspTimeoutTask, which a type 800 message in the
        // previous room had stopped.
        roomClosed = false;
        enterRetryCount = 0;
        if (from != null) {
            enterFrom = from;
        }

        if (isConnected()) {
            rejoinRoom();
        } else {
            connectSocket();
        }

        // Builds the user's own enter action so the room shows the entrance without waiting for
        // the server's echo. This is skipped for anchors and when no bullet listener is attached.
        if (bulletListener != null && isAnchor != 1) {
            UserEnterAction action = new UserEnterAction(this.roomId);
            action.buildForSelf(getSelfInfo(), from);
            dispatchBulletAction(action);
            dispatchUserEnter(action);
        }
    }

    public void leaveRoomWithDelay() {
        leaveRoom(true);
    }

    /**
     * Order matters: the room id moves to waitExitRoomId before roomId is cleared. That way
     * sendExitRoomMessage names the room being left, and incoming messages for it are dropped at
     * once. If the socket is disconnected, the exit stays pending for onConnected.
     */
    public final void leaveRoom(boolean withDelay) {
        clearCaches();
        waitExitRoomId = roomId;
        roomId = -1;
        if (isConnected()) {
            sendExitRoomMessage();
        }
        // The socket is closed a minute later only if no room was entered in between, so a quick
        // switch to another room reuses the connection.
        if (withDelay) {
            ThreadUtils.postDelayed(60000, new Runnable() {
                @Override
                public void run() {
                    closeIdleSocket();
                }
            });
        }
    }

    /**
     * Sent as a reconnect when the room is the one that was active at the last socket close.
     * Anchors also request the room state, which sets roomId again.
     */
    public final void rejoinRoom() {
        sendEnterRoomMessage(lastRoomId == roomId);
        if (isAnchor == 1) {
            requestRoomState(roomId);
        }
    }

    /**
     * Builds a type 900 message for roomId carrying the role, the entry source and id_gen. Every
     * call posts enterRspTimeoutTask one second ahead, and anchor calls also start the ten-second
     * loop unless it is already running. The socket must already exist when this is called.
     */
    public final void sendEnterRoomMessage(boolean refresh) {
        JSONObject message = new JSONObject();
        message.put("type", Integer.valueOf(900));
        message.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("is_anchor", Integer.valueOf(isAnchor));
        // Retries and re-entries to the same room report "reconnect" instead of the stored entry
        // source.
        if (refresh) {
            data.put("from", "reconnect");
        } else {
            data.put("from", enterFrom);
        }
        if (idGen == null) {
            idGen = UUID.randomUUID().toString();
        }
        data.put("id_gen", idGen);
        if (isAnchor == 1) {
            scheduleEnterRoomTimeout();
        }
        scheduleEnterRspTimeout();
        message.put("data", data);
        socket.send(message);
    }

    public final void scheduleEnterRoomTimeout() {
        if (enterPending) {
            return;
        }
        enterPending = true;
        ThreadUtils.postDelayed(10000, enterRoomTimeoutTask);
    }

    public final void scheduleEnterRspTimeout() {
        ThreadUtils.postDelayed(1000, enterRspTimeoutTask);
    }

    public final void resetEnterPending() {
        enterPending = false;
    }

    /**
     * Sends type 901 for waitExitRoomId, not roomId, and stops the anchor resend loop. When
     * disconnected nothing changes, so onConnected can send the exit later.
     */
    public final void sendExitRoomMessage() {
        LogUtils.debug("live_daily_task", "trySendExitRoomMsgToServer waitExitRoomId = " + waitExitRoomId + ", " + isConnected());
        if (!isConnected()) {
            return;
        }
        resetEnterPending();
        JSONObject message = new JSONObject();
        message.put("type", Integer.valueOf(901));
        message.put("id", Long.valueOf(waitExitRoomId));
        socket.send(message);
        // Reset only after sending, so a failed connection check keeps the room queued.
        waitExitRoomId = -1;
    }

    /**
     * Empties the three message managers and asks each attached listener to clear its shown
     * messages; the listeners stay attached.
     */
    public final void clearCaches() {
        bulletManager.clear();
        giftComboManager.clear();
        cacheManager.clear();
        if (bulletListener != null) {
            bulletListener.clearAllMsg();
        }
        if (bigGiftListener != null) {
            bigGiftListener.clearAllMsg();
        }
        if (userEnterListener != null) {
            userEnterListener.clearAllMsg();
        }
    }

    /**
     * Detaches every listener and forgets the room, without sending an exit message or closing the
     * socket.
     */
    public void resetState() {
        roomId = -1;
        clearCaches();
        bigGiftListener = null;
        bulletListener = null;
        userEnterListener = null;
        pkStateListener = null;
        nobleListener = null;
        pkMatchListener = null;
        giftTopListener = null;
        fansCallListeners.clear();
        if (this.cacheManager != null) {
            this.cacheManager.clear();
        }
        if (this.giftComboManager != null) {
            this.giftComboManager.clear();
        }
        if (this.bulletManager != null) {
            this.bulletManager.clear();
        }
    }

    // region socket connection callbacks

    @Override
    public void onConnecting() {
    }

    /**
     * Called from the socket. Messages that arrive when there is no room are dropped before
     * posting; the others are posted through ThreadUtils, and handleMessage runs later inside the
     * posted task.
     */
    @Override
    public void onNewData(JSONObject jsonObject) {
        if (roomId <= 0) {
            return;
        }
        final JSONObject message = jsonObject;
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.info("liveroomdata", message.toJSONString());
                handleMessage(message);
            }
        });
    }

    /**
     * A pending exit goes out before the re-enter, so the server sees the old room left before the
     * new one is entered.
     */
    @Override
    public void onConnected() {
        if (waitExitRoomId > 0) {
            sendExitRoomMessage();
        }
        if (roomId > 0) {
            rejoinRoom();
        }
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Recording the room here lets rejoinRoom mark the next enter for that room as a reconnect.
     */
    @Override
    public void onClosed(int code, String reason) {
        lastRoomId = roomId;
    }

    public final void postRoomEvent809() {
        EventBus.getDefault().post(new LiveBroadcastAction.LongHolder(roomId));
    }

    public final void postRoomEvent810() {
        EventBus.getDefault().post(new LiveBroadcastAction.LongArgHolder(roomId));
    }

    /**
     * Routes each message by its numeric type to a handler. The type 3 time sync is applied before
     * the room filter, so it counts for any room. Other messages pass only when their id is 0 or
     * equals roomId.
     */
    public final void handleMessage(JSONObject jsonObject) {
        int type = jsonObject.getIntValue("type");
        long id = jsonObject.getLongValue("id");

        if (3 == type) {
            updateServerTime(jsonObject.getJSONObject("data"));
        }
        // An id of 0 is not bound to a room and passes. For example, id 5 while in room 7 is
        // dropped.
        if (id != 0 && roomId != id) {
            return;
        }
        // verbose socket logging for a single debug device
        if ("a2be2f8c9f89dd13".equals(ApiClient.get().getDeviceId())) {
            ApiClient.writeLog("websocket", "onNewData:" + jsonObject.toString() + " long connection id =" + socket);
        }

        // Unknown types fall to the default branch, which handles only fan-call types and ignores
        // the rest.
        switch (type) {
            case 1:
            case 2:
                handleBulletMessage(jsonObject, type);
                break;
            case 100:
                handleGiftMessage(jsonObject);
                break;
            case 101:
                // Type 101 goes through dispatchBullet, which also stores the bullet in
                // bulletManager, unlike the bullets handled by handleBulletMessage.
                dispatchBullet(BulletAction.fromJson(jsonObject, roomId));
                break;
            case 119:
                onReceiveSystemNotice(jsonObject);
                break;
            case 120:
                onReceiveVideoParameter(jsonObject);
                break;
            case 12:
                onReceiveEntranceStates(jsonObject);
                break;
            case 106:
                handleLuckyGiftMessage(jsonObject);
                break;
            case 107:
                handleLuckyGift(jsonObject);
                break;
            case 108:
                handleGiftTop(GiftTopAction.fromJson(jsonObject, roomId));
                break;
            case 109:
                onReceiveRedBag(jsonObject);
                break;
            case 110:
            case 111:
                handleBulletMessage(jsonObject, type);
                break;
            case 112:
                onReceiveSystemMessage(jsonObject);
                break;
            case 113:
                onReceiveBanner(jsonObject);
                break;
            case 114:
                onReceiveFloatingTop(jsonObject);
                break;
            case 115:
                onReceiveFloatingBottom(jsonObject);
                break;
            case 813:
                dispatchUserEnter(UserEnterAction.fromJson(jsonObject, roomId));
                break;
            case 1000:
            case 1002:
            case 1006:
                onReceivePkAnchorAction(jsonObject);
                break;
            case 1001:
            case 1005:
            case 1012:
                handlePkMatchMessage(type, jsonObject);
                break;
            case 1007:
                handlePkVoteSummary(jsonObject);
                break;
            case 1008:
                handlePkVoteRank(jsonObject);
                break;
            case 1009:
                onPkFinished();
                break;
            case 1010:
                handlePkStart(jsonObject);
                break;
            case 1011:
                handlePkValueChanged(jsonObject);
                break;
            case 1100:
                onReceiveFansGroupJoin(jsonObject);
                break;
            case 1101:
                onReceiveFansGroupTask(jsonObject);
                break;
            case 1130:
                onReceiveNextAnchor(jsonObject);
                break;
            case 1131:
                onReceiveNextAnchorInSucceed(jsonObject);
                break;
            case 1132:
                onReceiveLiveHouseStop(jsonObject);
                break;
            case 1201:
                onReceiveStickerUpdate(jsonObject);
                break;
            case 1301:
                onReceiveDailyTaskRank(jsonObject);
                break;
            case 1302:
                onReceiveDailyTaskBreath(jsonObject);
                break;
            //礼物单个更新
            case 1310:
                onReceiveWishGiftSingleUpdate(jsonObject);
                break;
            //礼物批量更新
            case 1311:
                onReceiveWishGiftListUpdate(jsonObject);
                break;
            case 600:
            case 601:
            case 604:
                handleOpBullet(jsonObject);
                break;
            case 602:
                onReceiveAlertMessage(jsonObject);
                break;
            case 603:
                // the room reads who may speak again, as it reads who was muted (600)
                OpBulletAction unmuted = OpBulletAction.fromJson(jsonObject, roomId);
                postMuteState(unmuted, false);
                dispatchBulletAction(unmuted);
                break;
            case 701:
                onReceiveAnchorTask(jsonObject);
                break;
            case 702:
                onReceiveLiveMessage(jsonObject);
                break;
            case 703:
                onReceiveUnboxAction(jsonObject);
                break;
            case 704:
                onReceiveBoxWin(jsonObject);
                break;
            case 800:
                BulletListener bulletListener = this.bulletListener;
                // The type 800 payload carries a t field that resets the server time offset.
                updateServerTime(jsonObject.getJSONObject("data"));
                // stops the enter-room retries
                roomClosed = true;
                // Cleared so the next enter message generates a new id_gen.
                idGen = null;
                break;
            case 801:
                onReceiveUserEnter(jsonObject);
                break;
            case 802:
                handleBulletMessage(jsonObject, type);
                break;
            case 803:
            case 805:
                handleUserAction(jsonObject);
                break;
            case 806:
                onReceiveEnterAnimation(jsonObject);
                break;
            case 807:
                onRoomClosed(jsonObject);
                break;
            case 809:
                postRoomEvent809();
                break;
            case 810:
                postRoomEvent810();
                break;
            case 811:
                onReceiveHeatUpdate(jsonObject);
                break;
            case 815:
                onReceiveTipMessage(jsonObject);
                break;
            case 816:
                onReceiveNoticeMessage(jsonObject);
                break;
            case 817:
                onReceiveTargetMessage(jsonObject);
                break;
            case 818:
                onReceiveRoomNotice(jsonObject);
                break;
            case 819:
                onReceiveIncome(jsonObject);
                break;
            case 820:
                logMessage("receive opening noble effect.");
                OpeningNobleAction action = JsonUtils.getObject(jsonObject, "data", OpeningNobleAction.class);
                if (nobleListener != null) {
                    nobleListener.onNobleOpened(action);
                }
                break;
            case 821:
                LiveBadgeCountAction badgeCountAction = JsonUtils.getObject(jsonObject, "data", LiveBadgeCountAction.class);
                if (pkMatchListener != null) {
                    pkMatchListener.onBadgeCount(badgeCountAction);
                }
                break;
            case 822:
                onReceivePraise(jsonObject);
                break;
            case 823:
                onReceiveCloseLiving(jsonObject);
                break;
            case 824:
                handleHourRank(jsonObject);
                break;
            default:
                if (LiveBroadcastAction.isFansCallMsg(type)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Fan-call messages without data are dropped; the return exits handleMessage
                    // directly.
                    if (data == null) {
                        return;
                    }
                    LogUtils.debug("LiveRoomLongConnection", String.format("fans call data:%s", jsonObject));
                    dispatchFansCallMessage(type, JsonUtils.toObject(data, FansCallModel.class));
                }
                break;
        }
    }

    // endregion

    public final void dispatchUserEnter(UserEnterAction enterAction) {
        if (userEnterListener != null) {
            userEnterListener.onUserEnter(enterAction);
        }
        // Leave actions also post an EmptyMarker event after the listener has seen them.
        if (enterAction.isLeave()) {
            EventBus.getDefault().post(new LiveBroadcastAction.EmptyMarker());
        }
    }

    /**
     * Enter messages go first to the bullet list and then to the user enter listener. A null from
     * parsing means nothing is shown.
     */
    public final void onReceiveUserEnter(JSONObject jsonObject) {
        UserEnterAction action = UserEnterAction.fromJson(jsonObject, roomId);
        if (action != null) {
            dispatchBulletAction(action);
            dispatchUserEnter(action);
        }
    }

    public final void dispatchBulletAction(LiveBroadcastAction action) {
        if (bulletListener != null) {
            bulletListener.onNewBulletAction(action);
        }
    }

    /**
     * Expects data.hour_leaderboard. If either level is missing, the message is ignored or only
     * logged; otherwise the parsed HourRankInfoBean is posted on EventBus.
     */
    public final void handleHourRank(JSONObject jsonObject) {
        JSONObject jsonobject = jsonObject.getJSONObject("data");
        if (jsonobject == null) {
            return;
        }
        JSONObject data = jsonobject.getJSONObject("hour_leaderboard");

        if (data == null) {
            LogUtils.debug("live_new_hour_tag", "hour_leaderboard = null");
            return;
        }

        // Converts the fastjson object to text and parses it with Gson through a TypeToken.
        HourRankInfoBean hourRankInfoBean = new Gson().fromJson(data.toJSONString(), new TypeToken<HourRankInfoBean>() {
        }.getType());
        if (hourRankInfoBean != null) {
            EventBus.getDefault().post(hourRankInfoBean);
        } else {
            LogUtils.debug("live_new_hour_tag", "hourRankInfoBean = null");
        }
    }

    /**
     * Same pattern as the next four handlers: take data, stop if it is absent, log it, parse it
     * with Gson into the event type and post it when parsing gives a result.
     */
    public final void onReceiveLiveHouseStop(JSONObject jsonObject) {
        JSONObject jsob = jsonObject.getJSONObject("data");
        if (jsob == null) return;
        LogUtils.info("live_house_server", "onReceiveLiveHouseStop = " + jsob.toJSONString());
        LiveHouseStopAction data = new Gson().fromJson(jsob.toString(), LiveHouseStopAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public final void onReceiveNextAnchorInSucceed(JSONObject jsonObject) {
        JSONObject jsob = jsonObject.getJSONObject("data");
        if (jsob == null) return;
        LogUtils.info("live_house_server", "LiveHouseNextAnchorInSucceedAction = " + jsob.toJSONString());
        LiveHouseNextAnchorInSucceedAction data = new Gson().fromJson(jsob.toString(), LiveHouseNextAnchorInSucceedAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public final void onReceiveNextAnchor(JSONObject jsonObject) {
        JSONObject jsob = jsonObject.getJSONObject("data");
        if (jsob == null) return;
        LogUtils.info("live_house_server", "LiveHouseNextAnchorAction = " + jsob.toJSONString());
        LiveHouseNextAnchorAction data = new Gson().fromJson(jsob.toString(), LiveHouseNextAnchorAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public final void onReceiveDailyTaskRank(JSONObject jsonObject) {
        JSONObject jsd = jsonObject.getJSONObject("data");
        if (jsd == null) return;
        LogUtils.info("live_daily_task", "onReceiveDailyTaskRankChange = " + jsd.toJSONString());
        DailyTaskTopEntranceChangedAction data = new Gson().fromJson(jsd.toString(), DailyTaskTopEntranceChangedAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public final void onReceiveDailyTaskBreath(JSONObject jsonObject) {
        JSONObject jsd = jsonObject.getJSONObject("data");
        if (jsd == null) return;
        LogUtils.info("live_daily_task", "onReceiveDailyTaskBreathChange = " + jsd.toJSONString());
        DailyTaskTopEntranceBreathAction data = new Gson().fromJson(jsd.toString(), DailyTaskTopEntranceBreathAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    /**
     * Calls every registered listener in registration order with the raw type, so each listener
     * picks out the fan-call types it handles.
     */
    public final void dispatchFansCallMessage(int type, FansCallModel fansCallModel) {
        for (FansCallListener listener : fansCallListeners) {
            listener.onFansCallMessageReceived(type, fansCallModel);
        }
    }

    /**
     * Connected means a socket exists and reports itself connected.
     */
    public final boolean isConnected() {
        return isConnectedOrReady(false);
    }

    public final void onReceiveUnboxAction(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        UnboxActionModel unboxActionModel = new Gson().fromJson(data.toString(), UnboxActionModel.class);
        if (unboxActionModel != null)
            EventBus.getDefault().post(unboxActionModel);
    }

    public final void onReceiveRedBag(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        ReceiveRedBagModel receiveRedBagModel = new Gson().fromJson(data.toString(), ReceiveRedBagModel.class);
        if (receiveRedBagModel != null)
            EventBus.getDefault().post(receiveRedBagModel);
    }

    // 直播收益更新
    public final void onReceiveIncome(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) {
            return;
        }
        long income = data.getLong("income");
        EventBus.getDefault().post(new LiveBroadcastAction.SidHolder(income));
    }

    // 直播盒子中奖
    public final void onReceiveBoxWin(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        BoxWinModel boxWinModel = new Gson().fromJson(data.toString(), BoxWinModel.class);
        boxWinModel.from = "1";
        if (boxWinModel != null)
            EventBus.getDefault().post(boxWinModel);
    }

    public final void onReceiveLiveMessage(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        LiveUserSimpleInfo.LiveUserSrAvatarModel srAvatarMode = new Gson().fromJson(data.toString(), LiveUserSimpleInfo.LiveUserSrAvatarModel.class);
        if (srAvatarMode != null)
            EventBus.getDefault().post(srAvatarMode);
    }

    // 直播任务
    public final void onReceiveAnchorTask(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        AnchorTaskModel anchorTaskModel = new AnchorTaskModel();
        // A missing state reads as 0 through getIntValue. level and pool stay unset when absent,
        // and the model is posted either way.
        int state = data.getIntValue("state");
        anchorTaskModel.state = state;

        JSONObject levelModel = data.getJSONObject("level");
        if (levelModel != null) {
            anchorTaskModel.level = new Gson().fromJson(levelModel.toString(), AnchorLevelModel.class);
        }

        JSONObject pool = data.getJSONObject("pool");
        if (pool != null) {
            anchorTaskModel.pool = new Gson().fromJson(pool.toString(), AnchorPoolModel.class);
        }
        EventBus.getDefault().post(anchorTaskModel);
    }

    /**
     * Bottom floating messages (type 115) are tagged type 1 and top ones (type 114) type 2 after
     * parsing, so subscribers to GeneralFloatingModel tell them apart by that field.
     */
    public final void onReceiveFloatingBottom(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        GeneralFloatingModel model = new Gson().fromJson(data.toString(), GeneralFloatingModel.class);
        if (model != null) {
            model.type = 1;
            EventBus.getDefault().post(model);
        }
    }

    public final void onReceiveFloatingTop(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        GeneralFloatingModel model = new Gson().fromJson(data.toString(), GeneralFloatingModel.class);
        if (model != null) {
            model.type = 2;
            EventBus.getDefault().post(model);
        }
    }

    /**
     * A missing data object posts an empty text instead of dropping the event.
     */
    public final void onReceiveSystemNotice(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        String msg = data == null ? "" : data.getString("msg");
        EventBus.getDefault().post(new LiveBroadcastAction.TextHolder(msg));
    }

    public void onReceiveStickerUpdate(JSONObject jsonObject) {
        LiveStickerManager.INSTANCE.updatePlayRoomStickerTimely(jsonObject);
    }

    /**
     * Uses the message id rather than roomId. A missing data object throws inside the try and
     * leaves heat at 0.
     */
    public final void onReceiveHeatUpdate(JSONObject jsonObject) {
        long id = jsonObject.getLongValue("id");
        long heat = 0;
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            heat = data.getIntValue("heat");
        } catch (Exception ignored) {

        }
        EventBus.getDefault().post(new LiveBroadcastAction.SidMidPair(id, heat));
    }

    /**
     * Builds a system broadcast with action 1 and gives it only to the bullet listener.
     */
    public void postSystemBroadcast(long sid, String content) {
        SystemBroadcastAction data = new SystemBroadcastAction(sid);
        data.action = 1;
        data.content = content;
        dispatchBulletAction(data);
    }

    /**
     * Public entry for gifts that do not come from the socket. Unlike handleGiftAction, it skips
     * the duplicate filter and the coin update.
     */
    public void dispatchGift(GiftAction action) {
        giftDispatcher.dispatch(action);
    }

    public final void handleGiftMessage(JSONObject jsonObject) {
        GiftAction action = GiftAction.fromJson(jsonObject, roomId);
        handleGiftAction(action);
    }

    /**
     * Filters repeats of the user's own gifts, posts the anchor and gift coin totals, then hands
     * the action to the dispatcher, which calls back onGiftDispatched.
     */
    public final void handleGiftAction(GiftAction action) {
        if (action == null) {
            return;
        }
        LogUtils.debug("LiveRoomLongConnection", "onGiftAction: action = " + action.toString());

        // own gifts may arrive twice; drop repeated action ids
        if (action.user.mid == getSelfInfo().mid) {
            if (giftDedupFilter.contains(action.actionId)) {
                return;
            } else {
                giftDedupFilter.add(action.actionId);
            }
        }

        postGiftCoinUpdate(action.anchorCoin, action.giftCoin);
        giftDispatcher.dispatch(action);
    }

    /**
     * Type 106 lucky gifts go through the dispatcher and so reach the bullet list and the combo
     * manager. Type 107, handled below, is only posted on EventBus.
     */
    public final void handleLuckyGiftMessage(JSONObject jsonObject) {
        LuckyGiftAction action = LuckyGiftAction.fromJson(jsonObject, roomId);
        dispatchLuckyGift(action);
    }

    public final void handleLuckyGift(JSONObject jsonObject) {
        LuckyGiftAction action = LuckyGiftAction.fromJson(jsonObject, roomId);
        postLuckyGiftEvent(action);
    }

    public final void postLuckyGiftEvent(LuckyGiftAction action) {
        EventBus.getDefault().post(action);
    }

    /**
     * PkVoteData is built from data even when data is absent; the listener is called only if one
     * is attached.
     */
    public final void handlePkVoteSummary(JSONObject jsonObject) {
        JSONObject jo = jsonObject;
        if (jo == null) {
            return;
        }
        jo = jo.getJSONObject("data");
        PkVoteData action = new PkVoteData(jo);
        if (pkStateListener != null) {
            pkStateListener.onPkVoteSummary(action);
        }
    }

    public final void handlePkVoteRank(JSONObject jsonObject) {
        JSONObject jo = jsonObject;

        if (jo == null) {
            return;
        }
        jo = jo.getJSONObject("data");
        PkVoteData action = new PkVoteData(jo);
        if (pkStateListener != null) {
            pkStateListener.onPkVoteRank(action);
        }
    }

    /**
     * Type 1010. Data must be present, because it is converted to text for Gson.
     */
    public final void handlePkStart(JSONObject jsonObject) {

        LogUtils.debug("livepk", "notify json string: " + jsonObject.toString());
        JSONObject data = jsonObject.getJSONObject("data");
        PkStartNofityAction action = new Gson().fromJson(data.toString(), PkStartNofityAction.class);
        if (pkStateListener != null) {
            pkStateListener.onPkStart(action);
        }
    }

    public final void onPkFinished() {
        if (pkStateListener != null) {
            pkStateListener.onPkEnd();
        }
    }

    public final void handlePkValueChanged(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        PkValueChangedAction action = new Gson().fromJson(data.toString(), PkValueChangedAction.class);
        if (pkStateListener != null) {
            pkStateListener.onPkValueChanged(action);
        }
    }

    /**
     * Types 1 and 110 become system broadcasts shown as received. Types 2, 111 and 802 become
     * bullets, which are dropped when sent by the current user; onUserCommentPublished shows the
     * user's own comments locally.
     */
    public final void handleBulletMessage(JSONObject jsonObject, int type) {
        if (1 == type || 110 == type) {
            SystemBroadcastAction broadcastAction = SystemBroadcastAction.fromJson(jsonObject, roomId);
            dispatchBulletAction(broadcastAction);
        } else {
            BulletAction bullet = BulletAction.fromJson(jsonObject, roomId);
            if (bullet != null) {
                if (isNotSelfAction(bullet)) {
                    dispatchBulletAction(bullet);
                }
            }
        }
    }

    /**
     * Only UserAction carries a sender to compare, so any other action counts as not the user's
     * own.
     */
    public final boolean isNotSelfAction(LiveBroadcastAction action) {
        if (action instanceof UserAction) {
            return ((UserAction) action).user.mid != ApiClient.get().getMid();
        }
        return true;
    }

    /**
     * Builds the jump target from the message id and text. Jump info is attached only when the
     * room ended with ended_type 2 and jump_info is present; for example, ended_type 1 posts the
     * event without it.
     */
    public final void onRoomClosed(JSONObject jsonObject) {
        LiveBroadcastAction.JumpTarget event = new LiveBroadcastAction.JumpTarget();
        JSONObject data = jsonObject.getJSONObject("data");
        event.sid = jsonObject.getLongValue("id");
        event.title = data == null ? "" : data.getString("msg");
        if (data != null) {
            LogUtils.debug("live_house_server", "807 onRoomClosed = " + data.toJSONString());
            int endType = data.getIntValue("ended_type");
            JSONObject jumpInfo = data.getJSONObject("jump_info");
            if (jumpInfo != null && endType == 2) {
                event.jumpInfo = LiveHouseJumpInfo.fromJson(jumpInfo);
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Sets the room and the action code, which the payload does not carry, before handing the
     * praise to the bullet list.
     */
    public final void onReceivePraise(JSONObject jsonObject) {
        UserAction action = JsonUtils.getObject(jsonObject, "data", UserPraiseAction.class);
        if (action != null) {
            action.sid = this.roomId;
            action.action = 822;
            dispatchBulletAction(action);
        }
    }

    public final void handleUserAction(JSONObject jsonObject) {
        UserAction action = UserAction.fromJson(jsonObject, roomId);
        if (action != null) {
            dispatchBulletAction(action);
        }
    }

    /**
     * Type 600 marks the user muted, and types 601 and 604 change the local role. Only 600 and 601
     * also appear in the bullet list, so 604 updates without a message.
     */
    public final void handleOpBullet(JSONObject jsonObject) {
        OpBulletAction action = OpBulletAction.fromJson(jsonObject, roomId);

        // update user role
        if (action.action == 600) {
            postMuteState(action, true);
        } else if (action.action == 601) {
            updateUserRole(action.user.mid, 0);
        } else if (action.action == 604) {
            updateUserRole(action.user.mid, 1);
        }

        // dispatchBulletAction message
        if (action.action == 600
                || action.action == 601) {
            dispatchBulletAction(action);
        }
    }

    /**
     * Reacts only when the target is the current user. A role of 0 stores 1 on selfInfo and any
     * other value stores 0, while the posted event carries the argument unchanged.
     */
    public final void updateUserRole(long mid, int role) {
        if (selfInfo != null && selfInfo.mid == mid) {
            if (role == 0) {
                selfInfo.role = 1;
            } else {
                selfInfo.role = 0;
            }
            EventBus.getDefault().post(new UserRoleChangedEvent(role));
        }
    }

    public final void onReceiveBanner(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        GeneralBannerActionModel bannerActionModel = new Gson().fromJson(data.toString(), GeneralBannerActionModel.class);
        if (bannerActionModel != null)
            EventBus.getDefault().post(bannerActionModel);
    }

    /**
     * The room id comes from the message, and the member object is parsed into the user whose
     * entrance animation is shown.
     */
    public final void onReceiveEnterAnimation(JSONObject jsonObject) {
        JSONObject jo = jsonObject;
        if (jo == null) {
            return;
        }
        jo = jo.getJSONObject("data");
        JSONObject joMember = jo.getJSONObject("member");
        int animationId = jo.getIntValue("animation");
        long roomId = jsonObject.getLongValue("id");
        LiveUserSimpleInfo user = LiveUserSimpleInfo.fromJson(joMember);
        LiveBroadcastAction.UserSidHolder data = new LiveBroadcastAction.UserSidHolder(roomId, user, animationId);
        EventBus.getDefault().post(data);
    }

    public final void onReceiveSystemMessage(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        String msg = data == null ? "" : data.getString("msg");
        EventBus.getDefault().post(new LiveBroadcastAction.TextArgHolder(msg));
    }

    public final void onReceiveAlertMessage(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        String title = data == null ? "" : data.getString("msg");
        EventBus.getDefault().post(new LiveBroadcastAction.TitleHolder(title));
    }

    /**
     * Type 816, like type 815 below, is shown as a toast only on the anchor's device and only when
     * msg is not empty.
     */
    public final void onReceiveNoticeMessage(JSONObject jsonObject) {
        // only for anchor
        if (isAnchor != 1) {
            return;
        }

        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        String msg = data.getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    public final void onReceiveTipMessage(JSONObject jsonObject) {
        // only for anchor
        if (isAnchor != 1) {
            return;
        }

        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        String msg = data.getString("msg");
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Needs both data and tmember. tmid and tmsg are read from data, and the room id from the
     * message.
     */
    public final void onReceiveTargetMessage(JSONObject jsonObject) {


        JSONObject jo = jsonObject.getJSONObject("data");
        if (jo == null) {
            return;
        }
        JSONObject memberObj = jo.getJSONObject("tmember");
        if (memberObj == null) {
            return;
        }

        LiveUserSimpleInfo info = LiveUserSimpleInfo.fromJson(memberObj);
        long sid = jsonObject.getLong("id");
        long tmid = jo.getLong("tmid");
        String tmsg = jo.getString("tmsg");
        LiveBroadcastAction.UserRoomText roomText = new LiveBroadcastAction.UserRoomText(info, tmid, sid, tmsg);
        EventBus.getDefault().post(roomText);
    }

    public final void onReceiveRoomNotice(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        long targetId = jsonObject.getLong("id");
        String targetTitle = data.getString("msg");
        LiveBroadcastAction.IdNameHolder target = new LiveBroadcastAction.IdNameHolder(targetId, targetTitle);
        EventBus.getDefault().post(target);
    }

    /**
     * With no listener attached these messages are dropped, not queued. Each type maps to its own
     * payload class read from data.
     */
    public final void handlePkMatchMessage(int type, JSONObject jsonObject) {
        if (pkMatchListener == null) {
            return;
        }
        switch (type) {
            case 1001:
                PKSystemMatchedAction matchedAction = JsonUtils.getObject(jsonObject, "data", PKSystemMatchedAction.class);
                pkMatchListener.onPkMatched(matchedAction);
                break;
            case 1005:
                PKSystemMatchFailedAction mfAction = JsonUtils.getObject(jsonObject, "data", PKSystemMatchFailedAction.class);
                pkMatchListener.onPkMatchFailed(mfAction);
                break;
            case 1012:
                PKSystemInvitationAction invitationAction = JsonUtils.getObject(jsonObject, "data", PKSystemInvitationAction.class);
                pkMatchListener.onPkInvitation(invitationAction);
                break;

        }
    }

    /**
     * Posts the target user's mid with the mute flag: true for type 600 and false for type 603.
     */
    public final void postMuteState(UserAction action, boolean isMuted) {
        if (action == null) {
            return;
        }
        LiveBroadcastAction.SidFlagHolder mute = new LiveBroadcastAction.SidFlagHolder(action.user.mid, isMuted);
        EventBus.getDefault().post(mute);
    }

    /**
     * Prefers the current user from ApiClient and caches it, falling back to the last cached value
     * when ApiClient has none.
     */
    public final LiveUserSimpleInfo getSelfInfo() {
        if (ApiClient.get().getUserInfo() != null) {
            selfInfo = ApiClient.get().getUserInfo();
        }
        return selfInfo;
    }

    public final void postGiftCoinUpdate(int anchorCoin, int giftCoin) {
        LiveBroadcastAction.TypedStamp stamp = new LiveBroadcastAction.TypedStamp(roomId, anchorCoin, giftCoin);
        EventBus.getDefault().post(stamp);
    }

    public final void dispatchLuckyGift(LuckyGiftAction action) {
        giftDispatcher.dispatch(action);
    }

    /**
     * Called by giftDispatcher for each dispatched gift. Lucky gifts always go to the bullet list
     * and the combo manager. Regular gifts always go to the bullet list, but only combo gifts
     * marked support go any further.
     */
    @Override
    public void onGiftDispatched(BaseGiftAction giftAction, boolean isComboGift) {
        if (giftAction instanceof LuckyGiftAction) {
            LuckyGiftAction luckyAction = (LuckyGiftAction) giftAction;
            dispatchBulletAction(luckyAction);
            giftComboManager.addLuckyGift(luckyAction);
        } else if (giftAction instanceof GiftAction) {
            GiftAction regularGift = (GiftAction) giftAction;

            dispatchBulletAction(regularGift);

            if (!isComboGift) {
                return;
            }
            if (!regularGift.support) {
                return;
            }
            // gift type 0 goes to the combo queue, others to the big gift listener
            if (regularGift.giftType == 0) {
                giftComboManager.addComboGift(regularGift);
            } else {
                if (bigGiftListener != null) {
                    bigGiftListener.onBigGiftAction(regularGift);
                }
            }
        }
    }

    public final void onReceiveCloseLiving(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) return;
        LiveAnchorCloseLivingEvent event = new Gson().fromJson(data.toString(), LiveAnchorCloseLivingEvent.class);
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /** Sends a message given as a JSON object or as its text; anything else is ignored. */
    public void sendMessage(Object data) {
        // Text is parsed with fastjson before sending; nothing is sent when there is no socket.
        if (socket == null || data == null) return;
        if (data instanceof JSONObject) {
            socket.send((JSONObject) data);
        } else if (data instanceof String) {
            socket.send(JSONObject.parseObject((String) data));
        }
    }

    /**
     * This and sendTargetMidMessage912 both send the target mid as tmid for the given room and
     * differ only in type, 913 or 912. The socket must exist.
     */
    public void sendTargetMidMessage913(long roomId, long targetMid) {
        JSONObject message = new JSONObject();
        message.put("type", Integer.valueOf(913));
        message.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("tmid", Long.valueOf(targetMid));
        message.put("data", data);
        socket.send(message);
    }

    public void sendTargetMidMessage912(long roomId, long targetMid) {
        JSONObject message = new JSONObject();
        message.put("type", Integer.valueOf(912));
        message.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("tmid", Long.valueOf(targetMid));
        message.put("data", data);
        socket.send(message);
    }

    /**
     * Sends type 905 for the current room, then shows a local type 805 action with the current
     * user as its user.
     */
    public void sendMuteUser(long targetMid) {
        if (socket == null) {
            return;
        }
        JSONObject muteMsg = new JSONObject();
        muteMsg.put("type", Integer.valueOf(905));
        muteMsg.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("mid", Long.valueOf(targetMid));
        muteMsg.put("data", data);
        socket.send(muteMsg);

        // add message to self screen
        UserAction muteAction = new UserAction(roomId);
        muteAction.user = getSelfInfo();
        muteAction.action = 805;
        dispatchBulletAction(muteAction);
    }

    /**
     * Unlike sendMuteUser, this needs a connected socket, not just an existing one.
     */
    public void sendSetManager(long targetMid) {
        if (!isConnected()) {
            return;
        }
        JSONObject setManagerMsg = new JSONObject();
        setManagerMsg.put("type", Integer.valueOf(910));
        setManagerMsg.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("mid", Long.valueOf(targetMid));
        setManagerMsg.put("data", data);
        socket.send(setManagerMsg);
    }

    /**
     * The index is base plus ten per like; for example, base 5 with count 3 gives 35. The same
     * index goes to the local praise action, which is shown at once.
     */
    public void sendPraise(long base, int count) {
        if (socket == null) {
            return;
        }
        JSONObject praiseMsg = new JSONObject();
        praiseMsg.put("type", Integer.valueOf(922));
        praiseMsg.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        long likeIndex = base + count * 10;
        data.put("index", Long.valueOf(likeIndex));
        praiseMsg.put("data", data);
        socket.send(praiseMsg);

        // add message to self screen
        UserAction likeAction = new UserPraiseAction(likeIndex, roomId);
        likeAction.user = getSelfInfo();
        likeAction.action = 822;
        dispatchBulletAction(likeAction);
    }

    /**
     * Type 902. Nothing is shown locally here; the local echo comes through
     * onUserCommentPublished.
     */
    public void sendBulletMessage(String msg) {
        if (!isConnected()) {
            return;
        }
        JSONObject reqMsg = new JSONObject();
        reqMsg.put("type", Integer.valueOf(902));
        reqMsg.put("id", Long.valueOf(roomId));
        JSONObject data = new JSONObject();
        data.put("msg", msg);
        reqMsg.put("data", data);
        socket.send(reqMsg);
    }

    /**
     * Sends type 903 with the target in data.to, then shows a local type 803 action carrying the
     * target in extra.
     */
    public void sendAtUser(String officialId) {
        if (socket == null) {
            return;
        }
        JSONObject toMsg = new JSONObject();
        toMsg.put("to", officialId);

        JSONObject reqMsg = new JSONObject();
        reqMsg.put("type", Integer.valueOf(903));
        reqMsg.put("id", Long.valueOf(roomId));
        reqMsg.put("data", toMsg);
        socket.send(reqMsg);

        // add message to self screen
        UserAction atAction = new UserAction(roomId);
        atAction.user = getSelfInfo();
        atAction.action = 803;
        atAction.extra = officialId;
        dispatchBulletAction(atAction);
    }

    /**
     * Paid comments are not echoed here. Free ones are shown as type 802 from the current user,
     * matching the 802 messages that handleBulletMessage skips for self.
     */
    public void onUserCommentPublished(boolean isFeeComment, String content) {
        LogUtils.debug("LiveRoomLongConnection", "onUserCommentPublishSucceeded isFeeComment:" + isFeeComment + ",content:" + content);
        BulletAction bullet = new BulletAction(roomId);
        bullet.user = getSelfInfo();
        bullet.content = content;
        if (!isFeeComment) {
            bullet.action = 802;
            dispatchBulletAction(bullet);
        }
    }

    /**
     * Keeps the bullet in bulletManager as well as showing it; null is ignored.
     */
    public final void dispatchBullet(BulletAction message) {
        if (message != null) {
            bulletManager.addBullet(message);
            dispatchBulletAction(message);
        }
    }

    public final void onReceiveEntranceStates(JSONObject message) {
    }

    /**
     * Unlike most handlers, this one and the single-update handler below parse the whole message,
     * not only data, into the wish gift action.
     */
    public final void onReceiveWishGiftListUpdate(JSONObject jsonObject) {
        if (jsonObject == null) return;
        LogUtils.debug("LiveWishGift", "onReceiveWishGiftPanelListUpdate = " + jsonObject.toJSONString());
        LiveWishGiftLongConnectionAction data = new Gson().fromJson(jsonObject.toString(), LiveWishGiftLongConnectionAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public final void onReceiveWishGiftSingleUpdate(JSONObject jsonObject) {
        if (jsonObject == null) return;
        LogUtils.debug("LiveWishGift", "onReceiveWishGiftPanelSingleUpdate = " + jsonObject.toJSONString());
        LiveWishGiftLongConnectionAction data = new Gson().fromJson(jsonObject.toString(), LiveWishGiftLongConnectionAction.class);
        if (data != null) EventBus.getDefault().post(data);
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    /**
     * The offset is in whole seconds. A payload without t reads it as 0, which makes the offset
     * minus the local time.
     */
    public final void updateServerTime(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        long serverTime = jsonObject.getLongValue("t");
        serverTimeOffset = serverTime - System.currentTimeMillis() / 1000;
    }

    public void setNobleListener(NobleListener nobleListener) {
        this.nobleListener = nobleListener;
    }

    public final boolean isConnectedOrReady(boolean strictMode) {
        return socket != null && socket.isConnected();
    }

    /**
     * Also moves roomId to sid, so later messages are filtered for that room. When disconnected,
     * nothing is sent and roomId is unchanged.
     */
    public void requestRoomInfo(long sid) {
        if (isConnected()) {
            roomId = sid;
            JSONObject message = new JSONObject();
            message.put("type", Integer.valueOf(907));
            message.put("id", Long.valueOf(sid));
            socket.send(message);
        }
    }

    public void requestRoomState(long sid) {
        if (isConnected()) {
            roomId = sid;
            JSONObject message = new JSONObject();
            message.put("type", Integer.valueOf(908));
            message.put("id", Long.valueOf(sid));
            socket.send(message);
        }
    }

    public void logMessage(String message) {
    }

    /**
     * The announcement is shown as a system broadcast for the action's room before the listener
     * receives the action.
     */
    public final void handleGiftTop(GiftTopAction action) {
        if (action == null) {
            return;
        }

        // post system broadcast
        SystemBroadcastAction broadcastAction = new SystemBroadcastAction(action.sid);
        broadcastAction.content = action.announcement_msg;
        dispatchBulletAction(broadcastAction);

        if (giftTopListener != null) {
            giftTopListener.onGiftTop(action);
        }
    }

    /**
     * A missing data object parses an empty string, which Gson turns into null, so nothing is
     * posted.
     */
    public final void onReceiveVideoParameter(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        VideoParameterModel model = new Gson().fromJson(data == null ? "" : data.toString(), VideoParameterModel.class);
        if (model != null) {
            EventBus.getDefault().post(model);
        }
    }

    /**
     * Receives PK types 1007 to 1011; bindInteractionControl also sets it.
     */
    public interface PkStateListener {
        void onPkVoteSummary(PkVoteData action);

        void onPkVoteRank(PkVoteData action);

        void onPkStart(PkStartNofityAction action);

        void onPkEnd();

        void onPkValueChanged(PkValueChangedAction action);
    }

    /**
     * Receives PK match types 1001, 1005 and 1012, anchor PK types 1000, 1002 and 1006, and badge
     * counts from type 821.
     */
    public interface PkMatchListener {
        void onPkInvitation(PKSystemInvitationAction action);

        void onPkMatched(PKSystemMatchedAction action);

        void onPkMatchFailed(PKSystemMatchFailedAction action);

        void onPkAnchorAction(PkActionForAnchor action);

        void onBadgeCount(LiveBadgeCountAction action);
    }

    /**
     * clearCaches calls clearAllMsg on this listener and the next two when a room is left.
     */
    public interface UserEnterListener {
        void onUserEnter(UserEnterAction action);

        void clearAllMsg();
    }

    public interface BigGiftListener {
        void onBigGiftAction(GiftAction giftAction);

        void clearAllMsg();
    }

    public interface BulletListener {
        void onNewBulletAction(LiveBroadcastAction action);

        void clearAllMsg();
    }

    public interface NobleListener {
        void onNobleOpened(OpeningNobleAction action);
    }

    public interface GiftTopListener {
        void onGiftTop(GiftTopAction action);
    }

    public interface FansCallListener {
        void onFansCallMessageReceived(int type, FansCallModel model);
    }

    /**
     * Needs data.member. The congratulation text names the member and goes out as a system
     * broadcast for the message's room.
     */
    public final void onReceiveFansGroupTask(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        if (data == null) {
            return;
        }

        // member
        JSONObject members = data.getJSONObject("member");
        if (members == null) {
            return;
        }

        // message
        String content = String.format("恭喜%s完成「粉丝团任务」，继续加油哦~", members.getString("name"));
        postSystemBroadcast(jsonObject.getLongValue("id"), content);
    }

    /**
     * The fan total event is posted even when the sender or the joined user is missing; the bullet
     * is added only when both are present.
     */
    public final void onReceiveFansGroupJoin(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        FansJoinData join = new FansJoinData(jsonObject.getJSONObject("data"));

        // update fans team
        LiveBroadcastAction.UserTotalHolder data = new LiveBroadcastAction.UserTotalHolder(join.total);
        EventBus.getDefault().post(data);

        // send message to bullets
        BulletAction text = new BulletAction(roomId);
        if (join.sender == null) {
            return;
        }
        text.user = join.sender;
        if (join.joinedUser == null) {
            return;
        }
        text.content = String.format("恭喜%s加入主播的粉丝团", join.joinedUser.name);
        dispatchBullet(text);
    }

    /**
     * Builds the action from the whole message for types 1000, 1002 and 1006, and drops it when no
     * match listener is attached.
     */
    public final void onReceivePkAnchorAction(JSONObject jsonObject) {
        PkActionForAnchor action = new PkActionForAnchor(jsonObject);
        if (pkMatchListener != null) {
            pkMatchListener.onPkAnchorAction(action);
        }
    }
}
