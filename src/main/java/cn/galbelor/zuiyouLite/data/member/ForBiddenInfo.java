/*
 * Carries a member's forbidden-info block: a description text, a jump scheme and an avatar mask
 * URL. Gson fills it from the JSON keys named on each field, and it moves between Android
 * components as a Parcelable. The Parcel constructor reads the three strings in the same order
 * writeToParcel writes them, so the two must change together.
 */
package cn.galbelor.zuiyouLite.data.member;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class ForBiddenInfo implements Parcelable, Serializable {


    /**
     * 禁言说明文案
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 跳转scheme
     */
    @SerializedName("scheme")
    public String scheme;

    /**
     * 头像遮罩url
     */
    @SerializedName("avatar_mask_url")
    public String avatarUrl;

    public ForBiddenInfo(Parcel in) {
        desc = in.readString();
        scheme = in.readString();
        avatarUrl = in.readString();
    }

    /**
     * Android calls this to rebuild single instances or arrays from a Parcel; single instances are
     * built by the Parcel constructor.
     */
    public static final Creator<ForBiddenInfo> CREATOR = new Creator<ForBiddenInfo>() {
        @Override
        public ForBiddenInfo createFromParcel(Parcel in) {
            return new ForBiddenInfo(in);
        }

        @Override
        public ForBiddenInfo[] newArray(int size) {
            return new ForBiddenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(scheme);
        dest.writeString(avatarUrl);
    }
}
