/*
 * Carries a topic post being composed (topic id and name, typed text, picked media items and poll)
 * between Android components as a Parcelable; Gson names also map it to JSON. Setters return this,
 * so values can be chained in one expression. writeToParcel and the Parcel constructor must handle
 * fields in the same order: content, items, topic id, topic name, poll. Changing the order in one
 * but not the other misreads every later field. CREATOR rebuilds instances through that
 * constructor.
 */
package app.publish.draft;

import android.os.Parcel;
import android.os.Parcelable;

import cn.galbelor.zuiyouLite.ui.publish.entity.PollData;

import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TopicPublishData implements Parcelable {
    /**
     * 话题id
     */
    @SerializedName("topicId")
    private long topicId;

    /**
     * 话题名称
     */
    @SerializedName("topicStr")
    private String topicName;

    /**
     * 输入信息
     */
    @SerializedName("content")
    private String content;
    /**
     * 已选择的图片信息
     */
    @SerializedName("resultItemList")
    private List<Item> resultItems;

    @SerializedName("pollData")
    private PollData pollData;

    /**
     * Empty constructor for building an instance with the chained setters.
     */
    public TopicPublishData() {
    }

    public String getContent() {
        return content;
    }

    public List<Item> getResultItems() {
        return resultItems;
    }

    public PollData getPollData() {
        return pollData;
    }

    public long getTopicId() {
        return topicId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }

    public String getTopicName() {
        return topicName;
    }

    public TopicPublishData setContent(String content) {
        this.content = content;
        return this;
    }

    public TopicPublishData setResultItems(List<Item> resultItems) {
        this.resultItems = resultItems;
        return this;
    }

    public TopicPublishData setPollData(PollData pollData) {
        this.pollData = pollData;
        return this;
    }

    public TopicPublishData setTopicId(long topicId) {
        this.topicId = topicId;
        return this;
    }

    public TopicPublishData setTopicName(String topicName) {
        this.topicName = topicName;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // A null list is written as a marker, and createTypedArrayList on the reading side gives
        // null back for it.
        dest.writeTypedList(this.resultItems);
        dest.writeLong(this.topicId);
        dest.writeString(this.topicName);
        // flags are passed on to PollData's own writing; reading uses PollData's class loader to
        // find its creator.
        dest.writeParcelable(this.pollData, flags);
    }

    public TopicPublishData(Parcel in) {
        this.content = in.readString();
        this.resultItems = in.createTypedArrayList(Item.CREATOR);
        this.topicId = in.readLong();
        this.topicName = in.readString();
        this.pollData = in.readParcelable(PollData.class.getClassLoader());
    }

    public static final Parcelable.Creator<TopicPublishData> CREATOR = new Parcelable.Creator<TopicPublishData>() {
        @Override
        public TopicPublishData createFromParcel(Parcel source) {
            return new TopicPublishData(source);
        }

        @Override
        public TopicPublishData[] newArray(int size) {
            return new TopicPublishData[size];
        }
    };
}
