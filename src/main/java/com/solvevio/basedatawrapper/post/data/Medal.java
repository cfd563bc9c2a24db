/*
 * Holds a medal's fields for Gson, Parcel and Java serialization. Only type drives logic here:
 * isOriginalPostUserMedal compares it with 2001. checkSizeByHeight is the one field kept on the
 * device alone.
 */
package com.solvevio.basedatawrapper.post.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A medal a member wears beside the name: 1001-1003 are the ranking medals, 2001 the original
 * poster's medal. checkSizeByHeight is set locally for logos drawn to the text height.
 */
@Keep
public class Medal implements Parcelable, Serializable {
    public static final int TYPE_ORIGINAL_POST_USER = 2001;

    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String desc;
    @SerializedName("url")
    public String url;
    @SerializedName("big_url")
    public String bigImgUrl;
    @SerializedName("click_url")
    public String clickUrl;
    @SerializedName("original_title")
    public String originalUserTitle;
    @SerializedName("original_subtitle")
    public String originalUserSubTitle;
    /**
     * Being transient, it is skipped by Java serialization and by Gson's defaults, and
     * writeToParcel leaves it out too. After any of these round trips it is false.
     */
    public transient boolean checkSizeByHeight;

    public Medal() {
    }

    /**
     * A ranking medal such as 1001 returns false.
     */
    public boolean isOriginalPostUserMedal() {
        return type == TYPE_ORIGINAL_POST_USER;
    }

    /**
     * Reads the eight fields in writeToParcel's order: type, then the seven strings. Inserting a
     * field on one side shifts every string after it.
     */
    protected Medal(Parcel in) {
        type = in.readInt();
        name = in.readString();
        desc = in.readString();
        url = in.readString();
        bigImgUrl = in.readString();
        clickUrl = in.readString();
        originalUserTitle = in.readString();
        originalUserSubTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(bigImgUrl);
        dest.writeString(clickUrl);
        dest.writeString(originalUserTitle);
        dest.writeString(originalUserSubTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel in) {
            return new Medal(in);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };
}
