/*
 * Wraps the live-room endpoints of LiveRoomService. Each public method builds a fresh fastjson
 * JSONObject body from its arguments, writes them under the server's key names, and hands the body
 * to the matching service method, returning the Observable without subscribing to it. The only
 * shared state is the roomService field, created once in the constructor against a test or
 * production base URL chosen by ApiClient. Booleans become small integer codes, and some ids are
 * sent only when positive or nonzero, so the keys the server sees often differ from the Java
 * parameter names. A few entry points, such as getAccountProfile, fetchRoomDetail and
 * getRechargeProducts, only forward to another method here, with their arguments reordered or
 * unchanged.
 */
package cn.galbelor.live.net.api;

import android.graphics.Point;
import android.text.TextUtils;

import cn.galbelor.live.net.data.AccountProfileModel;
import cn.galbelor.live.net.data.AddGiftModel;
import cn.galbelor.live.net.data.BagDamukuModel;
import cn.galbelor.live.net.data.BagModel;
import cn.galbelor.live.net.data.CheckLiveOnInfo;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.FirstRechargeModel;
import cn.galbelor.live.net.data.FollowStatusModel;
import cn.galbelor.live.net.data.GameEntryModel;
import cn.galbelor.live.net.data.LiveAllAudiencesModel;
import cn.galbelor.live.net.data.LiveConfigModel;
import cn.galbelor.live.net.data.LiveShareContent;
import cn.galbelor.live.net.data.LiveStartModel;
import cn.galbelor.live.net.data.LiveStreamResponse;
import cn.galbelor.live.net.data.PKSessionModel;
import cn.galbelor.live.net.data.PayProductInfo;
import cn.galbelor.live.net.data.RoomIncomeInfo;
import cn.galbelor.live.net.data.RoomInfo;
import cn.galbelor.live.net.data.RoomSessionInfo;
import cn.galbelor.live.net.data.SensitiveListModel;
import cn.galbelor.live.net.data.SensitiveTextModel;
import cn.galbelor.live.net.data.TaskInfo;
import cn.galbelor.live.net.data.TaskRechargeResult;
import cn.galbelor.live.net.data.TransferModel;
import cn.galbelor.live.net.data.ValidCheckModel;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramDetailModel;

import com.alibaba.fastjson.JSONObject;
import com.zego.common.ZGManager;

import sdk.beauty.effect.setting.BeautySetting;

import common.live.core.bridge.ApiClient;
import cn.galbelor.live.utils.LogUtils;

import java.util.List;

import common.utils.json.JsonUtils;

import org.json.JSONArray;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class LiveRoomApi {

    /**
     * Service proxy built once in the constructor and read by almost every method here; startRoom
     * and stopRoom instead use the field of the instance that ApiClient.getLiveRoomApi() returns.
     */
    public LiveRoomService roomService;

    public LiveRoomApi() {
        // The base URL depends only on ApiClient's test-environment flag at construction time, so
        // changing the flag later does not affect an instance that already exists.
        String basUrl = ApiClient.getInstance().isTestEnv() ? "http://test-api.streaming.example/" : "https://api.streaming.example/";
        roomService = ApiClient.getInstance().createService(basUrl, LiveRoomService.class);
    }

    public Observable<TaskInfo> getRoomTasks() {
        // The body has no fields; the service receives an empty JSON object rather than no body.
        JSONObject postData = new JSONObject();
        return roomService.getRoomTasks(postData);
    }

    public Observable<RoomInfo> getRoomTitleAndCover() {
        JSONObject postData = new JSONObject();
        return roomService.getRoomTitleAndCover(postData);
    }

    public Observable<SensitiveListModel> getSensitiveTexts(String nextCb) {
        JSONObject postData = new JSONObject();

        // A null or empty cursor leaves next_cb out, so the body is {}; any other value is sent as
        // given.
        if (!TextUtils.isEmpty(nextCb)) {
            postData.put("next_cb", nextCb);
        }

        return roomService.getSensitiveTexts(postData);
    }

    public LiveRoomService getRoomService() {
        return roomService;
    }

    /** A member's profile card in a room. */
    public Observable<AccountProfileModel> getAccountProfile(long sid, long mid, String from) {
        // Arguments pass through in the same order, so sid lands in getUserDetailInfo's first
        // parameter and mid in its second.
        return getUserDetailInfo(sid, mid, from);
    }

    public Observable<AccountProfileModel> getUserDetailInfo(long mid, long sid, String from) {
        JSONObject postData = new JSONObject();

        // The first parameter is sent under the sid key, and only when positive; the second is
        // always sent under mid. For example, getUserDetailInfo(7, 99, "card") sends sid 7, mid 99
        // and from "card", while a first argument of 0 sends only mid and from.
        if (mid > 0) {
            postData.put("sid", mid);
        }
        postData.put("mid", sid);
        postData.put("from", from);

        return roomService.getUserDetailInfo(postData);
    }

    public Observable<EmptyResponse> heartBeat(long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        return roomService.heartBeat(postData);
    }

    public Observable<EmptyResponse> pkStart(int type, long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        // pk_id carries the type argument; pollPkState, rejectPkRequest and acceptPkRequest use
        // the same mapping.
        postData.put("pk_id", type);
        return roomService.pkStart(postData);
    }

    public Observable<PKSessionModel> pollPkState(int type, long sid) {
        JSONObject postData = new JSONObject();
        postData.put("pk_id", type);
        postData.put("sid", sid);
        // Only this call and getRoomStream attach Schedulers.io() and AndroidSchedulers.mainThread(). Every
        // other method returns the service Observable unchanged and leaves scheduling to the
        // caller.
        return roomService.pollPkState(postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<JSONObject> refreshStreamUrl(long sid, boolean isUp) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        // isUp true sends type 1 and false sends type 2; no other value is possible.
        postData.put("type", isUp ? 1 : 2);
        return roomService.refreshStreamUrl(postData);
    }

    public Observable<EmptyResponse> rejectPkRequest(int type, long sid, long fromSid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("from_sid", fromSid);
        postData.put("pk_id", type);
        return roomService.rejectPkRequest(postData);
    }

    public Observable<EmptyResponse> removeSensitiveText(long id) {
        JSONObject postData = new JSONObject();
        postData.put("sensitive_id", id);
        return roomService.removeSensitiveText(postData);
    }

    public Observable<Void> report(long sid, long mid, int reason, int classify, String content, String cid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("uid", mid);
        // type is fixed at 1 whatever the arguments are.
        postData.put("type", 1);
        postData.put("reason_id", reason);
        postData.put("classify", classify);
        // content and content_id are added together and only when content is non-null, so an empty
        // string still adds both keys, and cid itself is not checked.
        if (content != null) {
            postData.put("content", content);
            postData.put("content_id", cid);
        }
        return roomService.report(postData);
    }

    public Observable<EmptyResponse> roomShutdown(long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        return roomService.roomShutdown(postData);
    }

    public Observable<EmptyResponse> roomWarning(long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        return roomService.roomWarning(postData);
    }

    public Observable<JSONObject> sendDanmaku(long sid, String content, int type, String danmuPropId, int payType) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("content", content);
        // The message kind goes under the short key typ, not type, and danmuPropId goes under
        // props_id; all five values are put unconditionally.
        postData.put("typ", type);
        postData.put("props_id", danmuPropId);
        postData.put("pay_type", payType);
        return roomService.sendDanmaku(postData);
    }

    public Observable<EmptyResponse> setBagItemStatus(long sid, int type, long id, int status) {
        JSONObject postData = new JSONObject();
        // type is sent as itype; exchangeBagItem uses the same itype and item_id keys.
        postData.put("itype", type);
        postData.put("item_id", id);
        postData.put("status", status);
        postData.put("sid", sid);
        return roomService.setBagItemStatus(postData);
    }

    public Observable<EmptyResponse> setRoomManager(long sid, long mid, boolean status) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("uid", mid);
        // true maps to status 1 and false to 2.
        postData.put("status", status ? 1 : 2);
        return roomService.setRoomManager(postData);
    }

    public Observable<EmptyResponse> setSpeakStatus(long sid, long mid, boolean status) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("uid", mid);
        // This mapping is the reverse of setRoomManager: true maps to status 2 and false to 1, so
        // the two calls cannot share one code table.
        postData.put("status", status ? 2 : 1);
        return roomService.setSpeakStatus(postData);
    }

    public Observable<LiveStartModel> startRoom(long sid, long mid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("mid", mid);
        // sdk_type is fixed at 1, and the request goes through the service held by
        // ApiClient.getLiveRoomApi(), not this object's roomService.
        postData.put("sdk_type", 1);
        return ApiClient.getLiveRoomApi().roomService.startRoom(postData);
    }

    public Observable<EmptyResponse> stopRoom(long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        // Like startRoom, this goes through ApiClient.getLiveRoomApi() rather than this instance's
        // field.
        return ApiClient.getLiveRoomApi().roomService.stopRoom(postData);
    }

    public Observable<TaskRechargeResult> taskRecharge(String taskId) {
        JSONObject postData = new JSONObject();
        postData.put("task_id", taskId);
        return roomService.taskRecharge(postData);
    }

    public Observable<TransferModel> transfer(long uid, long count, long sid) {
        JSONObject postData = new JSONObject();
        // uid goes under to_mid and count under amount; neither is range-checked here, so zero or
        // negative amounts reach the service as given.
        postData.put("to_mid", uid);
        postData.put("amount", count);
        postData.put("sid", sid);
        return roomService.transfer(postData);
    }

    public Observable<EmptyResponse> unusuallyCancelPk(long sid, int pkId) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("pk_id", pkId);
        return roomService.unusuallyCancelPk(postData);
    }

    public Observable<EmptyResponse> updateBagRedDot(long itemType) {
        JSONObject postData = new JSONObject();
        // itemType is a long sent under item_type, unlike the int itype key used by the bag item
        // methods.
        postData.put("item_type", itemType);
        return roomService.updateBagRedDot(postData);
    }

    public Observable<PKSessionModel> acceptPkRequest(int type, long sid, long fromSid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("from_sid", fromSid);
        postData.put("pk_id", type);
        return roomService.acceptPkRequest(postData);
    }

    public Observable<AddGiftModel> addNewUserGift() {
        JSONObject postData = new JSONObject();
        return roomService.addNewUserGift(postData);
    }

    public Observable<SensitiveTextModel> addSensitiveText(String text) {
        JSONObject postData = new JSONObject();
        postData.put("sensitive_text", text);
        return roomService.addSensitiveText(postData);
    }

    public Observable<EmptyResponse> cancelPkRequest(int type, long sid, long targetSid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        // A positive targetSid adds target_sid and type 1; zero or negative omits target_sid and
        // sends type 0. For example, cancelPkRequest(2, 10, 0) sends sid 10, type 0 and pk_id 2.
        if (targetSid > 0) {
            postData.put("target_sid", targetSid);
            postData.put("type", 1);
        } else {
            postData.put("type", 0);
        }
        postData.put("pk_id", type);
        return roomService.cancelPkRequest(postData);
    }

    public Observable<CheckLiveOnInfo> checkLiveIsExist(long sid, long ownerMid) {
        JSONObject postData = new JSONObject();
        // The first parameter goes under mid and ownerMid goes under sid; getGameEntry maps its
        // two ids the same way.
        postData.put("mid", sid);
        postData.put("sid", ownerMid);
        return roomService.checkLiveIsExist(postData);
    }

    public Observable<ValidCheckModel> checkLiveValid() {
        JSONObject postData = new JSONObject();
        return roomService.checkLiveValid(postData);
    }

    public Observable<RoomSessionInfo> createRoom(String title, long cover, int type, boolean isFront, int liveLevel, int sdkType, long gameId) {
        JSONObject postData = new JSONObject();
        postData.put("title", title);
        postData.put("cover", cover);
        postData.put("beauty_adjust", type);
        // A front camera is sent as 0 and any other as 1. sdk_type is fixed at 1, the sdkType
        // argument goes under type, and the type argument goes under beauty_adjust.
        postData.put("camera", isFront ? 0 : 1);
        postData.put("sdk_type", 1);
        postData.put("prefer_live_level", liveLevel);
        postData.put("type", sdkType);
        postData.put("game_id", gameId);
        // preview_size is added only when the ZGManager singleton holds a beauty setting. It is
        // formatted as width, x, height with no spaces, so a 720 by 1280 preview sends "720x1280".
        // getPreviewSize must return a non-null Point here, because x and y are read directly.
        BeautySetting beautySetting = ZGManager.sharedInstance().getBeautySetting();
        if (beautySetting != null) {
            Point preivewSize = beautySetting.getPreviewSize();
            postData.put("preview_size", preivewSize.x + "x" + preivewSize.y);
        }
        return roomService.createRoom(postData);
    }

    public Observable<EmptyResponse> exchangeBagItem(int type, long id, int count) {
        JSONObject postData = new JSONObject();
        postData.put("itype", type);
        postData.put("item_id", id);
        postData.put("count", count);
        return roomService.exchangeBagItem(postData);
    }

    public Observable<JSONObject> fetchOpBanners() {
        return roomService.fetchOpBanners(new JSONObject());
    }

    public Observable<LiveShareContent> fetchShareContent(long sid, String stype) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        postData.put("stype", stype);
        return roomService.fetchShareContent(postData);
    }

    public Observable<LiveAllAudiencesModel> getAllAudienceList(long sid, long ownerMid, List<Long> exceptIds) {
        JSONObject postData = new JSONObject();
        postData.put("mid", ownerMid);
        postData.put("sid", sid);

        // mids is attached only for a non-null, non-empty list; JsonUtils.addAll copies the ids
        // into an org.json JSONArray, which is then put into the fastjson body.
        if (exceptIds != null && !exceptIds.isEmpty()) {
            JSONArray midArray = new JSONArray();
            JsonUtils.addAll(midArray, exceptIds);
            postData.put("mids", midArray);
        }

        return roomService.getAllAudienceList(postData);
    }

    public Observable<JSONObject> getAudienceList(long sid, long ownerMid, boolean sOff, boolean fOff) {
        JSONObject postData = new JSONObject();
        postData.put("mid", ownerMid);
        postData.put("sid", sid);
        // Each flag is sent as 1 when true and 0 when false.
        postData.put("s_off", sOff ? 1 : 0);
        postData.put("f_off", fOff ? 1 : 0);
        return roomService.getAudienceList(postData);
    }

    public Observable<BagDamukuModel> getBagDanmaku() {
        JSONObject postData = new JSONObject();
        return roomService.getBagDanmaku(postData);
    }

    public Observable<BagModel> getBags() {
        JSONObject postData = new JSONObject();
        return roomService.getBags(postData);
    }

    public Observable<FirstRechargeModel> getFirstRechargeInfo() {
        JSONObject postData = new JSONObject();
        return roomService.getFirstRechargeInfo(postData);
    }

    public Observable<FollowStatusModel> getFollowState(long mid) {
        JSONObject postData = new JSONObject();
        postData.put("mid", mid);
        return roomService.getFollowState(postData);
    }

    public Observable<GameEntryModel> getGameEntry(long sid, long mid) {
        JSONObject postData = new JSONObject();
        // The sid argument is sent under mid and the mid argument under sid, the same mapping as
        // checkLiveIsExist.
        postData.put("mid", sid);
        postData.put("sid", mid);
        return roomService.getGameEntry(postData);
    }

    public Observable<JSONObject> getGiftUrls() {
        JSONObject postData = new JSONObject();
        return roomService.getGiftUrls(postData);
    }

    @POST("/room/set_feed_recommend_card_feedback")
    public Observable<Void> reportLiveCardInFeed(long anchorId, long sid, int opCategory, int opValue) {
        // All four values are put unconditionally; the Observable is typed Void, so callers get no
        // parsed result.
        JSONObject postData = new JSONObject();
        postData.put("anchor_id", anchorId);
        postData.put("sid", sid);
        postData.put("op_category", opCategory);
        postData.put("op_value", opValue);
        return roomService.reportLiveCardInFeed(postData);
    }

    public Observable<JSONObject> fetchRoomDetail(long mid, long sid, int fromPlace, String fromMuid, String openId) {
        // mid and sid swap places to fit getRoomDetail's sid-first signature, so each value keeps
        // its meaning.
        return getRoomDetail(sid, mid, fromPlace, fromMuid, openId);
    }

    public Observable<JSONObject> sendGifts(@Body JSONObject jsonObject) {
        // The caller builds the whole gift body, and it is passed on with no fields added.
        return roomService.sendGifts(jsonObject);
    }

    /**
     * 直播间配置
     */
    public Observable<LiveConfigModel> getLiveConfig() {
        // Unlike the other calls, this service method takes no body argument.
        return roomService.getLiveConfig();
    }

    public Observable<LiveHouseProgramDetailModel> getLiveHouseDetailModel(long roomId, long sid) {
        // Logs both ids under the live_house_server tag before the request, which then goes to the
        // V2 service method.
        LogUtils.log("live_house_server", "getLiveHouseDetailModel roomId = " + roomId + ", sid = " + sid);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("room_id", roomId);
        jsonObject.put("sid", sid);
        return roomService.getLiveHouseDetailModelV2(jsonObject);
    }

    /** The coin packs on sale, for the recharge panel opened from a place in the app. */
    public Observable<PayProductInfo> getRechargeProducts(String from) {
        return getPayProducts(from);
    }

    public Observable<PayProductInfo> getPayProducts(String fromMuid) {
        JSONObject postData = new JSONObject();
        // The origin string goes under the from key, even though the parameter is named fromMuid.
        postData.put("from", fromMuid);

        return roomService.getPayProducts(postData);
    }

    public Observable<RoomSessionInfo> getRecommendRooms() {
        JSONObject postData = new JSONObject();
        // sdk_types is a one-element int array holding 1, matching the fixed sdk_type that
        // startRoom and createRoom send.
        postData.put("sdk_types", new int[]{1});

        return roomService.getRecommendRooms(postData);
    }

    public Observable<JSONObject> getRoomDetail(long sid, long mid, int fromPlace, String fromMuid, String openId) {
        JSONObject postData = new JSONObject();

        // Only one id is sent: sid when nonzero, otherwise mid. For example, sid 0 with mid 42
        // sends mid 42 and no sid, while sid 5 sends sid 5 and drops mid.
        if (sid != 0) {
            postData.put("sid", sid);
        } else {
            postData.put("mid", mid);
        }
        postData.put("location", fromPlace);
        postData.put("from", fromMuid);
        postData.put("from_ext", openId);

        return roomService.getRoomDetail(postData);
    }

    public Observable<RoomIncomeInfo> getRoomIncome(long sid) {
        JSONObject postData = new JSONObject();
        postData.put("sid", sid);
        return roomService.getRoomIncome(postData);
    }

    public Observable<LiveStreamResponse> getRoomStream(long mid, long sid, int fromPlace, String fromMuid, String openId) {
        JSONObject params = new JSONObject();

        // The test is on mid, not sid: a nonzero mid is sent under the sid key, and otherwise the
        // sid argument is sent under mid. So getRoomStream(5, 0, ...) sends sid 5, and
        // getRoomStream(0, 8, ...) sends mid 8.
        if (mid != 0) {
            params.put("sid", mid);
        } else {
            params.put("mid", sid);
        }
        params.put("location", fromPlace);
        params.put("from", fromMuid);
        params.put("from_ext", openId);
        return roomService.getRoomStream(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
