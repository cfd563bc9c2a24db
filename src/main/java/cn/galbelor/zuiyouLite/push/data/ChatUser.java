/*
 * Carries a chat participant's profile, filled from JSON by Gson through the serialized names and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the same eleven fields in the same order, and CREATOR rebuilds each instance through that
 * constructor. The @Keep annotation tells code shrinking to leave the class in place.
 */
package cn.galbelor.zuiyouLite.push.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.solvevio.basedatawrapper.post.data.ImgUrlStruct;
import com.solvevio.basedatawrapper.post.data.Medal;
import com.solvevio.basedatawrapper.post.data.Tiara;

import java.util.List;

@Keep
public class ChatUser implements Parcelable {

    @SerializedName("uid")
    public long id;
    @SerializedName("avatar")
    public long avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("name")
    public String name;
    @SerializedName("official")
    public int official;
    @SerializedName("epaulet_list")
    public List<Medal> medals;
    @SerializedName("avatar_urls")
    public ImgUrlStruct avatarUrl;
    @SerializedName("assets")
    public Tiara tiara;
    @SerializedName("medal_url")
    public String medalUrl;
    @SerializedName("content")
    public String content;
    @SerializedName("scheme_url")
    public String schemeUrl;

    public ChatUser() {
    }

    /** The app's official account. */
    public boolean isOfficaUser() {
        // Only the value 1 counts as official; 0 or any other code gives false.
        return official == 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * one side without the other misaligns every later read.
     */
    protected ChatUser(Parcel in) {
        id = in.readLong();
        avatar = in.readLong();
        gender = in.readInt();
        name = in.readString();
        official = in.readInt();
        // Pairs with writeTypedList; a null medals list is written as a marker and comes back as
        // null rather than empty.
        medals = in.createTypedArrayList(Medal.CREATOR);
        // The class loader lets the Parcel find the concrete ImgUrlStruct class when it
        // unmarshals; a null avatarUrl or tiara is restored as null.
        avatarUrl = in.readParcelable(ImgUrlStruct.class.getClassLoader());
        tiara = in.readParcelable(Tiara.class.getClassLoader());
        medalUrl = in.readString();
        content = in.readString();
        schemeUrl = in.readString();
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            return new ChatUser(in);
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(avatar);
        dest.writeInt(gender);
        dest.writeString(name);
        dest.writeInt(official);
        dest.writeTypedList(medals);
        // Passes the caller's flags on to the nested Parcelables.
        dest.writeParcelable(avatarUrl, flags);
        dest.writeParcelable(tiara, flags);
        dest.writeString(medalUrl);
        dest.writeString(content);
        dest.writeString(schemeUrl);
    }

    @Override
    public String toString() {
        // Prints only id through medals; avatarUrl, tiara, medalUrl, content and schemeUrl are
        // left out.
        return "ChatUser{" +
                "id=" + id +
                ", avatar=" + avatar +
                ", gender=" + gender +
                ", name='" + name + '\'' +
                ", official=" + official +
                ", medals=" + medals +
                '}';
    }
}
