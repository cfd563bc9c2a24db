/*
 * Holds an avatar frame's two image addresses for Gson, Parcel and Java serialization. isValid
 * decides whether there is a frame to show at all.
 */
package com.solvevio.basedatawrapper.post.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The frame a member's avatar wears (still and animated images).
 */
@Keep
public class Tiara implements Parcelable, Serializable {
    @SerializedName("url")
    public String url;
    @SerializedName("url_dynamic")
    public String urlDynamic;

    public Tiara() {
    }

    /**
     * Only url counts: a frame with just urlDynamic, or with url null or empty, is not valid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Reads url, then urlDynamic, matching writeToParcel.
     */
    protected Tiara(Parcel in) {
        url = in.readString();
        urlDynamic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(urlDynamic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tiara> CREATOR = new Creator<Tiara>() {
        @Override
        public Tiara createFromParcel(Parcel in) {
            return new Tiara(in);
        }

        @Override
        public Tiara[] newArray(int size) {
            return new Tiara[size];
        }
    };
}
