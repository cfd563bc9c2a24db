/*
 * Groups two UrlStruct sizes of one picture. The picture can travel as a Parcel or through Java
 * serialization, and the second works because UrlStruct is Serializable too.
 */
package com.solvevio.basedatawrapper.post.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The addresses of a member's picture (avatar or background): the original and a small one.
 */
public class ImgUrlStruct implements Parcelable, Serializable {
    @SerializedName("origin")
    public UrlStruct origin;

    @SerializedName("aspect_low")
    public UrlStruct aspectLow;

    public ImgUrlStruct() {
    }

    /**
     * Reads origin, then aspectLow, matching writeToParcel. A size that was null when written
     * comes back null.
     */
    protected ImgUrlStruct(Parcel in) {
        origin = in.readParcelable(UrlStruct.class.getClassLoader());
        aspectLow = in.readParcelable(UrlStruct.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(origin, flags);
        dest.writeParcelable(aspectLow, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgUrlStruct> CREATOR = new Creator<ImgUrlStruct>() {
        @Override
        public ImgUrlStruct createFromParcel(Parcel in) {
            return new ImgUrlStruct(in);
        }

        @Override
        public ImgUrlStruct[] newArray(int size) {
            return new ImgUrlStruct[size];
        }
    };
}
