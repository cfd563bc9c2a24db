/*
 * Describes one media-store bucket, or the synthetic all-media album, with its id, cover uri, name
 * and media count, and travels between screens as a Parcelable. valueOf reads one row of the
 * cursor AlbumLoader builds. The all album is told apart only by its id, and it shows a localized
 * name in place of its stored one.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import sg.selsavik.R;

/**
 * One folder (bucket) of the media store, or the "all" album that holds every media.
 */
public class Album implements Parcelable {
    /**
     * Bucket ids are compared as strings, so the all album's id is minus one written as text.
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";

    private final String mId;
    private final Uri mCoverUri;
    private final String mDisplayName;
    /**
     * Not final, so that addCaptureCount can raise it by one.
     */
    private long mCount;

    public Album(String id, Uri coverUri, String albumName, long count) {
        mId = id;
        mCoverUri = coverUri;
        mDisplayName = albumName;
        mCount = count;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected Album(Parcel in) {
        mId = in.readString();
        mCoverUri = in.readParcelable(Uri.class.getClassLoader());
        mDisplayName = in.readString();
        mCount = in.readLong();
    }

    /** Reads the current row of the cursor AlbumLoader returns. */
    public static Album valueOf(Cursor cursor) {
        // The cover column may be null, as for the all album when no media matched; the cover uri
        // then stays null.
        String cover = cursor.getString(cursor.getColumnIndexOrThrow(com.zhihu.matisse.internal.loader.AlbumLoader.COLUMN_URI));
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
                cover == null ? null : Uri.parse(cover),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow(com.zhihu.matisse.internal.loader.AlbumLoader.COLUMN_COUNT)));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCoverUri, flags);
        dest.writeString(mDisplayName);
        dest.writeLong(mCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public String getId() {
        return mId;
    }

    public Uri getCoverUri() {
        return mCoverUri;
    }

    public long getCount() {
        return mCount;
    }

    public void addCaptureCount() {
        mCount++;
    }

    public String getDisplayName(Context context) {
        if (isAll()) {
            return context.getString(R.string.album_name_all);
        }
        return mDisplayName;
    }

    public boolean isAll() {
        // The comparison starts from the constant, so a null id gives false.
        return ALBUM_ID_ALL.equals(mId);
    }

    public boolean isEmpty() {
        // True when the count is zero, which the all album has when no media matched.
        return mCount == 0;
    }
}
