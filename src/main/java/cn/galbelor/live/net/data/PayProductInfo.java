package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.galbelor.live.gift.model.TopBannerModel;

/**
 * Coin packs on sale, the member's balance, whether the member has ever recharged, and the banner
 * over the packs (a first-recharge offer, or another page).
 */
public class PayProductInfo {
    @SerializedName("products")
    public List<ProductsBean> products;

    @SerializedName("gold_coin_balance")
    public long gold_coin_balance;

    /** 1 when the member has recharged before. */
    @SerializedName("recharged")
    public int recharged;

    @SerializedName("banner")
    public ProductBanner banner;

    /** One coin pack: the coins it gives, the bonus coins on top, its price and store product. */
    public static class ProductsBean {
        @SerializedName("id")
        public long id;
        /** The product of the store's billing. */
        @SerializedName("outer_id")
        public String outer_id;
        @SerializedName("get_amount")
        public long get_amount;
        @SerializedName("get_bonus")
        public long get_bonus;
        @SerializedName("price_str")
        public String price_str;
        /** A label on the pack ("hot", "best value"), if any. */
        @SerializedName("tag")
        public Tag tag;
    }

    /** The picture flag on a pack and the colour of the frame around it. */
    public static class Tag {
        @SerializedName("colour")
        public String colour;
        @SerializedName("tag_url")
        public String tag_url;
    }

    /** The banner over the packs; recharge_type 0 is the first-recharge offer. */
    public static class ProductBanner extends TopBannerModel {
        @SerializedName("jump_url")
        public String jump_url;
        @SerializedName("recharge_type")
        public int recharge_type;

        @Override
        public String getBackgroundUrl() {
            return getBgUrl();
        }
    }
}
