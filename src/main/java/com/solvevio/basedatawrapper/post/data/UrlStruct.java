/*
 * Holds one picture size's list of addresses, for Gson, Parcel and Java serialization.
 */
package com.solvevio.basedatawrapper.post.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The addresses of one picture size, best first.
 */
public class UrlStruct implements Parcelable, Serializable {
    @SerializedName("urls")
    public ArrayList<String> urlList;

    public UrlStruct() {
    }

    protected UrlStruct(Parcel in) {
        // A list written as null comes back null rather than empty, so readers of urlList must
        // still check for null.
        urlList = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urlList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UrlStruct> CREATOR = new Creator<UrlStruct>() {
        @Override
        public UrlStruct createFromParcel(Parcel in) {
            return new UrlStruct(in);
        }

        @Override
        public UrlStruct[] newArray(int size) {
            return new UrlStruct[size];
        }
    };
}
