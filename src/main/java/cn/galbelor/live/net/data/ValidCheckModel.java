package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the member may go live.
 */
public class ValidCheckModel {
    @SerializedName("valid")
    public boolean valid;

    @SerializedName("desc")
    public String desc;
}
