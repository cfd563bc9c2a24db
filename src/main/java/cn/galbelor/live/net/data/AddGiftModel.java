package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The welcome gift a new member got.
 */
public class AddGiftModel {
    @SerializedName("id")
    public String id;

    @SerializedName("icon_urls")
    public List<String> icon_urls;
}
