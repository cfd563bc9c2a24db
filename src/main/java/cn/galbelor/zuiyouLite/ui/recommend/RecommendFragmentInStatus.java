/*
 * Shows a feed page for one navigator tag, created through a static factory that stores the tag in
 * the fragment's arguments. After the parent class builds the view, the inherited navigatorTag,
 * when present, supplies top and bottom padding in dp. That padding is converted to pixels and
 * applied to the feed container, and the page reports its own tag string.
 */
package cn.galbelor.zuiyouLite.ui.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.zuiyouLite.data.navtag.NavigatorTag;

import util.DensityUtils;

/**
 * 首页状态流Fragment
 */
public class RecommendFragmentInStatus extends RecommendFragment {

    /**
     * Argument key under which the factory stores the Parcelable navigator tag.
     */
    private static final String KEY_NAVIGATOR_TAG = "key_navigator_tag";

    public static RecommendFragmentInStatus getRecommendFragment(NavigatorTag navigatorTag) {
        RecommendFragmentInStatus fragment = new RecommendFragmentInStatus();
        Bundle args = new Bundle();
        args.putParcelable(KEY_NAVIGATOR_TAG, navigatorTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTag() {
        return "index-status";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a tag the container keeps whatever padding its layout gave it; left and right
        // padding are always reset to 0 otherwise.
        if (navigatorTag != null) {
            int top = DensityUtils.dpToPx(navigatorTag.fragmentViewContainerTopPaddingDp);
            int bottom = DensityUtils.dpToPx(navigatorTag.fragmentViewContainerBottomPaddingDp);
            feedContainer.setPadding(0, top, 0, bottom);
        }
    }
}
