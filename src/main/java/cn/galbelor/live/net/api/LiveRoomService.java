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

import s.a0_2;
import s.w_2;

import x.w.a;
import x.w.l_2;
import x.w.o_2;
import x.w.q_2;

import y.d;

/**
 * Each method binds one server path to a call of type d. Most take a fastjson JSONObject body, so
 * field names are not checked at compile time and must match what the server expects. Paths appear
 * both with and without a leading slash, so keep each one exactly as written.
 */
public interface LiveRoomService {


    // 申请PK
    @o_2("/room/pk_apply")
    d<PKApplyResult> requestPk(@a JSONObject jsonObject);

    // 开启直播间
    @o_2("room/start")
    d<LiveStartModel> startRoom(@a JSONObject jsonObject);

    // 停止直播
    @o_2("room/stop")
    d<EmptyResponse> stopRoom(@a JSONObject jsonObject);

    // 创建房间
    @o_2("room/create")
    d<RoomSessionInfo> createRoom(@a JSONObject jsonObject);

    // 主播心跳
    @o_2("room/anchor_living")
    d<EmptyResponse> heartBeat(@a JSONObject jsonObject);

    @o_2("/account/profile")
    d<AccountProfileModel> getUserDetailInfo(@a JSONObject jsonObject);

    @o_2("room/update")
    d<EmptyResponse> updateRoom(@a JSONObject jsonObject);

    @o_2("room/recommend")
    d<RoomSessionInfo> getRecommendRooms(@a JSONObject jsonObject);

    @o_2("/room/get_attention_live_list")
    d<RoomSessionInfo> getAttentionLiveList(@a JSONObject jsonObject);

    @o_2("account/had_attention")
    d<FollowStatusModel> getFollowState(@a JSONObject jsonObject);

    /**
     * 获取房间详情
     */
    @o_2("/room/detail_v2")
    d<JSONObject> getRoomDetail(@a JSONObject jsonObject);

    /**
     * Uses the same state-by-sid path as checkLiveIsExist, but without the leading slash. This
     * variant returns a raw JSONObject, so callers read its fields by name.
     */
    @o_2("room/get_state_by_sid")
    d<JSONObject> getLiveState(@a JSONObject jsonObject);

    /**
     * Calls the same endpoint as getLiveState, but parses the response into CheckLiveOnInfo. A
     * change to that server response affects both methods.
     */
    @o_2("/room/get_state_by_sid")
    d<CheckLiveOnInfo> checkLiveIsExist(@a JSONObject jsonObject);

    @o_2("fansclub/detail")
    d<JSONObject> fetchFansGroupDetail(@a JSONObject jsonObject);

    @o_2("fansclub/members")
    d<JSONObject> fetchFansGroupMembers(@a JSONObject jsonObject);

    /**
     * 加入粉丝团
     */
    @o_2("fansclub/join")
    d<JSONObject> joinFansGroup(@a JSONObject jsonObject);

    /**
     * 房间时长
     */
    @o_2("fansclub/add_watch_time")
    d<EmptyResponse> reportRoomPeriod(@a JSONObject jsonObject);

    @o_2("fansclub/member_clubs")
    d<JSONObject> fetchJoinedFansGroups(@a JSONObject jsonObject);

    /**
     * 上传图片资源
     */
    @l_2
    @o_2("upload/img")
    d<JSONObject> uploadImg(@q_2 w_2.b file, @q_2("json") a0_2 json);

    /**
     * Renames the fans club. queryGroupNameState calls fansclub/can_change_name for the matching
     * check.
     */
    @o_2("fansclub/change_name")
    d<EmptyResponse> updateFansGroupInfo(@a JSONObject jsonObject);

    @o_2("room/get_stream_urls")
    d<JSONObject> refreshStreamUrl(@a JSONObject jsonObject);

    @o_2("room/get_gift_surls")
    d<JSONObject> getGiftUrls(@a JSONObject jsonObject);

    // 红包详情
    @o_2("room/hongbao_detail")
    d<JSONObject> getBonusDetailInfo(@a JSONObject jsonObject);

    // 红包列表
    @o_2("room/hongbaos")
    d<JSONObject> getBonusList(@a JSONObject jsonObject);

    /**
     * This is the check paired with updateFansGroupInfo.
     */
    @o_2("fansclub/can_change_name")
    d<JSONObject> queryGroupNameState(@a JSONObject jsonObject);

    /**
     * Version v4 of the audience list returns raw JSON. getAllAudienceList uses a separate v3 path
     * with a typed result.
     */
    @o_2("room/get_audience_list_v4")
    d<JSONObject> getAudienceList(@a JSONObject jsonObject);

    /**
     * The response is typed as RoomIncomeInfo rather than raw JSON.
     */
    @o_2("/room/income")
    // 收入
    d<RoomIncomeInfo> getRoomIncome(@a JSONObject jsonObject);

    /**
     * The answer arrives as a raw JSONObject, so the flag is read by field name.
     */
    @o_2("room/is_anchor")
    // 是否是主播
    d<JSONObject> isAnchor(@a JSONObject jsonObject);

    /**
     * Unlike every other method here, the body is an org.json.JSONObject rather than the fastjson
     * type imported above, so callers must build that class.
     */
    @o_2("/account/top_gifters_list")
    d<TopGiftListJson> loadTopGifters(@a org.json.JSONObject jsonObject);

    /**
     * 发送礼物
     */
    @o_2("/room/send_gift")
    d<JSONObject> sendGifts(@a JSONObject jsonObject);

    /**
     * 使用经验卡
     */
    @o_2("/pay/use_nobility_card")
    d<EmptyResponse> useNobleExpCard(@a UseGiftParam jsonObject);

    /**
     * Bag contents are parsed into BagModel. The other bag calls below change item state and
     * return EmptyResponse.
     */
    @o_2("/room/bag")
    d<BagModel> getBags(@a JSONObject jsonObject);

    @o_2("/room/bag_item_danmaku")
    d<BagDamukuModel> getBagDanmaku(@a JSONObject jsonObject);

    @o_2("/room/set_bag_item_status")
    d<EmptyResponse> setBagItemStatus(@a JSONObject jsonObject);

    /**
     * Updates the bag cursor on the server. Only success or failure comes back.
     */
    @o_2("/room/update_bag_cursor")
    d<EmptyResponse> updateBagRedDot(@a JSONObject jsonObject);

    /**
     * 背包礼物道具兑换
     */
    @o_2("/room/exchange_bag_item")
    d<EmptyResponse> exchangeBagItem(@a JSONObject jsonObject);

    /**
     * 充值套餐
     */
    @o_2("pay/products")
    d<PayProductInfo> getPayProducts(@a JSONObject jsonObject);

    /**
     * This is the only call that sends no body.
     */
    @o_2("/account/live_config")
    d<LiveConfigModel> getLiveConfig();

    /**
     * 支付宝充值
     */
    @o_2("/pay/alipay")
    d<JSONObject> alipay(@a JSONObject params);

    /**
     * 微信充值
     */
    @o_2("/pay/wxpay")
    d<JSONObject> wxpay(@a JSONObject params);

    /**
     * 充值订单校验
     */
    @o_2("/pay/check")
    d<JSONObject> orderCheck(@a JSONObject params);

    /**
     * 亮币转账
     */
    @o_2("/pay/transfer")
    d<TransferModel> transfer(@a JSONObject params);

    /**
     * 获取礼物列表
     */
    @o_2("/room/get_gifts")
    d<GiftModel> getGifts(@a JSONObject params);

    /**
     * 请求直播间队列
     */
    @o_2("/room/index_v3")
    d<LiveSquareModel> requestIndex(@a LiveSquareParam param);

    /**
     * 上报信息流中直播间卡片的反馈
     */
    @o_2("/room/set_feed_recommend_card_feedback")
    d<Void> reportLiveCardInFeed(@a JSONObject jsonObject);


    // 锤人
    @o_2("/room/set_speak_status")
    d<EmptyResponse> setSpeakStatus(@a JSONObject jsonObject);

    // 发弹幕
    @o_2("/room/send_danmaku")
    d<JSONObject> sendDanmaku(@a JSONObject jsonObject);

    // 点赞
    @o_2("/room/like")
    d<EmptyResponse> like(@a JSONObject jsonObject);

    // 设置房管
    @o_2("/room/set_manager")
    d<EmptyResponse> setRoomManager(@a JSONObject jsonObject);

    // 拉取PK规则
    @o_2("/room/pk_rule")
    d<PkRulesModel> getPkRules(@a JSONObject jsonObject);

    // 拉取PK开关状态
    @o_2("/room/pk_switch")
    d<PkSwitchStatusModel> getPkSwitchStatus(@a JSONObject jsonObject);

    // 设置PK开关
    @o_2("/room/pk_set_switch")
    d<EmptyResponse> setPkSwitch(@a JSONObject jsonObject);

    // PK 推荐
    @o_2("/room/pk_recommend")
    d<PKRecommendModel> getPkRecommend(@a JSONObject jsonObject);

    /**
     * Reports that a PK application timed out. Only success or failure is observable, since the
     * body is an EmptyResponse.
     */
    @o_2("/room/pk_timeout")
    d<EmptyResponse> reportApplyPkTimeout(@a JSONObject jsonObject);

    /**
     * Withdraws a PK application. It returns EmptyResponse like reportApplyPkTimeout.
     */
    @o_2("/room/pk_cancel")
    d<EmptyResponse> cancelPkRequest(@a JSONObject jsonObject);

    // 轮询PK状态
    @o_2("/room/pk_state")
    d<PKSessionModel> pollPkState(@a JSONObject jsonObject);

    // 同意 Pk 申请
    @o_2("/room/pk_agree")
    d<PKSessionModel> acceptPkRequest(@a JSONObject jsonObject);

    // 拒绝 PK 申请
    @o_2("/room/pk_reject")
    d<EmptyResponse> rejectPkRequest(@a JSONObject jsonObject);

    // PK 搜索用户
    @o_2("/room/pk_search")
    d<PKSearchResult> searchMember(@a JSONObject jsonObject);

    /**
     * This path has no leading slash, and the result is raw JSON read by field name.
     */
    @o_2("room/pk_santi_encrypt")
    d<JSONObject> getSantiToken(@a JSONObject jsonObject);

    /**
     * 举报
     */
    @o_2("/room/report")
    d<Void> report(@a JSONObject jsonObject);

    /**
     * PK 开始
     */
    @o_2("/room/pk_start")
    d<EmptyResponse> pkStart(@a JSONObject jsonObject);

    /**
     * PK 记录
     */
    @o_2("/room/pk_record")
    d<JSONObject> pkRecord(@a JSONObject jsonObject);

    /**
     * PK 结束
     */
    @o_2("/room/pk_stop")
    d<PKStopModel> getPkResult(@a JSONObject jsonObject);

    /**
     * 直播间预警
     */
    @o_2("room/send_warning_msg")
    d<EmptyResponse> roomWarning(@a JSONObject jsonObject);

    /**
     * 强制关闭直播间
     */
    @o_2("room/force_stop_session")
    d<EmptyResponse> roomShutdown(@a JSONObject jsonObject);

    /**
     * 超级权限
     */
    @o_2("/room/get_supremacy_info")
    d<JSONObject> getSupremacyInfo(@a JSONObject jsonObject);

    /**
     * Despite the method name, the response is parsed into the whole RoomInfo model.
     */
    @o_2("/room/get_room")
    d<RoomInfo> getRoomTitleAndCover(@a JSONObject jsonObject);

    /**
     * 校验直播是否有效
     */
    @o_2("/room/valid_live_check")
    d<ValidCheckModel> checkLiveValid(@a JSONObject jsonObject);


    /**
     * pk主播异常结束
     */
    @o_2("/room/pk_early_termination")
    d<EmptyResponse> unusuallyCancelPk(@a JSONObject jsonObject);

    /**
     * 上报PK主播违约
     */
    @o_2("/room/pk_break_promise")
    d<EmptyResponse> reportBreakPromise(@a JSONObject jsonObject);

    /**
     * The list of sensitive texts pairs with addSensitiveText and removeSensitiveText below.
     */
    @o_2("/room/get_sensitive_text_list")
    d<SensitiveListModel> getSensitiveTexts(@a JSONObject jsonObject);

    @o_2("room/task_panel")
    d<TaskInfo> getRoomTasks(@a JSONObject jsonObject);

    /**
     * This v3 path is distinct from get_audience_list_v4 in getAudienceList, and the two return
     * different types.
     */
    @o_2("/room/get_all_audience_list_v3")
    d<LiveAllAudiencesModel> getAllAudienceList(@a JSONObject jsonObject);

    /**
     * Only this call returns the created entry, as SensitiveTextModel. Removal returns
     * EmptyResponse.
     */
    @o_2("/room/add_sensitive_text")
    d<SensitiveTextModel> addSensitiveText(@a JSONObject jsonObject);

    @o_2("/room/remove_sensitive_text")
    d<EmptyResponse> removeSensitiveText(@a JSONObject jsonObject);

    @o_2("room/share_content")
    d<LiveShareContent> fetchShareContent(@a JSONObject jsonObject);

    //直播间运营Banner
    @o_2("room/get_activity_config")
    d<JSONObject> fetchOpBanners(@a JSONObject jsonObject);

    //LiveHouse 节目详情
    @o_2("/room/get_live_house_program")
    d<LiveHouseProgramDetailModel> getLiveHouseDetailModelV2(@a JSONObject param);

    /**
     * The result is parsed into AddGiftModel, unlike the other bag calls, which return
     * EmptyResponse.
     */
    @o_2("/room/add_new_user_bag_item")
    d<AddGiftModel> addNewUserGift(@a JSONObject param);

    @o_2("/room/game_entry")
    d<GameEntryModel> getGameEntry(@a JSONObject param);

    /**
     * Returns a typed TaskRechargeResult for the task recharge flow.
     */
    @o_2("room/task_recharge")
    d<TaskRechargeResult> taskRecharge(@a JSONObject jsonObject);
    //日常任务底部入口状态
    @o_2("/activity/autask_watchstep_status")
    d<JSONObject> getDailyTaskBottomEntranceStatus(@a JSONObject jsonObject);

    //轮播图
    @o_2("/room/index_slide")
    d<IndexSlideModel> getIndexSlide(@a JSONObject param);

    //获取侧边栏
    @o_2("/room/index_drawer")
    d<IndexDrawerModel> getIndexDrawer(@a JSONObject param);

    //获取首充档位
    @o_2("/pay/first_recharge_products")
    d<FirstRechargeModel> getFirstRechargeInfo(@a JSONObject param);

    /**
     * Takes the typed LiveStickerRequest instead of a JSONObject, so the body fields come from
     * that class.
     */
    @o_2("/room/get_customsticker_list")
    d<LiveStickerResponse> getLiveStickers(@a LiveStickerRequest param);

    /**
     * Takes the typed LiveStickerUpdateRequest body rather than a JSONObject.
     */
    @o_2("/room/use_customsticker")
    d<j.e.c.c.f.e.a> updateStickerPosition(@a LiveStickerUpdateRequest param);

    /**
     * Stream details come back typed as LiveStreamResponse. refreshStreamUrl returns raw JSON from
     * a different path.
     */
    @o_2("/room/detail_stream")
    d<LiveStreamResponse> getRoomStream(@a JSONObject param);
}
