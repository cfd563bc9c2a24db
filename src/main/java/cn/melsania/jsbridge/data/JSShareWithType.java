/*
 * Arguments of the "shareWithType" bridge call, filled by Gson from content, img_url and
 * target_url. Only imgUrl is written to and read from a Parcel, so content and targetUrl come back
 * null after a parcel round trip.
 */
package cn.melsania.jsbridge.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JSShareWithType implements Parcelable {
    public static final String HANDLER = "shareWithType";

    @SerializedName("content")
    public String content;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("target_url")
    public String targetUrl;

    /**
     * Private, so Parcel code reaches it only through CREATOR; its read order must match
     * writeToParcel.
     */
    private JSShareWithType(Parcel in) {
        imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
    }

    public static final Creator<JSShareWithType> CREATOR = new Creator<JSShareWithType>() {
        @Override
        public JSShareWithType createFromParcel(Parcel in) {
            return new JSShareWithType(in);
        }

        @Override
        public JSShareWithType[] newArray(int size) {
            return new JSShareWithType[size];
        }
    };
}
