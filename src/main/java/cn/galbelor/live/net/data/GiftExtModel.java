package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * The extras of a gift: its corner mark and where tapping its banner leads.
 */
public class GiftExtModel extends cn.galbelor.live.gift.model.TopBannerModel {
    @SerializedName("gift_id")
    public String gift_id;
    @SerializedName("corner_url")
    public String corner_url;
    @SerializedName("click_url")
    public String click_url;

    @Override
    public String getBackgroundUrl() {
        return getBgUrl();
    }
}
