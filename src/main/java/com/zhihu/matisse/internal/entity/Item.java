package com.zhihu.matisse.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;

import java.io.File;

/**
 * One picture or video of the device's media store, as the picker grid shows and returns it.
 */
public class Item implements Parcelable {
    /** The id of the grid's camera cell. */
    public static final long ITEM_ID_CAPTURE = -1;

    public long id;
    public String mimeType;
    public String path;
    public Uri uri;
    public long size;
    public int width;
    public int height;
    /** Only for videos, in milliseconds. */
    public long duration;
    public long dateAdded;
    public String videoThumbnail;

    /** Set when the picture was cropped: path is the cropped file, realPath the original. */
    public boolean isCrop;
    public String scale = "original";
    public String realPath;

    public boolean isRefPost;
    /** The position of this item among the selected ones as the grid shows them. */
    public int visibleIndex;
    /** Set when uri doesn't lead to the file (a file of the app's own, not of the media store). */
    public boolean uselessUri;

    public Item(long id, String mimeType, String path, long size, int width, int height, long duration, long dateAdded) {
        this.id = id;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.dateAdded = dateAdded;
        Uri contentUri;
        if (isImage()) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (isVideo()) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = id > 0 ? ContentUris.withAppendedId(contentUri, id) : null;
    }

    public Item(ResultItem resultItem) {
        this(resultItem.id, resultItem.mimeType, resultItem.path, resultItem.size, resultItem.width,
                resultItem.height, resultItem.duration, 0L);
        if (resultItem.uri != null) {
            uri = resultItem.uri;
        }
        videoThumbnail = resultItem.thumbnailPath;
    }

    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        path = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        dateAdded = in.readLong();
        videoThumbnail = in.readString();
        isCrop = in.readByte() != 0;
        scale = in.readString();
        realPath = in.readString();
        isRefPost = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeString(path);
        dest.writeParcelable(uri, flags);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeLong(dateAdded);
        dest.writeString(videoThumbnail);
        dest.writeByte((byte) (isCrop ? 1 : 0));
        dest.writeString(scale);
        dest.writeString(realPath);
        dest.writeByte((byte) (isRefPost ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /** Reads the current row of a media store cursor (the columns AlbumMediaLoader queries). */
    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)),
                cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
    }

    public Uri getContentUri() {
        return uri;
    }

    /** The file to show: a file uri of path. */
    public Uri getDisplayUri() {
        return TextUtils.isEmpty(path) ? uri : Uri.fromFile(new File(path));
    }

    /** The original (uncropped) file. */
    public Uri getDisplayUriRealPath() {
        return TextUtils.isEmpty(realPath) ? getDisplayUri() : Uri.fromFile(new File(realPath));
    }

    /** The cropped file when there is one, else the original. */
    public Uri getDisPlayUriCropPath() {
        return getDisplayUri();
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isImage() {
        return MimeType.isImage(mimeType);
    }

    public boolean isGif() {
        return MimeType.isGif(mimeType);
    }

    /** A picture that is not animated. */
    public boolean isStaticImage() {
        return isImage() && !isGif();
    }

    public boolean isVideo() {
        return MimeType.isVideo(mimeType);
    }

    /** A row the grid can show: a known type whose file is there and not empty. */
    public boolean isValid() {
        if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(path)) {
            return false;
        }
        if (!isImage() && !isVideo()) {
            return false;
        }
        return new File(path).exists();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id && TextUtils.equals(mimeType, other.mimeType) && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() * 31 + (path == null ? 0 : path.hashCode());
    }
}
