/*
 * Gson fills the offer from its reply: products is null when absent, and sid, coupon and et stay
 * raw longs that default to 0.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The first-recharge offer.
 */
public class FirstRechargeModel {
    @SerializedName("products")
    public List<PayProduct> products;

    @SerializedName("sid")
    public long sid;

    @SerializedName("coupon")
    public long coupon;

    @SerializedName("et")
    public long et;

    @SerializedName("name")
    public String name;
}
