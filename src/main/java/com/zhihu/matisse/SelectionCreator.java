/*
 * Builds one picker session. The constructor resets the shared SelectionSpec and writes the types,
 * and each setter writes one more setting and returns this for chaining. forResult then starts the
 * picker screen. The screen is given no settings in its intent, so all settings must be made
 * before forResult, and making a new creator wipes those of the previous one.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import app.image.ImageLoader;

import cn.galbelor.zuiyouLite.ui.publish.selectimg.ActivitySelectImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builder that writes the picker's settings into SelectionSpec and starts the picker.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        // getCleanInstance resets the single shared spec, so two creators alive at once overwrite
        // the same settings.
        mSelectionSpec = SelectionSpec.getCleanInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        mSelectionSpec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator nightMode(boolean nightMode) {
        mSelectionSpec.nightMode = nightMode;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        mSelectionSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // Zero or a negative value is refused at once; any larger value is taken as given.
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mSelectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        // filters is null after a reset, so the list is made with the first filter; later filters
        // append in call order.
        if (mSelectionSpec.filters == null) {
            mSelectionSpec.filters = new ArrayList<>();
        }
        mSelectionSpec.filters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mSelectionSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSelectionSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mSelectionSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator withSelected(List<ResultItem> selected) {
        // The list is copied, so later changes to the caller's list don't reach the spec; null
        // becomes an empty list.
        mSelectionSpec.selectedItems = selected == null ? new ArrayList<>() : new ArrayList<>(selected);
        return this;
    }

    public SelectionCreator imageEngine(ImageLoader imageEngine) {
        mSelectionSpec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        // The activity is held weakly; if it is gone, nothing is launched and no error is raised.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivitySelectImage.class);
        Fragment fragment = mMatisse.getFragment();
        // Launching through the fragment routes the result to the fragment's onActivityResult
        // rather than the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
