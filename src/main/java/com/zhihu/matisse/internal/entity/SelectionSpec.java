/*
 * Holds the picker settings in one process-wide instance, made lazily by a holder class.
 * getCleanInstance resets every field to its default before a new configuration. getInstance
 * returns the current settings unchanged, for the screens that read them.
 */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ResultItem;
import com.zhihu.matisse.filter.Filter;

import app.image.ImageLoader;
import app.image.ImageViewLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picker's settings, one shared instance: the Matisse builder writes it, the picker screens
 * read it.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public boolean nightMode;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public boolean capture;
    public int gridExpectedSize;
    public int orientation;
    public float thumbnailScale;
    public ImageLoader imageEngine;
    public List<ResultItem> selectedItems;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** Starts a new configuration from the defaults. */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        // Because each clean fetch resets the fields, no setting from an earlier session carries
        // into a new one.
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        // A null type set means no types are chosen; onlyShowImages and onlyShowVideos then give
        // false.
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        showSingleMediaType = false;
        nightMode = false;
        countable = false;
        maxSelectable = 1;
        filters = null;
        capture = false;
        gridExpectedSize = 0;
        orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        thumbnailScale = 0.5f;
        imageEngine = new ImageViewLoader();
        selectedItems = new ArrayList<>();
    }

    public boolean onlyShowImages() {
        // True only when every chosen type is an image: {JPEG, PNG} gives true, and adding MP4
        // makes it false. An empty set also gives true.
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofImage().containsAll(mimeTypeSet);
    }

    public boolean onlyShowVideos() {
        return showSingleMediaType && mimeTypeSet != null && MimeType.ofVideo().containsAll(mimeTypeSet);
    }

    private static final class InstanceHolder {
        private static final SelectionSpec INSTANCE = new SelectionSpec();

        static {
            // Defaults are in place even for a reader that calls getInstance before any builder
            // has run.
            INSTANCE.reset();
        }
    }
}
