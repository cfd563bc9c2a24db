package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import cn.galbelor.live.controller.CoinType;

/**
 * A gift of the gift panel, or an item of the member's bag: its price and currency, its look,
 * and for bag items how many are left.
 */
public class Gift {

    /** Item kinds: a gift on sale, a bag item, a bag item that sends a bullet. */
    public static final int TYPE_GIFT = 0;
    public static final int TYPE_BAG = 1;
    public static final int TYPE_BAG_DANMAKU = 2;

    @SerializedName("id")
    public String id;
    @SerializedName("item_id")
    public long itemId;
    @SerializedName("props_id")
    public long propsId;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String giftDesc;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("icon_urls")
    public java.util.List<String> icon_urls;
    @SerializedName("coin")
    public long coin;
    @SerializedName("coin_type")
    public int coinType;
    @SerializedName("coin_icon_url")
    public String coinIconUrl;
    @SerializedName("coin_desc")
    public String coinDesc;
    @SerializedName("count")
    public long count;
    @SerializedName("gift_type")
    public int giftType;
    @SerializedName("kind")
    public int kind;
    @SerializedName("i_type")
    public int iType;
    @SerializedName("used")
    public int used;
    @SerializedName("discount")
    public float discount = 1f;
    /** The price after a discount, or -1 when the gift has none. */
    @SerializedName("discount_coin")
    public long discountCoin = -1;
    @SerializedName("noble")
    public boolean noble;
    @SerializedName("lucky")
    public boolean lucky;
    @SerializedName("unsupported")
    public boolean unsupported;
    @SerializedName("svga_url")
    public String svgaUrl;
    @SerializedName("ext")
    public GiftExtModel giftExt;
    @SerializedName("target")
    public ExchangeTargeModel target;
    @SerializedName("click_type")
    public int clickType;
    @SerializedName("click_dialog_msg")
    public String clickDialogMsg;
    @SerializedName("new_bag")
    public int newBag;
    /** Set when the gift comes from the bag rather than the shop. */
    public boolean isBag;

    public CoinType getCoinTypeEnum() {
        return CoinType.ofInt(coinType);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** The price after the gift's discount. */
    public long getFinalCoin() {
        return Math.round(coin * (double) discount);
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    /** A gift of the bag, sent as a gift on sale is; the bag's other kinds are used or exchanged. */
    public boolean isBagGift() {
        return isBag && iType == TYPE_GIFT;
    }

    public boolean isBagDanmaku() {
        return iType == TYPE_BAG_DANMAKU;
    }

    public boolean isNobleGift() {
        return noble;
    }

    public boolean isLuckyGift() {
        return lucky;
    }

    public boolean hasNewBag() {
        return newBag == 1;
    }

    /** Drops what the gift holds once its panel is gone. */
    public void release() {
        giftExt = null;
        target = null;
    }

    public int getCoinType() {
        return coinType;
    }

    /** A gift given as a bonus (it can't be sent on its own). */
    @com.google.gson.annotations.SerializedName("is_bonus")
    public boolean isBonusItem;

    /** What the bag banner says about this bag item. */
    @com.google.gson.annotations.SerializedName("tips")
    public java.util.List<cn.galbelor.live.gift.model.BagTipModel> tips = new java.util.ArrayList<>();

    public Gift() {
    }

    /** The gift-panel item for an item of the member's bag. */
    public Gift(Bag bag) {
        isBag = true;
        itemId = bag.id;
        id = String.valueOf(bag.id);
        iType = bag.type;
        name = bag.name;
        iconUrl = bag.icon;
        count = bag.count;
        used = bag.status;
        target = bag.target;
        clickType = bag.click_type;
        clickDialogMsg = bag.click_dialog_msg;
        if (bag.tips != null) tips.addAll(bag.tips);
    }

    /** A noble trial card of the bag (used as a prop is). */
    public static final int TYPE_NOBLE_CARD = 16450;

    /** Bag items by kind: 1 props (sent like gifts) and noble trial cards, 2 fragments, 3 exchange vouchers. */
    public boolean isBagProps() {
        return isBag && (iType == 1 || iType == TYPE_NOBLE_CARD);
    }

    public boolean isBagFragment() {
        return isBag && iType == 2;
    }

    public boolean isBagExchange() {
        return isBag && iType == 3;
    }
}
