/*
 * Holds a member's mover prompt: content text, medal icon URL, jump link, title, subtitle and
 * background image URL. Gson decodes it, and it is carried between components as a Parcelable. The
 * Parcel constructor reads the six strings in the same order writeToParcel writes them, so a
 * change to one must be mirrored in the other.
 */
package cn.galbelor.zuiyouLite.data.member;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MoverInfo implements Parcelable, Serializable {
    @SerializedName("content")
    public String content;//动态提示内容
    @SerializedName("medal_url")
    public String medalUrl;//动态提示的勋章图标
    @SerializedName("h5_url")
    public String schemeUrl;//勋章跳转链接
    @SerializedName("title")
    public String title;//标题
    @SerializedName("sub_title")
    public String subTitle; //副标题
    @SerializedName("big_img_url")
    public String bigImgUrl;//背景图地址

    public MoverInfo(Parcel in) {
        content = in.readString();
        medalUrl = in.readString();
        schemeUrl = in.readString();
        title = in.readString();
        subTitle = in.readString();
        bigImgUrl = in.readString();
    }

    /**
     * True when content or medalUrl is non-empty; the title, subtitle, link and background image
     * are not checked. Example: content null with medalUrl "" gives false, while content null with
     * a non-empty medalUrl gives true.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(content) || !TextUtils.isEmpty(medalUrl);
    }

    public static final Creator<MoverInfo> CREATOR = new Creator<MoverInfo>() {
        @Override
        public MoverInfo createFromParcel(Parcel in) {
            return new MoverInfo(in);
        }

        @Override
        public MoverInfo[] newArray(int size) {
            return new MoverInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(medalUrl);
        dest.writeString(schemeUrl);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(bigImgUrl);
    }
}
