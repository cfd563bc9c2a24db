/*
 * Gson fills these fields from a member-card reply by their keys. role and is_white stay raw
 * numbers, and canTransfer just returns can_transfer, which is false when the key is absent.
 */
package cn.galbelor.live.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A member's card in a room.
 */
public class AccountProfileModel {
    @SerializedName("member")
    public cn.galbelor.live.controller.LiveUserDetailInfo member;

    @SerializedName("role")
    public int role;

    @SerializedName("is_white")
    public int is_white;

    @SerializedName("vip_img_url")
    public String vip_img_url;

    @SerializedName("level_jump_url")
    public String level_jump_url;

    @SerializedName("can_transfer")
    public boolean can_transfer;

    public boolean canTransfer() {
        return can_transfer;
    }
}
