/*
 * Holds one user's profile as Gson decodes it from the JSON keys on each field. It adds helpers
 * that pick medals out of the badge list and compare users by id alone. getBadgeMedals builds on
 * getRankingMedal: it puts the one chosen ranking medal first and drops the other ranking types
 * from the rest. The bean also travels as a Parcelable, and the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so a field added on one side must be added at the
 * same position on the other.
 */
package cn.galbelor.zuiyouLite.data.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Medal;
import com.solvevio.basedatawrapper.post.data.Tiara;

import app.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberInfoBean implements Parcelable, Serializable {
    /**
     * Gson fills id from either "id" or "mid". equals and hashCode depend only on this value.
     */
    @SerializedName(alternate = "mid", value = "id")
    public long id;//用户id
    @SerializedName("isreg")
    public boolean isRegister;//用户(新/老)用户
    @SerializedName("ct")
    public long ct;//账号创建时间,时间戳
    @SerializedName("phone")
    public String phone;//用户手机号
    @SerializedName("googleid")
    public String googleId;//用户是否绑定谷歌账户
    @SerializedName("facebookid")
    public String facebookId;//用户是否绑定脸书账户
    @SerializedName("name")
    public String nickName;//用户昵称
    @SerializedName("gender")
    public int gender;//用户的性别
    @SerializedName("avatar")
    public long avatarId;//用户头像的编号
    @SerializedName("sign")
    public String userSign;//用户个性签名
    @SerializedName("up")
    public int likeCount;//用户收到的赞数量
    @SerializedName("atted")
    public int followStatus;//关注状态，大于0为已关注
    @SerializedName("atts")
    public int followCount;//关注的数量
    @SerializedName("fans")
    public int fansCount;//粉丝的数量
    @SerializedName("birth")
    public long birthTimestamp;//生日
    @SerializedName("avatar_urls")
    public ImgUrlStruct avatarUrl;//用户头像的链接
    @SerializedName("assets")
    public Tiara tiara;
    @SerializedName("recs")
    public long postRecs;//累计推荐数
    @SerializedName("rank")
    public long rank;
    @SerializedName("badge_list")
    public List<Medal> medals;//用户拥有的勋章
    @SerializedName("is_anchor")
    public boolean isAnchor;
    @SerializedName("is_audience")
    public boolean isAudience;
    @SerializedName("cocoid")
    public String cocoId;
    @SerializedName(value = "mover_info")
    public MoverInfo moverInfo;
    @SerializedName("forbidden_info")
    public ForBiddenInfo forBiddenInfo;
    @SerializedName("background")
    public long bgId;//背景id
    @SerializedName("background_urls")
    public ImgUrlStruct bgImageUrl;//用户背景图的链接
    @SerializedName("topic_identity_logo")
    public String topicIdentityLogo;//圈子身份标识
    @SerializedName("region_code")
    public String regionCode;
    @SerializedName("is_rev_auditor")
    public int isRevAuditor;
    @SerializedName("pw")
    public String password;//密码，为空说明没有设密码
    @SerializedName("gender_modify_enable")
    public boolean genderModifyEnable = false;//是否可以去编辑性别
    @SerializedName("birth_modify_enable")
    public boolean birthModifyEnable = false; //是否可以去编辑生日
    @SerializedName("has_live")
    public boolean hasLive = false; //直播按钮是否显示
    @SerializedName("invite_code")
    public String inviteCode;
    /**
     * 大于0表示原创用户
     */
    @SerializedName("original")
    public int isOriginal;

    @SerializedName("live_session_info")
    public LiveSessionInfoToRoom liveSessionInfoToRoom;

    /**
     * Returns null when medals is null or empty; otherwise returns a new list, which may be empty.
     * When needOriginal is false, medals whose isOriginalPostUserMedal is true are skipped.
     * Example: medals of types 5, 1001 and 1003 give the type-1003 medal followed by the type-5
     * one, and the type-1001 medal is dropped because only one ranking medal is kept.
     */
    @Nullable
    public List<Medal> getBadgeMedals(boolean needOriginal) {
        if (CollectionUtils.isEmpty(medals)) return null;
        List<Medal> result = new ArrayList<>();
        // This is added before the loop so that a ranking medal, when present, comes first in the
        // result.
        Medal ranking = getRankingMedal();
        if (ranking != null) result.add(ranking);
        for (Medal medal : medals) {
            // Null entries in the list are skipped rather than copied into the result.
            if (medal == null) continue;
            if (medal.isOriginalPostUserMedal() && !needOriginal) continue;
            // ranking medals (1001-1003) were already added above
            if (medal.type == 1001
                    || medal.type == 1002
                    || medal.type == 1003) continue;
            result.add(medal);
        }
        return result;
    }

    /**
     * Returns the first medal flagged as an original-post-user medal, or null if there is none or
     * the list is null or empty.
     */
    @Nullable
    public Medal getOriginalMedal() {
        if (CollectionUtils.isEmpty(medals)) return null;
        for (Medal medal : medals) {
            if (medal != null && medal.isOriginalPostUserMedal())
                return medal;
        }
        return null;
    }

    /**
     * Scans every medal and keeps one of type 1001 to 1003, preferring the higher type. Among
     * equal types the earliest one wins, because a medal only replaces a lower type. Example:
     * types 1002, 1001, 1003, 1002 yield the 1003 medal, and types 1001, 1001 yield the first one.
     * Returns null when none of these types is present.
     */
    @Nullable
    public Medal getRankingMedal() {
        if (CollectionUtils.isEmpty(medals)) return null;
        Medal ranking = null;
        // picks the ranking medal with the highest type
        for (Medal medal : medals) {
            if (medal == null) continue;
            // A 1001 medal is taken only if nothing has been chosen yet, so it never displaces a
            // 1002 or 1003 medal.
            if (medal.type == 1001 && ranking == null) ranking = medal;
            if (medal.type == 1002 && (ranking == null || ranking.type < 1002))
                ranking = medal;
            if (medal.type == 1003 && (ranking == null || ranking.type < 1003))
                ranking = medal;
        }
        return ranking;
    }

    /**
     * Two beans are equal whenever their ids match, even if every other field differs, so
     * collections treat a refreshed copy of a user as the same element.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MemberInfoBean) {
            return this.id == ((MemberInfoBean) obj).id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, the same mix
        // Long.hashCode uses. This keeps hashCode consistent with equals.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isFollowed() {
        return followStatus > 0;
    }

    public boolean isOriginalUser() {
        return isOriginal > 0;
    }

    public MemberInfoBean() {
    }

    public MemberInfoBean(Parcel in) {
        id = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false, matching the writes in
        // writeToParcel.
        isRegister = in.readByte() != 0;
        ct = in.readLong();
        phone = in.readString();
        googleId = in.readString();
        facebookId = in.readString();
        nickName = in.readString();
        gender = in.readInt();
        avatarId = in.readLong();
        userSign = in.readString();
        likeCount = in.readInt();
        followStatus = in.readInt();
        followCount = in.readInt();
        fansCount = in.readInt();
        birthTimestamp = in.readLong();
        // Each nested Parcelable is read with its own class's loader so the Parcel can instantiate
        // that type. A null written by writeParcelable comes back as null.
        avatarUrl = in.readParcelable(ImgUrlStruct.class.getClassLoader());
        tiara = in.readParcelable(Tiara.class.getClassLoader());
        postRecs = in.readLong();
        rank = in.readLong();
        // Rebuilds the medal list through Medal.CREATOR. A list that writeTypedList wrote as null
        // is read back as null, not as an empty list.
        medals = in.createTypedArrayList(Medal.CREATOR);
        isAnchor = in.readByte() != 0;
        isAudience = in.readByte() != 0;
        cocoId = in.readString();
        moverInfo = in.readParcelable(MoverInfo.class.getClassLoader());
        forBiddenInfo = in.readParcelable(ForBiddenInfo.class.getClassLoader());
        password = in.readString();
        genderModifyEnable = in.readByte() != 0;
        birthModifyEnable = in.readByte() != 0;
        hasLive = in.readByte() != 0;
        inviteCode = in.readString();
        isOriginal = in.readInt();
    }

    public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel in) {
            return new MemberInfoBean(in);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            return new MemberInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeByte((byte) (isRegister ? 1 : 0));
        dest.writeLong(ct);
        dest.writeString(phone);
        dest.writeString(googleId);
        dest.writeString(facebookId);
        dest.writeString(nickName);
        dest.writeInt(gender);
        dest.writeLong(avatarId);
        dest.writeString(userSign);
        dest.writeInt(likeCount);
        dest.writeInt(followStatus);
        dest.writeInt(followCount);
        dest.writeInt(fansCount);
        dest.writeLong(birthTimestamp);
        dest.writeParcelable(avatarUrl, flags);
        dest.writeParcelable(tiara, flags);
        dest.writeLong(postRecs);
        dest.writeLong(rank);
        dest.writeTypedList(medals);
        dest.writeByte((byte) (isAnchor ? 1 : 0));
        dest.writeByte((byte) (isAudience ? 1 : 0));
        dest.writeString(cocoId);
        dest.writeParcelable(moverInfo, flags);
        dest.writeParcelable(forBiddenInfo, flags);
        dest.writeString(password);
        dest.writeByte((byte) (genderModifyEnable ? 1 : 0));
        dest.writeByte((byte) (birthModifyEnable ? 1 : 0));
        dest.writeByte((byte) (hasLive ? 1 : 0));
        dest.writeString(inviteCode);
        dest.writeInt(isOriginal);
    }
}
