/*
 * Holds a poll attached to a post, with its options as VoteItem objects, mapped from JSON by the
 * Gson field names. generatedPercent sums the option counts through totalCount and writes each
 * option's share back into its VoteItem. emptyData reports whether the poll has neither a title
 * nor two named options.
 */
package cn.galbelor.zuiyouLite.ui.postlist.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Vote implements Parcelable, Serializable {

    public static final Creator<Vote> CREATOR = new Creator<Vote>() {
        @Override
        public Vote createFromParcel(Parcel source) {
            return new Vote(source);
        }

        @Override
        public Vote[] newArray(int size) {
            return new Vote[size];
        }
    };
    @SerializedName("id")
    long id = 0;        //投票ID
    @SerializedName("desc")
    String desc = null;    //投票名称
    @SerializedName("voted")
    VoteItem votedItem = null;
    /**
     * This total is read from JSON, but totalCount and generatedPercent ignore it and sum the
     * option counts instead.
     */
    @SerializedName("total")
    int total = 0;
    @SerializedName("opts")
    List<VoteItem> list = null;

    public Vote(long id, String desc, int total, List<VoteItem> list) {
        this.id = id;
        this.desc = desc;
        this.total = total;
        this.list = list;
    }

    // Nothing is read from the parcel; the vote starts out empty.
    public Vote(Parcel in) {
    }

    public Boolean emptyData() {
        boolean isEmptyString = TextUtils.isEmpty(this.desc);
        // The options count as empty when the list is missing, has fewer than two entries, or
        // either of the first two has no name; the method returns true only when the description
        // is also empty.
        boolean isOptEmpty = this.list == null || this.list.size() < 2 || TextUtils.isEmpty(this.list.get(0).getName()) || TextUtils.isEmpty(this.list.get(1).getName());
        return isOptEmpty && isEmptyString;
    }

    public void generatedPercent() {
        if (this.list == null || this.list.size() == 0) {
            return;
        }
        int totalCount = totalCount();
        for (int i = 0; i < list.size(); i++) {
            // Example: counts 3 and 5 give a total of 8, so the shares are 0.375 and 0.625. If
            // every count is 0, the float division 0/0 gives NaN for each option.
            this.list.get(i).setPercent(((1.0f * this.list.get(i).getCount()) / (float) totalCount));
        }
    }

    public String getDesc() {
        return this.desc;
    }

    public long getId() {
        return this.id;
    }

    public List<VoteItem> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public VoteItem getVotedItem() {
        return this.votedItem;
    }

    public int totalCount() {
        int i = 0;
        if (this.list == null || this.list.size() == 0) {
            return 0;
        }
        int total = 0;
        while (true) {
            // total2 holds the sum before item i is added, so once i reaches the list size it
            // holds the sum of all counts.
            int total2 = total;
            if (i < this.list.size()) {
                total = total2 + this.list.get(i).getCount();
                i++;
            } else {
                return total2;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
