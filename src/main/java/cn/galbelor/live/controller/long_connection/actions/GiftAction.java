/*
 * Turns one gift broadcast into a GiftAction and gets its animation ready for display. parseData
 * reads the gift's "data" object, picks at most one animation source (SVGA, APNG or video) from
 * "gift_urls" by the "gift_f_type" code, and works out totalPrice and a sorting weight. prepare()
 * must come after parsing, because it looks at the parsed URIs: it either reports ready at once or
 * downloads one file through the app bridge. The bridge then calls onLiveFileDownloadFinished,
 * which records the local path and reports to the listener that prepare() stored.
 */
package cn.galbelor.live.controller.long_connection.actions;

import androidx.annotation.NonNull;

import cn.galbelor.live.controller.CoinType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;
import media.live.sdk.controller.queue.prepare.Preparable;
import cn.galbelor.live.utils.LogUtils;

/**
 * 礼物
 */

public class GiftAction extends UserAction implements Preparable, AppBridge.DownloadCallback {
    public String giftId;
    public String giftName;
    public int giftCoin;
    public String giftIconUrl;
    public String actionId;
    public long revTimeStamp;
    public int giftType;
    public int count;
    public int continueCount;
    public int lastContinueCount; // 内存属性，表示上一次的合并连击个数
    public String continueId;
    /**
     * Key used to merge combo sends; holds "continuous_id", or actionId when the message has none.
     */
    public String mergeKey;
    public CoinType coinType;
    public long totalPrice;
    /**
     * Coin value of one send (giftCoin * count), raised by 1000000 for diamond gifts.
     */
    public long weight;

    public String svgaUri = null;
    public String svgaPath = null;

    public String apngUri = null;
    public String apngPath = null;

    public String videoUri = null;
    public String videoPath = null;

    public int anchorCoin;

    public boolean firstSend = false;
    public boolean virginSend = false;

    /**
     * Set to false by parseData when giftType is not 0, 1 or 2, or when an animated type (1 or 2)
     * has an unknown gift_f_type.
     */
    public boolean support = true;

    public int userLevel;
    public int userLevelIncr;
    public String userLevelUpMsg;

    private static final String kTag = "live_gift";

    /**
     * Values of "gift_f_type" that select which URI field receives the first "gift_urls" entry.
     */
    private static final int kGiftFTypeSvga = 1;
    private static final int kGiftFTypeApng = 2;
    private static final int kGiftFTypeVideo = 3;


    public GiftAction(long sid) {
        super(sid);
    }

    /**
     * Takes the bare "data" object, not the {type, id, data} envelope, so the action code is set
     * here rather than read from "type".
     */
    public GiftAction(long sid, JSONObject data) {
        super(sid);
        action = kActionGiftOfUser;
        parseData(data);
    }

    @Override
    public void parseData(JSONObject data) {
        // Fills user from "member", or gives a placeholder with an empty name.
        super.parseData(data);
        continueId = data.getString("continuous_id");
        mergeKey = data.getString("continuous_id");
        actionId = data.getString("action_id");
        continueCount = data.getIntValue("continuous_count");
        count = data.getIntValue("count");
        giftType = data.getIntValue("gift_type");
        giftName = data.getString("gift_name");
        giftId = data.getString("gift_id");


        anchorCoin = data.getIntValue("anchor_coin");
        coinType = CoinType.ofInt(data.getIntValue("coin_type"));

        firstSend = data.getIntValue("first_send") == 1;
        virginSend = data.getIntValue("virgin_send") == 1;

        // Runs after both ids are read, so a message without "continuous_id" still gets a merge
        // key.
        if (mergeKey == null) {
            mergeKey = actionId;
        }
        data.getLongValue("gift_icon");

        JSONArray arr = data.getJSONArray("icon_urls");
        int gifFType = data.getIntValue("gift_f_type");
        if (arr != null && !arr.isEmpty()) {
            giftIconUrl = arr.getString(0);
        }
        // Only gift types 1 and 2 carry an animation file. Type 0 keeps every URI null and stays
        // supported, so prepare() reports ready without downloading.
        if (giftType == 1 || giftType == 2) {
            if (kGiftFTypeSvga == gifFType) {
                JSONArray svgaArr = data.getJSONArray("gift_urls");
                if (svgaArr != null && !svgaArr.isEmpty()) {
                    svgaUri = svgaArr.getString(0);
                }
            } else if (kGiftFTypeApng == gifFType) {
                JSONArray svgaArr = data.getJSONArray("gift_urls");
                if (svgaArr != null && !svgaArr.isEmpty()) {
                    apngUri = svgaArr.getString(0);
                }
            } else if (kGiftFTypeVideo == gifFType) {
                JSONArray videoArr = data.getJSONArray("gift_urls");
                if (videoArr != null && !videoArr.isEmpty()) {
                    videoUri = videoArr.getString(0);
                }
            } else {
                support = false;
            }
        }

        if (!(giftType == 1 || giftType == 2 || giftType == 0)) {
            support = false;
        }

        giftCoin = data.getIntValue("gift_coin");
        LogUtils.log("giftaction", "coin=" + giftCoin);
        // Example: giftCoin 10 and count 2 give 10 * 2 * 3 = 60 when continueCount is 3. With
        // continueCount 0 the combo factor is dropped, giving 20.
        if (continueCount != 0) {
            totalPrice = giftCoin * count * continueCount;
        } else {
            totalPrice = giftCoin * count;
        }
        LogUtils.log("giftaction", "total=" + totalPrice);
        // Example: 10 coins * 2 = 20 for a coin gift, or 1000020 for a diamond gift. A diamond
        // gift therefore sorts above any coin gift whose value is under one million.
        weight = giftCoin * count;
        if (coinType == CoinType.DIAMOND) {
            weight += 1000000;
        }

        userLevel = data.getIntValue("user_level");
        userLevelIncr = data.getIntValue("user_level_incr");
        userLevelUpMsg = data.getString("user_level_up_msg");
    }

    /**
     * Use this for the full envelope; parseJson sets action and sid from "type" and "id", then
     * passes "data" to parseData.
     */
    public static GiftAction fromJson(JSONObject item, long sid) {
        GiftAction ret = new GiftAction(sid);
        ret.parseJson(item);
        return ret;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(actionId == null ? "" : actionId);
        builder.append(" ").append(user.name).append(':').append(giftName).append("count:").append(count).append("continue:").append(continueCount);
        if (continueId != null) {
            builder.append(",").append(mergeKey);
        }
        return builder.toString();
    }

    /**
     * Stored by prepare() so the download callback, which runs later, knows whom to notify.
     */
    private Preparable.PrepareListener prepareListener;

    /**
     * With no animation URI the listener gets success at once. Otherwise the result arrives later
     * through onLiveFileDownloadFinished.
     */
    @Override
    public void prepare(Preparable.PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
        if (svgaUri == null && apngUri == null && videoUri == null) {
            prepareListener.onPrepared(this, true);
        } else {
            prepareFile();
        }
    }

    /**
     * Downloads one file only, choosing SVGA first, then APNG, then video. The URI is passed as
     * both of the first two arguments, with this object as the callback.
     */
    private void prepareFile() {
        if (svgaUri != null) {
            ApiClient.getBridge().download(svgaUri, svgaUri, this);
        } else if (apngUri != null) {
            ApiClient.getBridge().download(apngUri, apngUri, this);
        } else if (videoUri != null) {
            ApiClient.getBridge().download(videoUri, videoUri, this);
        } else {
            prepareListener.onPrepared(this, true);
        }
    }

    /**
     * The new GiftAction refers to the same user object as this one.
     */
    public GiftAction copy() {
        GiftAction gift = new GiftAction(sid);
        gift.user = user;
        gift.actionId = actionId;
        gift.continueId = continueId;
        gift.continueCount = this.continueCount;
        gift.count = count;
        gift.giftType = giftType;
        gift.giftCoin = giftCoin;

        gift.userLevel = userLevel;
        gift.userLevelIncr = userLevelIncr;
        gift.userLevelUpMsg = userLevelUpMsg;

        gift.giftId = giftId;
        gift.giftIconUrl = giftIconUrl;
        gift.mergeKey = mergeKey;
        gift.giftName = giftName;
        gift.anchorCoin = anchorCoin;
        gift.coinType = coinType;

        gift.firstSend = firstSend;
        gift.virginSend = virginSend;

        gift.svgaPath = svgaPath;
        gift.svgaUri = svgaUri;

        gift.apngPath = apngPath;
        gift.apngUri = apngUri;

        gift.weight = weight;

        return gift;

    }

    /**
     * Uses the combo count when there is one, else the plain count. For example, count 1 with
     * continueCount 5 looks up level 5. ApiClient maps the number to a level.
     */
    public int getGiftPriceLevel() {
        int convert = continueCount != 0 ? continueCount : count;
        return ApiClient.getPriceLevel(convert);
    }

    @Override
    public void onLiveFileDownloadFinished(boolean downloaded, String url, String targetPath) {
        if (downloaded) {
            if (svgaUri != null) {
                svgaPath = targetPath;
            } else if (apngUri != null) {
                apngPath = targetPath;
            } else if (videoUri != null) {
                videoPath = targetPath;
            }
        }
        prepareListener.onPrepared(this, downloaded);
    }
}
