/*
 * Arguments of the "shareWithOneType" bridge call, filled by Gson from content, img_url,
 * target_url and share_type. Only imgUrl crosses a Parcel, because the constructor and
 * writeToParcel both touch that one field. After a parcel round trip, content and targetUrl come
 * back null and shareType comes back 0.
 */
package cn.melsania.jsbridge.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JSShareWithOneType implements Parcelable {
    public static final String HANDLER = "shareWithOneType";

    @SerializedName("content")
    public String content;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("target_url")
    public String targetUrl;

    @SerializedName("share_type")
    public int shareType;

    /**
     * Private, so Parcel code gets instances only through CREATOR; it must read in the same order
     * writeToParcel writes.
     */
    private JSShareWithOneType(Parcel in) {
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

    public static final Creator<JSShareWithOneType> CREATOR = new Creator<JSShareWithOneType>() {
        @Override
        public JSShareWithOneType createFromParcel(Parcel in) {
            return new JSShareWithOneType(in);
        }

        @Override
        public JSShareWithOneType[] newArray(int size) {
            return new JSShareWithOneType[size];
        }
    };
}
