/*
 * Declares the live-room backend's HTTP endpoints as a Retrofit service interface. Each method
 * maps one POST path to a call whose response is parsed into the declared type and delivered
 * through an RxJava 1 Observable. Most calls send a caller-built fastjson JSONObject as the body,
 * so required keys are set by callers and not checked here. A few take typed parameter classes,
 * one takes org.json.JSONObject, one is multipart and one sends no body. With Retrofit's Rx
 * adapter nothing is sent until subscription, and each subscription issues a fresh request.
 */
package cn.galbelor.live.net.api;

import cn.galbelor.live.gift.model.GiftModel;
import cn.galbelor.live.net.api.param.UseGiftParam;
import cn.galbelor.live.net.data.AccountProfileModel;
import cn.galbelor.live.net.data.AddGiftModel;
import cn.galbelor.live.net.data.BagDamukuModel;
import cn.galbelor.live.net.data.BagModel;
import cn.galbelor.live.net.data.CheckLiveOnInfo;
import cn.galbelor.live.net.data.EmptyResponse;
import cn.galbelor.live.net.data.FirstRechargeModel;
import cn.galbelor.live.net.data.FollowStatusModel;
import cn.galbelor.live.net.data.GameEntryModel;
import cn.galbelor.live.net.data.IndexDrawerModel;
import cn.galbelor.live.net.data.IndexSlideModel;
import cn.galbelor.live.net.data.LiveAllAudiencesModel;
import cn.galbelor.live.net.data.LiveConfigModel;
import cn.galbelor.live.net.data.LiveShareContent;
import cn.galbelor.live.net.data.LiveSquareModel;
import cn.galbelor.live.net.data.LiveSquareParam;
import cn.galbelor.live.net.data.LiveStartModel;
import cn.galbelor.live.net.data.LiveStreamResponse;
import cn.galbelor.live.net.data.PKApplyResult;
import cn.galbelor.live.net.data.PKRecommendModel;
import cn.galbelor.live.net.data.PKSearchResult;
import cn.galbelor.live.net.data.PKSessionModel;
import cn.galbelor.live.net.data.PKStopModel;
import cn.galbelor.live.net.data.PayProductInfo;
import cn.galbelor.live.net.data.PkRulesModel;
import cn.galbelor.live.net.data.PkSwitchStatusModel;
import cn.galbelor.live.net.data.RoomIncomeInfo;
import cn.galbelor.live.net.data.RoomInfo;
import cn.galbelor.live.net.data.RoomSessionInfo;
import cn.galbelor.live.net.data.SensitiveListModel;
import cn.galbelor.live.net.data.SensitiveTextModel;
import cn.galbelor.live.net.data.TaskInfo;
import cn.galbelor.live.net.data.TaskRechargeResult;
import cn.galbelor.live.net.data.TopGiftListJson;
import cn.galbelor.live.net.data.TransferModel;
import cn.galbelor.live.net.data.ValidCheckModel;
import cn.galbelor.live.room.type.livehouse.model.LiveHouseProgramDetailModel;
import cn.galbelor.live.sticker.request.LiveStickerRequest;
import cn.galbelor.live.sticker.request.LiveStickerUpdateRequest;
import cn.galbelor.live.sticker.response.LiveStickerResponse;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Each method's path, annotations, parameter types and return type are its whole contract.
 * Renaming a method changes nothing on the wire, but editing a path or parameter type changes the
 * request. A path with a leading slash resolves from the host root; one without resolves against
 * the base URL's path.
 */
public interface LiveRoomService {


    // 申请PK
    @POST("/room/pk_apply")
    Observable<PKApplyResult> requestPk(@Body JSONObject jsonObject);

    // 开启直播间
    @POST("room/start")
    Observable<LiveStartModel> startRoom(@Body JSONObject jsonObject);

    // 停止直播
    @POST("room/stop")
    Observable<EmptyResponse> stopRoom(@Body JSONObject jsonObject);

    // 创建房间
    @POST("room/create")
    Observable<RoomSessionInfo> createRoom(@Body JSONObject jsonObject);

    // 主播心跳
    @POST("room/anchor_living")
    Observable<EmptyResponse> heartBeat(@Body JSONObject jsonObject);

    /**
     * Account endpoint kept among room calls; the leading slash makes it ignore any path segment
     * in the base URL.
     */
    @POST("/account/profile")
    Observable<AccountProfileModel> getUserDetailInfo(@Body JSONObject jsonObject);

    /**
     * Write call whose typed result is only EmptyResponse, so callers learn the outcome but get no
     * room fields back.
     */
    @POST("room/update")
    Observable<EmptyResponse> updateRoom(@Body JSONObject jsonObject);

    /**
     * Shares RoomSessionInfo as its result with createRoom and getAttentionLiveList, so a change
     * to that model affects how all three responses are parsed.
     */
    @POST("room/recommend")
    Observable<RoomSessionInfo> getRecommendRooms(@Body JSONObject jsonObject);

    /**
     * Unlike room/recommend above, this path starts with a slash, so the two land under different
     * prefixes whenever the base URL has a path segment.
     */
    @POST("/room/get_attention_live_list")
    Observable<RoomSessionInfo> getAttentionLiveList(@Body JSONObject jsonObject);

    /**
     * The account whose follow state is asked for is identified only by the keys the caller puts
     * in the body.
     */
    @POST("account/had_attention")
    Observable<FollowStatusModel> getFollowState(@Body JSONObject jsonObject);

    /**
     * 获取房间详情
     */
    @POST("/room/detail_v2")
    Observable<JSONObject> getRoomDetail(@Body JSONObject jsonObject);

    /**
     * Same route as checkLiveIsExist below, but untyped and without the leading slash. With a base
     * URL ending in /api/, this resolves to /api/room/get_state_by_sid while the next resolves to
     * /room/get_state_by_sid.
     */
    @POST("room/get_state_by_sid")
    Observable<JSONObject> getLiveState(@Body JSONObject jsonObject);

    /**
     * Typed variant of getLiveState, parsing the state response into CheckLiveOnInfo; keep both
     * paths in step if the route changes.
     */
    @POST("/room/get_state_by_sid")
    Observable<CheckLiveOnInfo> checkLiveIsExist(@Body JSONObject jsonObject);

    /**
     * Fan-club calls return raw JSONObject, so callers read fields by key, and a renamed server
     * field fails where it is read rather than during parsing.
     */
    @POST("fansclub/detail")
    Observable<JSONObject> fetchFansGroupDetail(@Body JSONObject jsonObject);

    @POST("fansclub/members")
    Observable<JSONObject> fetchFansGroupMembers(@Body JSONObject jsonObject);

    /**
     * 加入粉丝团
     */
    @POST("fansclub/join")
    Observable<JSONObject> joinFansGroup(@Body JSONObject jsonObject);

    /**
     * 房间时长
     */
    @POST("fansclub/add_watch_time")
    Observable<EmptyResponse> reportRoomPeriod(@Body JSONObject jsonObject);

    /**
     * The path lists clubs for a member, the reverse of fetchFansGroupMembers, which lists members
     * of a club.
     */
    @POST("fansclub/member_clubs")
    Observable<JSONObject> fetchJoinedFansGroups(@Body JSONObject jsonObject);

    /**
     * 上传图片资源
     */
    @Multipart
    @POST("upload/img")
    Observable<JSONObject> uploadImg(@Part MultipartBody.Part file, @Part("json") RequestBody json);

    /**
     * The path only covers renaming; queryGroupNameState below hits the matching can_change_name
     * route.
     */
    @POST("fansclub/change_name")
    Observable<EmptyResponse> updateFansGroupInfo(@Body JSONObject jsonObject);

    /**
     * Fetches stream URLs as raw JSON; getRoomStream at the end uses a different, root-relative
     * route with a typed model.
     */
    @POST("room/get_stream_urls")
    Observable<JSONObject> refreshStreamUrl(@Body JSONObject jsonObject);

    @POST("room/get_gift_surls")
    Observable<JSONObject> getGiftUrls(@Body JSONObject jsonObject);

    // 红包详情
    @POST("room/hongbao_detail")
    Observable<JSONObject> getBonusDetailInfo(@Body JSONObject jsonObject);

    // 红包列表
    @POST("room/hongbaos")
    Observable<JSONObject> getBonusList(@Body JSONObject jsonObject);

    @POST("fansclub/can_change_name")
    Observable<JSONObject> queryGroupNameState(@Body JSONObject jsonObject);

    /**
     * Versioned audience route returning raw JSON, separate from the typed getAllAudienceList,
     * which calls get_all_audience_list_v3.
     */
    @POST("room/get_audience_list_v4")
    Observable<JSONObject> getAudienceList(@Body JSONObject jsonObject);

    /**
     * Root-relative income route parsed into RoomIncomeInfo; the comment below sits between the
     * annotation and the method, which Java allows.
     */
    @POST("/room/income")
    // 收入
    Observable<RoomIncomeInfo> getRoomIncome(@Body JSONObject jsonObject);

    /**
     * The answer comes back as raw JSONObject, so the caller picks the flag out of it by key.
     */
    @POST("room/is_anchor")
    // 是否是主播
    Observable<JSONObject> isAnchor(@Body JSONObject jsonObject);

    /**
     * Takes org.json.JSONObject rather than the fastjson JSONObject used by the other body
     * parameters. Callers must build that type, and the converter factory must be able to
     * serialize it.
     */
    @POST("/account/top_gifters_list")
    Observable<TopGiftListJson> loadTopGifters(@Body org.json.JSONObject jsonObject);

    /**
     * 发送礼物
     */
    @POST("/room/send_gift")
    Observable<JSONObject> sendGifts(@Body JSONObject jsonObject);

    /**
     * 使用经验卡
     */
    @POST("/pay/use_nobility_card")
    Observable<EmptyResponse> useNobleExpCard(@Body UseGiftParam jsonObject);

    /**
     * Bag calls from here to exchangeBagItem share the /room prefix; reads return typed models and
     * writes return EmptyResponse.
     */
    @POST("/room/bag")
    Observable<BagModel> getBags(@Body JSONObject jsonObject);

    @POST("/room/bag_item_danmaku")
    Observable<BagDamukuModel> getBagDanmaku(@Body JSONObject jsonObject);

    /**
     * Write call; which item and status are set comes entirely from the caller's body.
     */
    @POST("/room/set_bag_item_status")
    Observable<EmptyResponse> setBagItemStatus(@Body JSONObject jsonObject);

    /**
     * The path updates a bag cursor; the body decides which position is stored.
     */
    @POST("/room/update_bag_cursor")
    Observable<EmptyResponse> updateBagRedDot(@Body JSONObject jsonObject);

    /**
     * 背包礼物道具兑换
     */
    @POST("/room/exchange_bag_item")
    Observable<EmptyResponse> exchangeBagItem(@Body JSONObject jsonObject);

    /**
     * 充值套餐
     */
    @POST("pay/products")
    Observable<PayProductInfo> getPayProducts(@Body JSONObject jsonObject);

    /**
     * The only method with no parameters, so Retrofit issues the POST with an empty body and no
     * caller-supplied fields reach the server.
     */
    @POST("/account/live_config")
    Observable<LiveConfigModel> getLiveConfig();

    /**
     * 支付宝充值
     */
    @POST("/pay/alipay")
    Observable<JSONObject> alipay(@Body JSONObject params);

    /**
     * 微信充值
     */
    @POST("/pay/wxpay")
    Observable<JSONObject> wxpay(@Body JSONObject params);

    /**
     * 充值订单校验
     */
    @POST("/pay/check")
    Observable<JSONObject> orderCheck(@Body JSONObject params);

    /**
     * 亮币转账
     */
    @POST("/pay/transfer")
    Observable<TransferModel> transfer(@Body JSONObject params);

    /**
     * 获取礼物列表
     */
    @POST("/room/get_gifts")
    Observable<GiftModel> getGifts(@Body JSONObject params);

    /**
     * 请求直播间队列
     */
    @POST("/room/index_v3")
    Observable<LiveSquareModel> requestIndex(@Body LiveSquareParam param);

    /**
     * 上报信息流中直播间卡片的反馈
     */
    @POST("/room/set_feed_recommend_card_feedback")
    Observable<Void> reportLiveCardInFeed(@Body JSONObject jsonObject);


    // 锤人
    @POST("/room/set_speak_status")
    Observable<EmptyResponse> setSpeakStatus(@Body JSONObject jsonObject);

    // 发弹幕
    @POST("/room/send_danmaku")
    Observable<JSONObject> sendDanmaku(@Body JSONObject jsonObject);

    // 点赞
    @POST("/room/like")
    Observable<EmptyResponse> like(@Body JSONObject jsonObject);

    // 设置房管
    @POST("/room/set_manager")
    Observable<EmptyResponse> setRoomManager(@Body JSONObject jsonObject);

    // 拉取PK规则
    @POST("/room/pk_rule")
    Observable<PkRulesModel> getPkRules(@Body JSONObject jsonObject);

    // 拉取PK开关状态
    @POST("/room/pk_switch")
    Observable<PkSwitchStatusModel> getPkSwitchStatus(@Body JSONObject jsonObject);

    // 设置PK开关
    @POST("/room/pk_set_switch")
    Observable<EmptyResponse> setPkSwitch(@Body JSONObject jsonObject);

    // PK 推荐
    @POST("/room/pk_recommend")
    Observable<PKRecommendModel> getPkRecommend(@Body JSONObject jsonObject);

    /**
     * Write call in the PK apply flow next to cancelPkRequest; both return only EmptyResponse, so
     * the caller must fetch PK state separately to see the effect.
     */
    @POST("/room/pk_timeout")
    Observable<EmptyResponse> reportApplyPkTimeout(@Body JSONObject jsonObject);

    /**
     * Cancels an application made through requestPk; the body must identify which application,
     * since no typed parameter does.
     */
    @POST("/room/pk_cancel")
    Observable<EmptyResponse> cancelPkRequest(@Body JSONObject jsonObject);

    // 轮询PK状态
    @POST("/room/pk_state")
    Observable<PKSessionModel> pollPkState(@Body JSONObject jsonObject);

    // 同意 Pk 申请
    @POST("/room/pk_agree")
    Observable<PKSessionModel> acceptPkRequest(@Body JSONObject jsonObject);

    // 拒绝 PK 申请
    @POST("/room/pk_reject")
    Observable<EmptyResponse> rejectPkRequest(@Body JSONObject jsonObject);

    // PK 搜索用户
    @POST("/room/pk_search")
    Observable<PKSearchResult> searchMember(@Body JSONObject jsonObject);

    /**
     * Returns the encrypt route's response as raw JSONObject, untouched, leaving interpretation to
     * the caller.
     */
    @POST("room/pk_santi_encrypt")
    Observable<JSONObject> getSantiToken(@Body JSONObject jsonObject);

    /**
     * 举报
     */
    @POST("/room/report")
    Observable<Void> report(@Body JSONObject jsonObject);

    /**
     * PK 开始
     */
    @POST("/room/pk_start")
    Observable<EmptyResponse> pkStart(@Body JSONObject jsonObject);

    /**
     * PK 记录
     */
    @POST("/room/pk_record")
    Observable<JSONObject> pkRecord(@Body JSONObject jsonObject);

    /**
     * PK 结束
     */
    @POST("/room/pk_stop")
    Observable<PKStopModel> getPkResult(@Body JSONObject jsonObject);

    /**
     * 直播间预警
     */
    @POST("room/send_warning_msg")
    Observable<EmptyResponse> roomWarning(@Body JSONObject jsonObject);

    /**
     * 强制关闭直播间
     */
    @POST("room/force_stop_session")
    Observable<EmptyResponse> roomShutdown(@Body JSONObject jsonObject);

    /**
     * 超级权限
     */
    @POST("/room/get_supremacy_info")
    Observable<JSONObject> getSupremacyInfo(@Body JSONObject jsonObject);

    /**
     * The path is get_room and the result is the whole RoomInfo model; callers take title and
     * cover from it.
     */
    @POST("/room/get_room")
    Observable<RoomInfo> getRoomTitleAndCover(@Body JSONObject jsonObject);

    /**
     * 校验直播是否有效
     */
    @POST("/room/valid_live_check")
    Observable<ValidCheckModel> checkLiveValid(@Body JSONObject jsonObject);


    /**
     * pk主播异常结束
     */
    @POST("/room/pk_early_termination")
    Observable<EmptyResponse> unusuallyCancelPk(@Body JSONObject jsonObject);

    /**
     * 上报PK主播违约
     */
    @POST("/room/pk_break_promise")
    Observable<EmptyResponse> reportBreakPromise(@Body JSONObject jsonObject);

    /**
     * Sensitive-text list, add and remove share the /room prefix. Add returns a SensitiveTextModel
     * while remove returns only EmptyResponse.
     */
    @POST("/room/get_sensitive_text_list")
    Observable<SensitiveListModel> getSensitiveTexts(@Body JSONObject jsonObject);

    /**
     * Relative path, like taskRecharge below, so both task routes sit under the base URL's path.
     */
    @POST("room/task_panel")
    Observable<TaskInfo> getRoomTasks(@Body JSONObject jsonObject);

    /**
     * Parsed into LiveAllAudiencesModel, unlike the raw-JSON get_audience_list_v4 call above.
     */
    @POST("/room/get_all_audience_list_v3")
    Observable<LiveAllAudiencesModel> getAllAudienceList(@Body JSONObject jsonObject);

    /**
     * Returns a typed SensitiveTextModel, so callers get a parsed result back from the add.
     */
    @POST("/room/add_sensitive_text")
    Observable<SensitiveTextModel> addSensitiveText(@Body JSONObject jsonObject);

    @POST("/room/remove_sensitive_text")
    Observable<EmptyResponse> removeSensitiveText(@Body JSONObject jsonObject);

    /**
     * Share text is parsed into LiveShareContent; the room is named only by body keys.
     */
    @POST("room/share_content")
    Observable<LiveShareContent> fetchShareContent(@Body JSONObject jsonObject);

    //直播间运营Banner
    @POST("room/get_activity_config")
    Observable<JSONObject> fetchOpBanners(@Body JSONObject jsonObject);

    //LiveHouse 节目详情
    @POST("/room/get_live_house_program")
    Observable<LiveHouseProgramDetailModel> getLiveHouseDetailModelV2(@Body JSONObject param);

    /**
     * Each call sends a new request; nothing in this declaration stops a repeated add.
     */
    @POST("/room/add_new_user_bag_item")
    Observable<AddGiftModel> addNewUserGift(@Body JSONObject param);

    /**
     * Root-relative route parsed into GameEntryModel.
     */
    @POST("/room/game_entry")
    Observable<GameEntryModel> getGameEntry(@Body JSONObject param);

    /**
     * Relative path, whereas the daily-task status call right after it uses the /activity prefix
     * from the host root.
     */
    @POST("room/task_recharge")
    Observable<TaskRechargeResult> taskRecharge(@Body JSONObject jsonObject);
    //日常任务底部入口状态
    @POST("/activity/autask_watchstep_status")
    Observable<JSONObject> getDailyTaskBottomEntranceStatus(@Body JSONObject jsonObject);

    //轮播图
    @POST("/room/index_slide")
    Observable<IndexSlideModel> getIndexSlide(@Body JSONObject param);

    //获取侧边栏
    @POST("/room/index_drawer")
    Observable<IndexDrawerModel> getIndexDrawer(@Body JSONObject param);

    //获取首充档位
    @POST("/pay/first_recharge_products")
    Observable<FirstRechargeModel> getFirstRechargeInfo(@Body JSONObject param);

    /**
     * Takes the typed LiveStickerRequest instead of Body JSONObject, so the body fields come from
     * that class.
     */
    @POST("/room/get_customsticker_list")
    Observable<LiveStickerResponse> getLiveStickers(@Body LiveStickerRequest param);

    /**
     * Returns EmptyResult from the core http entity package rather than the EmptyResponse used by
     * the other write calls, so its callers handle a different result type.
     */
    @POST("/room/use_customsticker")
    Observable<app.live.core.net.http.entity.EmptyResult> updateStickerPosition(@Body LiveStickerUpdateRequest param);

    /**
     * Root-relative stream route parsed into LiveStreamResponse, unlike the relative, untyped
     * get_stream_urls call above.
     */
    @POST("/room/detail_stream")
    Observable<LiveStreamResponse> getRoomStream(@Body JSONObject param);
}
