/*
 * Holds a member's detailed profile for a live room, extending the simple member info with follow,
 * fan, income, expense and coin counts, room-manager and speaking flags, and a profile-card look.
 * Gson reads fields by name, and the annotated fields take the JSON keys given in their
 * annotations.
 */
package cn.galbelor.live.controller;

import cn.galbelor.live.net.data.LiveUserSimpleInfo;

import com.google.gson.annotations.SerializedName;

public class LiveUserDetailInfo extends LiveUserSimpleInfo {

    public static final int kUserRoleNormal = 0;
    public static final int kUserRoleManager = 1;
    public static final int kUserRoleRoomOwner = 2;


    /**
     * Both ids are set before any JSON is read; mid is a field inherited from LiveUserSimpleInfo.
     */
    public LiveUserDetailInfo(long sid, long mid) {
        this.mid = mid;
        this.sid = sid;
    }

    public long sid;
    public int attentionCount;
    public int fansCount;
    public int incomeCount;
    public int expenseCount;
    public int coin;

    public boolean isRoomManager;

    ///// about live
    public boolean isAttention;
    public boolean isEnableSpeak;

    public int requestUserRole;

    @SerializedName("cocoid")
    public String cocoId;

    /**
     * Calls the parent first so the inherited mock fields are filled, then overwrites rank and
     * signature and sets this class's own counts and flags.
     */
    @Override
    public void fillMockData() {
        super.fillMockData();
        rank = 99;
        attentionCount = 108;
        fansCount = 109870;
        incomeCount = 908;
        expenseCount = 9973;
        isAttention = false;
        isEnableSpeak = false;
        isRoomManager = true;
        signature = "陪伴是最长情的告白，守护是最沉默的陪伴，请点击下方关注，幸有你来。";
    }

    /** How many members this one follows. */
    @SerializedName("atts")
    public long atts;

    /** The special look of the member's profile card, if the member has one. */
    @SerializedName("special_profile")
    public cn.galbelor.live.net.data.SpecialProfileModel specialProfile;
}
