package cn.galbelor.zuiyouLite.data.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One picture of a post or comment as the server describes it: its id, size and format, the
 * addresses of its sizes, and for a video or GIF-as-MP4 the video it stands for.
 */
public class ServerImageBean implements Parcelable, Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("w")
    public int width;

    @SerializedName("h")
    public int height;

    @SerializedName("fmt")
    public String fmt;

    /** 1 when the picture is the cover of a video. */
    @SerializedName("video")
    public int videoStatus;

    /** The MP4 a GIF is also served as; 0 when there is none. */
    @SerializedName("mp4id")
    public long mp4Id;

    @SerializedName("dancnt")
    public int danmuCount;

    @SerializedName("urls")
    public ImageDataList imageDataList;

    /** Filled from the post's "videos" map for video pictures. */
    public ServerVideoBean videoBean;

    /** Upload state of a picture picked on this device: 0 uploading, 1 done, 2 failed. */
    public transient int state;

    /** True for a picture picked on this device and not yet on the server. */
    public transient boolean isUploadImg;

    public ServerImageBean() {
    }

    public long getMediaId() {
        return id;
    }

    public boolean imageIsVideo() {
        return videoStatus == 1;
    }

    public boolean imageIsGif() {
        return "gif".equalsIgnoreCase(fmt) && mp4Id <= 0;
    }

    public boolean imageIsGifMp4() {
        return "gif".equalsIgnoreCase(fmt) && mp4Id > 0;
    }

    /** A picture more than three times as tall as it is wide. */
    public boolean imageIsLongPic() {
        return width > 0 && height > width * 3;
    }

    protected ServerImageBean(Parcel in) {
        id = in.readLong();
        width = in.readInt();
        height = in.readInt();
        fmt = in.readString();
        videoStatus = in.readInt();
        mp4Id = in.readLong();
        danmuCount = in.readInt();
        imageDataList = (ImageDataList) in.readSerializable();
        videoBean = in.readParcelable(ServerVideoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(fmt);
        dest.writeInt(videoStatus);
        dest.writeLong(mp4Id);
        dest.writeInt(danmuCount);
        dest.writeSerializable(imageDataList);
        dest.writeParcelable(videoBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServerImageBean> CREATOR = new Creator<ServerImageBean>() {
        @Override
        public ServerImageBean createFromParcel(Parcel in) {
            return new ServerImageBean(in);
        }

        @Override
        public ServerImageBean[] newArray(int size) {
            return new ServerImageBean[size];
        }
    };
}
