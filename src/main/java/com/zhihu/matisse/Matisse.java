/*
 * Starts a picker configuration from an activity or fragment, and reads the picked items back out
 * of a result intent. choose hands this object to a SelectionCreator, which later asks it for the
 * activity and fragment to launch from. Both are held weakly, so if the activity is gone by then
 * the launch is skipped.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry of the picker: Matisse.from(activity).choose(types)...forResult(code), and
 * obtainResult(data) on the way back.
 */
public final class Matisse {
    /** The key the picker screens put their picked ResultItems under. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        // The fragment's activity is taken now, so a fragment not yet attached gives a null
        // activity and forResult later does nothing.
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * Returns null when the intent carries no list under the key.
     */
    public static List<ResultItem> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        // Without a flag, media types default to exclusive.
        return choose(mimeTypes, true);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    Activity getActivity() {
        return mContext.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
