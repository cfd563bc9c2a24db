/*
 * Carries a poll post's title and option strings, which Gson maps to the keys "title" and "List",
 * and passes them between Android components as a Parcelable; isEmptyData tells whether the poll
 * is too incomplete to use.
 */
package cn.galbelor.zuiyouLite.ui.publish.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 投票贴数据
 */
@Keep
public class PollData implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("List")
    private List<String> itemList;

    public PollData(String title, List<String> itemList) {
        this.title = title;
        this.itemList = itemList;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True when the title is empty, when fewer than two options exist, or when either of the first
     * two options is empty; options ["a", ""] give true, and options after the second are never
     * checked.
     */
    public Boolean isEmptyData() {
        boolean result = TextUtils.isEmpty(title);
        boolean notFit = itemList.size() < 2
                || TextUtils.isEmpty(itemList.get(0))
                || TextUtils.isEmpty(itemList.get(1));
        return result || notFit;
    }

    /*********************** Parcelable ******************************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The title is written before the list, and the Parcel constructor must read them back in
        // this same order.
        dest.writeString(this.title);
        dest.writeStringList(this.itemList);
    }

    public PollData(Parcel in) {
        this.title = in.readString();
        this.itemList = in.createStringArrayList();
    }

    public static final Creator<PollData> CREATOR = new Creator<PollData>() {
        @Override
        public PollData createFromParcel(Parcel source) {
            return new PollData(source);
        }

        @Override
        public PollData[] newArray(int size) {
            return new PollData[size];
        }
    };
}
