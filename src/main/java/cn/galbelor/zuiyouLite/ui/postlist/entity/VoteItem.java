/*
 * Holds one poll option: its id, text and vote count from JSON, plus a percent share that is set
 * locally. It can be passed in a Parcel, written and read as long, string, int and float, in that
 * order.
 */
package cn.galbelor.zuiyouLite.ui.postlist.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class VoteItem implements Serializable, Parcelable {

    public static final Creator<VoteItem> CREATOR = new Creator<VoteItem>() {
        @Override
        public VoteItem createFromParcel(Parcel source) {
            return new VoteItem(source);
        }

        @Override
        public VoteItem[] newArray(int size) {
            return new VoteItem[size];
        }
    };
    @SerializedName("vid")
    private long id = 0;        //VoteItemID
    @SerializedName("content")
    private String name = null;//VoteItem名称
    @SerializedName("poll_cnt")
    private int count = 0;//VoteItem数量
    /**
     * Has no JSON annotation; it is set by the constructors or by Vote.generatedPercent through
     * setPercent.
     */
    private Float percent = Float.valueOf(0.0f);

    public VoteItem(long id, String name, int count, Float percent) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.percent = percent;
    }

    public VoteItem(Parcel in) {
        this.percent = 0.0f;
        this.id = in.readLong();
        this.name = in.readString();
        this.count = in.readInt();
        // The read order must match writeToParcel exactly, because Parcel values carry no names.
        this.percent = Float.valueOf(in.readFloat());
    }

    public int getCount() {
        return this.count;
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Float getPercent() {
        return this.percent;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        // percent must be non-null here, because unboxing a null Float throws
        // NullPointerException.
        dest.writeFloat(this.percent.floatValue());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
