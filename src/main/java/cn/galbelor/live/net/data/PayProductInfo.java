package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Coin packs on sale and the member's balance.
 */
public class PayProductInfo {
    @SerializedName("products")
    public List<PayProduct> products;

    @SerializedName("gold_coin_balance")
    public long gold_coin_balance;

    @SerializedName("recharged")
    public boolean recharged;

    @SerializedName("banner")
    public String banner;
}
