/*
 * Holds the options for a media query: which MIME types to include, whether only one kind of media
 * is shown, and whether capture is enabled. The options can be passed between components as a
 * Parcelable. Builder assembles an instance, and only Builder or the Parcel constructor can create
 * one. writeToParcel writes two flag bytes and then a list of type names, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zhihu.matisse.internal.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.MimeType;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LoadParam implements Parcelable {

    /**
     * Starts as MimeType.ofNormal(); build() replaces it only when the builder was given a
     * non-null set.
     */
    public Set<MimeType> mimeTypeSet = MimeType.ofNormal();
    public boolean showSingleMediaType;
    public boolean capture;

    /**
     * An empty set passes containsAll, so with the flag on and no types chosen, this and
     * onlyShowVideos both return true.
     */
    public boolean onlyShowImages() {
        return showSingleMediaType && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: both flag bytes first, then the name
        // list.
        dest.writeByte((byte) (showSingleMediaType ? 1 : 0));
        dest.writeByte((byte) (capture ? 1 : 0));

        List<String> mimeTypeList = new LinkedList<>();
        // A null set is written as an empty list, which reads back as an empty EnumSet, not null
        // and not the default.
        if (mimeTypeSet != null) {
            for (MimeType mimeType : mimeTypeSet) {
                mimeTypeList.add(mimeType.name());
            }
        }
        dest.writeStringList(mimeTypeList);
    }

    public LoadParam(Parcel in) {
        showSingleMediaType = in.readByte() != 0;
        capture = in.readByte() != 0;

        List<String> mimeTypeList = new LinkedList<>();
        in.readStringList(mimeTypeList);
        mimeTypeSet = EnumSet.noneOf(MimeType.class);
        for (String name : mimeTypeList) {
            // Enum valueOf throws IllegalArgumentException for a name that is not a MimeType
            // constant.
            mimeTypeSet.add(MimeType.valueOf(name));
        }
    }

    private LoadParam() {
    }

    public static final Creator<LoadParam> CREATOR = new Creator<LoadParam>() {
        @Override
        public LoadParam createFromParcel(Parcel source) {
            return new LoadParam(source);
        }

        @Override
        public LoadParam[] newArray(int size) {
            return new LoadParam[size];
        }
    };

    public static class Builder {
        
        private Set<MimeType> mimeTypeSet;
        private boolean singleMediaType;
        private boolean capture;

        public Builder setEnableCapture(boolean enable) {
            capture = enable;
            return this;
        }

        public Builder setMimeType(Set<MimeType> mimeTypes) {
            mimeTypeSet = mimeTypes;
            return this;
        }

        public Builder setSingleMediaType(boolean singleMediaType) {
            this.singleMediaType = singleMediaType;
            return this;
        }

        public LoadParam build() {
            LoadParam cacheParam = new LoadParam();
            if (mimeTypeSet != null) {
                // Stores the caller's set reference itself, so later changes to that set show up
                // in the built param.
                cacheParam.mimeTypeSet = mimeTypeSet;
            }
            cacheParam.showSingleMediaType = singleMediaType;
            cacheParam.capture = capture;
            return cacheParam;
        }
    }
}
