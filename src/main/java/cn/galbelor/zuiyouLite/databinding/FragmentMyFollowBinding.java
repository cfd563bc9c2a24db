/*
 * Binds the fragment_my_follow layout: a FrameLayout root with an empty-state view and a recycler,
 * both found by ID. inflate builds the tree and hands it to bind. bind looks up the two views in
 * order, throws a NullPointerException naming the first absent ID, and otherwise passes both to
 * the private constructor, which stores them in final fields.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class FragmentMyFollowBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomEmptyView myFollowEmptyView;

    @NonNull
    public final RecyclerView myFollowRecyclerView;

    private FragmentMyFollowBinding(@NonNull FrameLayout rootView,
            @NonNull CustomEmptyView myFollowEmptyView,
            @NonNull RecyclerView myFollowRecyclerView) {
        this.rootView = rootView;
        this.myFollowEmptyView = myFollowEmptyView;
        this.myFollowRecyclerView = myFollowRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. Attaching is the explicit addView below, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_my_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyFollowBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it holds the missing view's ID. If both
        // views are absent, my_follow_empty_view is reported because it is checked first.
        int id;
        missingId: {
            id = R.id.my_follow_empty_view;
            CustomEmptyView myFollowEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (myFollowEmptyView == null) {
                break missingId;
            }

            id = R.id.my_follow_recycler_view;
            RecyclerView myFollowRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myFollowRecyclerView == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only after both lookups succeed. Any other root type
            // throws ClassCastException instead of the missing-view error.
            return new FragmentMyFollowBinding((FrameLayout) rootView, myFollowEmptyView,
                    myFollowRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
