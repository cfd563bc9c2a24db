/*
 * Gson model of push-notification switches, one int per key, returned by fetchPushSettings in
 * UserApiClient.
 */
package userdata;

import com.google.gson.annotations.SerializedName;

public class SettingJson {

    @SerializedName("attention_reply")
    public int attentionReply;

    @SerializedName("chat")
    public int chat;

    @SerializedName("recommend")
    public int recommend;

    @SerializedName("good")
    public int good;

    @SerializedName("indirect")
    public int indirect;

    @SerializedName("msg")
    public int msg;

    @SerializedName("review")
    public int review;

    @Override
    public String toString() {
        // Only five of the seven fields appear here: chat and recommend are left out.
        return "SettingJson{good=" + this.good + ", review=" + this.review + ", msg=" + this.msg + ", indirect=" + this.indirect + ", attentionReply=" + this.attentionReply + "}";
    }
}
