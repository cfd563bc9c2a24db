package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Bullet-screen items in the bag.
 */
public class BagDamukuModel {
    @SerializedName("danmaku")
    public List<Bag> danmaku;

    @SerializedName("global_banner")
    public String global_banner;
}
