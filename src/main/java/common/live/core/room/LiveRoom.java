package common.live.core.room;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;
import cn.galbelor.live.net.data.PkDataModel;
import cn.galbelor.live.net.data.RoomSessionInfo;
import cn.galbelor.live.room.type.RoomType;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseJumpInfo;
import common.live.core.bridge.ApiClient;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One live room as a room screen holds it: its ids, and once {@link #queryDetail} has answered,
 * its anchor, title, cover, follow state and PK.
 */
public class LiveRoom {

    /** The reply of /room/detail_v2. */
    static class Detail {
        @SerializedName("member")
        LiveUserSimpleInfo member;
        @SerializedName("title")
        String title;
        @SerializedName("cover_urls")
        List<String> coverUrls;
        @SerializedName("heat")
        long heat;
        @SerializedName("followed")
        boolean followed;
        @SerializedName("type")
        RoomType type;
        @SerializedName("status")
        int status;
        @SerializedName("pk_data")
        PkDataModel pkData;
        @SerializedName("live_house_state")
        int liveHouseState;
        @SerializedName("live_house_info")
        LiveHouseJumpInfo liveHouseInfo;
        @SerializedName("link_mic_info")
        cn.galbelor.live.room.scene.fans_call.model.FansSeatListModel fansSeatList;
    }

    private static final Gson GSON = new Gson();

    public long sid;
    public long mid;
    /** The anchor; host and hostInfo name the same member. */
    public LiveUserSimpleInfo userInfo;
    public LiveUserSimpleInfo hostInfo;
    public LiveUserSimpleInfo host;
    public LiveUserSimpleInfo owner;
    public LiveUserSimpleInfo simpleInfo;
    /** The signed-in member, when they watch or host this room. */
    public LiveUserSimpleInfo myInfo;
    /** The id of the uploaded cover image. */
    public long coverId;
    public String title;
    public String coverUrl;
    public long heat;
    public boolean isFollowed;
    public RoomType roomType = RoomType.GENERAL;
    public int roomStatus;
    public PkDataModel pkData;
    public int liveHouseState;
    public LiveHouseJumpInfo liveHouseInfo;
    /** The fans-call seats of the room, when its detail told them. */
    public cn.galbelor.live.room.scene.fans_call.model.FansSeatListModel fansSeatList;
    /** What the server said of the room when its detail was last asked for; null before. */
    public Object playInfo;
    /** The tabs of the room's box of games and events, when it has one. */
    public List<cn.galbelor.live.net.data.BoxTabModel> idList;
    /** The first-recharge offer shown in the room's gift panel, when there is one. */
    public RechargePromotion rechargePromotion;

    /** The first-recharge offer of a room. */
    public static class RechargePromotion {
        @SerializedName("enabled")
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The link of the room, when it was opened from one. */
    public String url;

    public LiveRoom(long sid, long mid) {
        this.sid = sid;
        this.mid = mid;
    }

    /** The signed-in anchor's own room, from what creating it returned. */
    public LiveRoom(RoomSessionInfo info) {
        this(info.session != null ? info.session.id : 0, info.session != null ? info.session.mid : 0);
        if (info.session != null) {
            title = info.session.title;
            if (info.session.cover_urls != null) coverUrl = info.session.cover_urls.getUrl();
            coverId = info.session.cover;
        }
        pkData = info.pk_data;
        setHost(ApiClient.getInstance().getMyInfo());
    }

    public long getSid() {
        return sid;
    }

    public long getId() {
        return sid;
    }

    public long getRoomId() {
        return sid;
    }

    public long getMid() {
        return mid;
    }

    public long getOwnerId() {
        return mid;
    }

    public long getAnchorMid() {
        return mid;
    }

    /** The tabs of the room's box of games and events (the same as idList). */
    public List<cn.galbelor.live.net.data.BoxTabModel> getTabModels() {
        return idList;
    }

    public LiveUserSimpleInfo getUserInfo() {
        return userInfo;
    }

    public LiveUserSimpleInfo getAnchorInfo() {
        return userInfo;
    }

    public LiveUserSimpleInfo getAnchor() {
        return userInfo;
    }

    public boolean isPk() {
        return pkData != null;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    private void setHost(LiveUserSimpleInfo member) {
        userInfo = member;
        hostInfo = member;
        host = member;
        owner = member;
        simpleInfo = member;
        if (member != null) mid = member.mid;
    }

    /** Asks the server for the room's detail and fills this room with it; answers on the main thread. */
    public Observable<Void> queryDetail(int index, String from, String ext) {
        return ApiClient.getLiveRoomApi().getRoomDetail(sid, mid, index, from, ext).<Void>map(json -> {
            Detail detail = GSON.fromJson(json.toJSONString(), Detail.class);
            setHost(detail.member);
            title = detail.title;
            coverUrl = detail.coverUrls != null && !detail.coverUrls.isEmpty() ? detail.coverUrls.get(0) : null;
            heat = detail.heat;
            isFollowed = detail.followed;
            if (detail.type != null) roomType = detail.type;
            roomStatus = detail.status;
            pkData = detail.pkData;
            liveHouseState = detail.liveHouseState;
            liveHouseInfo = detail.liveHouseInfo;
            fansSeatList = detail.fansSeatList;
            playInfo = detail;
            return null;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After an item of the member's bag changed in this room (used, switched on or off), the room
     * is asked for again so what it shows follows.
     */
    public Observable<Void> purchaseItem(long sid, String url, String from) {
        return queryDetail(0, from, url);
    }
}
