/*
 * Parses a lucky-gift broadcast, adding the prize count, level, message, room id and the full icon
 * list to the fields GiftAction reads. It has its own prepare flow, which downloads only an SVGA
 * or APNG animation and reports through onLiveFileDownloadFinished. It also has its own price
 * level, based on total coin value. copy() carries the lucky fields over along with the gift
 * fields.
 */
package cn.galbelor.live.controller.long_connection.actions;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import common.live.core.bridge.ApiClient;
import common.live.core.bridge.AppBridge;
import media.live.sdk.controller.queue.prepare.Preparable;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运礼物
 */

public class LuckyGiftAction extends GiftAction implements Preparable, AppBridge.DownloadCallback {

    public static final int WAIT_SHORT = 1000;
    public static final int WAIT_LONG = 2000;
    public boolean queueing;

    public int luckPrize;
    public int lucky;
    public String luckMsg;
    public int luckLevel;
    public long luckSid;
    /**
     * Every non-empty entry of "icon_urls", in order; giftIconUrl holds only the first entry, even
     * when it is empty.
     */
    public List<String> iconUrls = new ArrayList<>();


    public LuckyGiftAction(long sid) {
        super(sid);
    }

    /**
     * Like GiftAction's data constructor, it takes the bare "data" object and sets the action code
     * itself.
     */
    public LuckyGiftAction(long sid, JSONObject data) {
        super(sid);
        action = kActionGiftOfUser;
        parseData(data);
    }

    @Override
    public void parseData(JSONObject data) {
        // Gift fields are parsed first, so a lucky message also gets support, totalPrice and
        // weight.
        super.parseData(data);
        luckPrize = data.getIntValue("lucky_count");
        luckLevel = data.getIntValue("lucky_level");
        lucky = data.getIntValue("lucky");
        luckMsg = data.getString("lucky_msg");
        // getLong returns null when "sid" is missing, which separates a missing key from a value
        // of 0. In that case the room sid from the constructor or parseJson is used.
        luckSid = data.getLong("sid") != null ? data.getLongValue("sid") : sid;
        JSONArray arr = data.getJSONArray("icon_urls");
        if (arr != null && !arr.isEmpty()) {
            for (int i = 0; i < arr.size(); i++) {
                String url = arr.getString(i);
                if (!TextUtils.isEmpty(url)) {
                    iconUrls.add(url);
                }
            }
        }
    }

    public static LuckyGiftAction fromJson(JSONObject item, long sid) {
        LuckyGiftAction ret = new LuckyGiftAction(sid);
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
     * Separate from GiftAction's private listener; this class's prepare and callback use only this
     * one.
     */
    private PrepareListener prepareListener;

    /**
     * Only SVGA and APNG URIs start a download. With neither set, the listener gets success at
     * once.
     */
    @Override
    public void prepare(PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
        if (svgaUri == null && apngUri == null) {
            prepareListener.onPrepared(this, true);
        } else {
            prepareFile();
        }
    }

    /**
     * One download at most, SVGA before APNG, with the URI passed as both of the first two
     * arguments.
     */
    private void prepareFile() {
        if (svgaUri != null) {
            ApiClient.getBridge().download(svgaUri, svgaUri, this);
        } else if (apngUri != null) {
            ApiClient.getBridge().download(apngUri, apngUri, this);
        } else {
            prepareListener.onPrepared(this, true);
        }
    }

    /**
     * The copy has the same user and iconUrls objects as the original, so adding an icon to one
     * list shows in both.
     */
    @Override
    public LuckyGiftAction copy() {
        LuckyGiftAction gift = new LuckyGiftAction(sid);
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
        gift.luckPrize = luckPrize;
        gift.luckMsg = luckMsg;
        gift.luckLevel = luckLevel;
        gift.luckSid = luckSid;
        gift.iconUrls = iconUrls;

        return gift;

    }

    /**
     * Ranks by total coin value rather than by count. For example, giftCoin 2 * count 1 = 2 gives
     * level 1 (under 5), 10 * 2 * 3 = 60 gives level 2 (5 to 99), and 5 * 10 * 2 = 100 gives level
     * 3.
     */
    @Override
    public int getGiftPriceLevel() {
        long convert = continueCount != 0 ? giftCoin * count * continueCount : giftCoin * count;
        int ret = 2;
        if (convert < 5) {
            ret = 1;
        } else if (convert >= 20) {
            if (convert >= 100) {
                ret = 3;
            }
        }
        return ret;
    }

    /**
     * Uses the same SVGA-then-APNG order as prepareFile, so the path goes to the requested file's
     * field. The download result is passed on whether it succeeded or not.
     */
    @Override
    public void onLiveFileDownloadFinished(boolean downloaded, String url, String targetPath) {
        if (downloaded) {
            if (svgaUri != null) {
                svgaPath = targetPath;
            } else if (apngUri != null) {
                apngPath = targetPath;
            }
        }
        prepareListener.onPrepared(this, downloaded);
    }
}
