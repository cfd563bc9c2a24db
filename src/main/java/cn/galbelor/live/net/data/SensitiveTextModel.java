/*
 * Gson maps each entry of the blocked-word list to its id and its text.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * One blocked word.
 */
public class SensitiveTextModel {
    @SerializedName("sensitive_id")
    public long sensitive_id;

    @SerializedName("sensitive_text")
    public String sensitive_text;
}
