/*
 * Gson-filled record of a room offered for a PK. It holds sid, mid and a separate id key, plus two
 * avatar forms.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A room that can be asked to PK.
 */
public class PKUser {
    @SerializedName("sid")
    public long sid;

    @SerializedName("mid")
    public long mid;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("heat")
    public long heat;

    @SerializedName("id")
    public long id;

    /**
     * Sits beside the plain avatar string; its url is read through LiveUserModel.AvatarUrls.
     */
    @SerializedName("avatar_urls")
    public LiveUserModel.AvatarUrls avatar_urls;

    @SerializedName("gender")
    public int gender;

    /**
     * A string, unlike the numeric coco_id of LiveUserSimpleInfo.
     */
    @SerializedName("cocoid")
    public String cocoid;

    /**
     * An int here, while LiveUserSimpleInfo reads the same key as a boolean.
     */
    @SerializedName("live_on")
    public int live_on;
}
