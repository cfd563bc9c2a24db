/*
 * Base type for every message that arrives over the live room's long connection. The int constants
 * are the values of the envelope's "type" field; parseJson stores that value in action, stores
 * "id" in sid, and passes the inner "data" object to the subclass's parseData. Each instance notes
 * its local creation time in ts. The nested classes are small value holders with no behaviour.
 */
package cn.galbelor.live.controller.long_connection.actions;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播广播
 */

public abstract class LiveBroadcastAction {

    /**
     * Message type codes. parseJson stores one of them in action, and the fans-call codes must
     * stay in one unbroken range for isFansCallMsg.
     */
    public static final int kActionUserLeaveRoom = 813;
    public static final int kActionHostLeave = 809;
    public static final int kActionHostComeback = 810;
    public static final int kActionRoomHeatUpdate = 811;
    /**
     * Set from "type" by parseJson, or directly by a subclass constructor that parses a bare data
     * object.
     */
    public int action;
    /**
     * Room id given to the constructor. parseJson overwrites it with the envelope's "id".
     */
    public long sid;
    public static final int kActionSysNotice = 1;
    public static final int kActionGiftOfUser = 100;
    public static final int kActionVipUserEnter = 12;
    public static final int kActionCommentOfBroadcaster = 2;
    public static final int kActionCommentWithFee = 101;
    public static final int kActionCommentOfUser = 802;
    public static final int kActionUserOpAttention = 805;
    public static final int kActionUserOpEnter = 801;
    public static final int kActionUserOpShare = 803;
    public static final int kActionUserOpLike = 822;
    public static final int kActionAnchorTask = 701;
    public static final int kActionBoxWin = 704;
    public static final int kActionAnchorAvatar = 702;
    public static final int kActionGiftTop = 108;
    public static final int kActionTimeStamp = 3;
    public static final int kActionUnbox = 703;
    public static final int kActionRoomMemberRankChanged = 806;
    public static final int kActionLuckGiftWin = 106;
    public static final int kActionLuckGiftWinNotice = 107;
    public static final int kActionRoomClose = 807;
    public static final int kActionAnchorCloseLiving = 823;
    public static final int kActionOpBannedUser = 600;
    public static final int kActionReleaseBannedUser = 603;
    public static final int kActionOpBecomeMgr = 601;
    public static final int kActionOpCancelMgr = 604;
    public static final int kIncomeUpdate = 819;
    public static final int kActionRoomWarning = 602;

    public static final int kActionGeneralMsg = 110; // 统一可扩展的消息item类型
    public static final int kActionGeneralToast = 112;
    public static final int kActionSysMsg = 111;
    public static final int kActionGeneralFloating = 115;
    public static final int kActionGeneralDialog = 119;
    public static final int kActionGeneralBullet = 114;
    public static final int kActionGeneralBanner = 113;
    public static final int kOpeningNobleEffect = 820;
    public static final int kVideoParamterChanged = 120;
    public static final int kActionUserScreenShot = 815;
    public static final int kActionUserScreenRecord = 816;
    public static final int kAnchorClosed = 818;
    public static final int kLiveBadgeCount = 821;
    public static final int kReceiveRedBag = 109;

    //fans_group
    public static final int kUserJoinFansGroup = 1100;
    public static final int kUserFinishFansGroupTask = 1101;

    public static final int kUserKickedOut = 817;

    //PK
    //进入PK状态
    public static final int kPKRequest = 1000;
    //系统PK匹配成功
    public static final int kPKSystemMatched = 1001;
    //PK请求被拒绝
    public static final int kPKReject = 1002;
    //解除PK关系
    public static final int kPKBreakOff = 1003;
    //PK动态数据更新
    public static final int kPKSituation = 1004;
    //系统匹配失败
    public static final int kPKSystemMatchFail = 1005;
    // PK请求取消
    public static final int kPKRequestCancel = 1006;
    //PK结算
    public static final int kPKFinish = 1007;
    //Pk等级变化
    public static final int kPkGradeChanged = 1008;
    //Pk对方主播掉线恢复上线
    public static final int kPkTargetAnchorReOnline = 1009;
    //PK赛通知观众
    public static final int kPkStartNotifyAudience = 1010;
    //PK期间最佳礼物提示
    public static final int kPkTopGifterGradeChanged = 1011;
    //后台来的PK随机邀请
    public static final int kPKSystemInvitation = 1012;

    //主播打榜
    public static final int MSG_ANCHOR_RANK = 824;
    //星图任务榜
    public static final int kDailyTaskRankChange = 1301;
    public static final int kDailyTaskTopEntranceBreathEffect = 1302;

    public static final int kLiveStickerReceive = 1201;

    //清单
    public static final int kLiveWishGiftListUpdate=1311;
    public static final int kLiveWishGiftSingleUpdate=1310;


    //mic 相关接口
    //被邀
    public static final int MSG_HOST_INVITE_CALL = 1140;

    //拒绝接受邀请
    public static final int MSG_FANS_REFUSE_CALL = 1144;

    //用户自己申请
    public static final int MSG_FANS_CALL_APPLICATION = 1141;

    //主播接受自己邀请
    public static final int MSG_FANS_ACCEPT_CALL = 1143;
    //主播同意自己申请
    public static final int MSG_HOST_AGREE_CALL = 1142;
    //用户开始推流
    public static final int MSG_FANS_START_STREAM = 1145;

    //用户停止通话，包括推流和拉流
    public static final int MSG_FANS_CALL_STOP = 1146;

    //主播 禁言/解除禁言 粉丝语音
    public static final int MSG_HOST_MUTE_FANS = 1147;

    //主播 移除或拖拽 申请者
    public static final int MSG_HOST_REMOVE_APPLICATION = 1148;

    //粉丝通话模式切换
    public static final int MSG_FANS_SWITCH_CALL_MODE = 1149;

    //social live house
    public static final int kLiveHouseNextAnchorAdvanceNotice = 1130;
    public static final int kLiveHouseNextAnchorInSucceed = 1131;
    public static final int kLiveHouseStop = 1132;



    /**
     * Range test on the contiguous call codes: 1145 gives true, while 1150 and 1130 give false.
     */
    public static boolean isFansCallMsg(int type) {
        return type >= MSG_HOST_INVITE_CALL && type <= MSG_FANS_SWITCH_CALL_MODE;
    }


    /**
     * Marker type with no fields.
     */
    public static class EmptyMarker {

    }

    /**
     * Wall-clock milliseconds when this object was built, not a time carried in the message.
     */
    public final long ts;
    public LiveBroadcastAction(long sid) {
        this.sid = sid;
        ts = System.currentTimeMillis();
    }

    /**
     * Leaves sid at 0 until parseJson reads "id".
     */
    public LiveBroadcastAction() {
        ts = System.currentTimeMillis();
    }

    /**
     * Does nothing by default; subclasses override it to fill sample data.
     */
    public void fillMock() {

    }

    /**
     * Receives only the inner "data" object of the envelope.
     */
    public abstract void parseData(JSONObject jsonObject);

    /**
     * Final so every subclass parses the envelope the same way. action and sid are assigned before
     * parseData, so a subclass can read sid while parsing; fastjson returns null for an absent
     * "data" key, and that null is passed on.
     */
    public final void parseJson(JSONObject jsonObject) {
        action = jsonObject.getIntValue("type");
        sid = jsonObject.getLongValue("id");
        JSONObject data = jsonObject.getJSONObject("data");
        parseData(data);
    }

    /**
     * Immutable room id.
     */
    public static class SidHolder {
        public final long sid;

        public SidHolder(long sid) {
            this.sid = sid;
        }
    }

    /**
     * type is fixed once built, while timestamp and level can be changed afterwards.
     */
    public static class TypedStamp {
        public final int type;
        public long timestamp;
        public int level;

        public TypedStamp(long stamp, int level, int type) {
            this.timestamp = stamp;
            this.level = level;
            this.type = type;
        }
    }

    /**
     * Immutable id and name pair.
     */
    public static class IdNameHolder {
        public final long id;
        public final String name;

        public IdNameHolder(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Mutable title, jump info and room id, all filled by the caller after construction.
     */
    public static class JumpTarget {
        public String title;
        public LiveHouseJumpInfo jumpInfo;
        public long sid;
    }

    public static class TextArgHolder {
        public TextArgHolder(String val) {

        }
    }
    /**
     * Mutable text, set at construction and open to change later.
     */
    public static class TitleHolder {
        public String text;

        public TitleHolder(String text) {
            this.text = text;
        }
    }
    public static class TextHolder {
        public String text;

        public TextHolder(String text) {
            this.text = text;
        }
    }
    /**
     * Immutable user id, room id and text.
     */
    public static class UserRoomText {
        public final long userId;
        public final long roomId;
        public final String content;

        public UserRoomText(LiveUserSimpleInfo user, long userId, long roomId, String content) {
            this.userId = userId;
            this.roomId = roomId;
            this.content = content;
        }
    }

    public static class UserSidHolder {
        public final long sid;
        public UserSidHolder(long sid, LiveUserSimpleInfo user,int level) {
            this.sid = sid;
        }
    }

    public static class IntArgHolder {
        public IntArgHolder(int arg) {

        }
    }

    /**
     * Immutable room id with one boolean.
     */
    public static class SidFlagHolder {
        public final long sid;
        public final boolean flag;

        public SidFlagHolder(long sid, boolean flag) {
            this.sid = sid;
            this.flag = flag;
        }
    }

    /**
     * Mutable room id and member id pair.
     */
    public static class SidMidPair {
        public long sid;
        public long mid;
        public SidMidPair(long sid, long mid) {
            this.sid = sid;
            this.mid = mid;
        }
    }

    /**
     * Mutable long value.
     */
    public static class LongHolder {
        public long value;

        public LongHolder(long val) {
            value = val;
        }
    }

    public static class LongArgHolder {
        public LongArgHolder(long arg) {

        }
    }

    /** The new size of the anchor's fans group, posted when a member joins it. */
    public static class UserTotalHolder {
        public final long total;

        public UserTotalHolder(long total) {
            this.total = total;
        }
    }
}
