/*
 * Marker for the "shareWithApplyPlatform" bridge call that carries no data: the Parcel constructor
 * reads nothing and writeToParcel writes nothing, so a parcel round trip only yields a new empty
 * instance.
 */
package cn.melsania.jsbridge.data;

import android.os.Parcel;
import android.os.Parcelable;

public class JSApplySharePlatform implements Parcelable {
    public static final String HANDLER = "shareWithApplyPlatform";

    /**
     * Private, so Parcel code gets instances only through CREATOR.
     */
    private JSApplySharePlatform(Parcel in) { }

    public static final Creator<JSApplySharePlatform> CREATOR = new Creator<JSApplySharePlatform>() {
        @Override
        public JSApplySharePlatform createFromParcel(Parcel in) {
            return new JSApplySharePlatform(in);
        }

        @Override
        public JSApplySharePlatform[] newArray(int size) {
            return new JSApplySharePlatform[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { }
}
