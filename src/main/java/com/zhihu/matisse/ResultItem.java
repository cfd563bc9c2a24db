/*
 * Carries one picked media across screens as a Parcelable, built from a grid Item, from another
 * ResultItem, or field by field. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Equality uses id, picType and path,
 * so a local media and a server picture with the same id stay distinct.
 */
package com.zhihu.matisse;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.internal.entity.Item;

/**
 * A picked media as the picker hands it back: a local picture or video, or (picType 1) a
 * collected picture of the server, or a reference to another post's video.
 */
public class ResultItem implements Parcelable {
    public long id;
    public String path;
    public String mimeType;
    public Uri uri;
    public String thumbnailPath;
    public int width;
    public int height;
    public long duration;
    public long size;
    /** 0: a local picture or video; 1: a collected picture of the server. */
    public int picType;
    public boolean isUploadCollect;

    public boolean isRefPost;
    public long refPostId;
    public long refPostMid;
    public long refPostVideoId;

    public ResultItem() {
    }

    /**
     * Leaves uri, duration, size, picType and the reference fields at their defaults.
     */
    public ResultItem(long id, String path, String mimeType, String thumbnailPath, int width, int height) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
        this.thumbnailPath = thumbnailPath;
        this.width = width;
        this.height = height;
    }

    /**
     * The item's videoThumbnail becomes thumbnailPath; picType, isUploadCollect and the refPost
     * ids stay 0 or false, since Item has no such fields.
     */
    public ResultItem(Item item) {
        this(item.id, item.path, item.mimeType, item.videoThumbnail, item.width, item.height);
        uri = item.uri;
        duration = item.duration;
        size = item.size;
        isRefPost = item.isRefPost;
    }

    /**
     * Copies every field, so later edits to the copy's fields don't touch the source; the Uri
     * object itself is shared.
     */
    public ResultItem(ResultItem other) {
        this(other.id, other.path, other.mimeType, other.thumbnailPath, other.width, other.height);
        uri = other.uri;
        duration = other.duration;
        size = other.size;
        picType = other.picType;
        isUploadCollect = other.isUploadCollect;
        isRefPost = other.isRefPost;
        refPostId = other.refPostId;
        refPostMid = other.refPostMid;
        refPostVideoId = other.refPostVideoId;
    }

    /**
     * Booleans travel as one byte each, with any nonzero value read as true.
     */
    protected ResultItem(Parcel in) {
        id = in.readLong();
        path = in.readString();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        thumbnailPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        size = in.readLong();
        picType = in.readInt();
        isUploadCollect = in.readByte() != 0;
        isRefPost = in.readByte() != 0;
        refPostId = in.readLong();
        refPostMid = in.readLong();
        refPostVideoId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, flags);
        dest.writeString(thumbnailPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeInt(picType);
        dest.writeByte((byte) (isUploadCollect ? 1 : 0));
        dest.writeByte((byte) (isRefPost ? 1 : 0));
        dest.writeLong(refPostId);
        dest.writeLong(refPostMid);
        dest.writeLong(refPostVideoId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultItem> CREATOR = new Creator<ResultItem>() {
        @Override
        public ResultItem createFromParcel(Parcel source) {
            return new ResultItem(source);
        }

        @Override
        public ResultItem[] newArray(int size) {
            return new ResultItem[size];
        }
    };

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResultItem)) {
            return false;
        }
        ResultItem other = (ResultItem) obj;
        // path is compared with TextUtils.equals, so two null paths count as equal.
        return id == other.id && picType == other.picType && android.text.TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        // Items that are equal share id and picType, so they hash alike; path is left out.
        // Example: id 5 with picType 1 gives 5*31+1 = 156.
        return Long.valueOf(id).hashCode() * 31 + picType;
    }
}
