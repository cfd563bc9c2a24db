/*
 * Holds typed references to the views of the activity_top_gifters layout, whose root is a
 * LinearLayout. bind looks up each required child id in a fixed order and builds the binding only
 * if all are found. Otherwise it throws, naming the first missing id. inflate always inflates
 * unattached, optionally adds the root to the parent, and then binds.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.CommonToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityTopGiftersBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it with its concrete
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomEmptyView memberListEmptyView;

    @NonNull
    public final RecyclerView memberListRecyclerView;

    @NonNull
    public final SmartRefreshLayout memberListRefreshLayout;

    @NonNull
    public final CommonToolbar memberListToolbar;

    @NonNull
    public final SelsavikRefreshHeader refreshHeader;

    private ActivityTopGiftersBinding(@NonNull LinearLayout rootView, @NonNull CustomEmptyView memberListEmptyView,
            @NonNull RecyclerView memberListRecyclerView, @NonNull SmartRefreshLayout memberListRefreshLayout,
            @NonNull CommonToolbar memberListToolbar, @NonNull SelsavikRefreshHeader refreshHeader) {
        this.rootView = rootView;
        this.memberListEmptyView = memberListEmptyView;
        this.memberListRecyclerView = memberListRecyclerView;
        this.memberListRefreshLayout = memberListRefreshLayout;
        this.memberListToolbar = memberListToolbar;
        this.refreshHeader = refreshHeader;
    }

    @NonNull
    public static ActivityTopGiftersBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it still names the view that failed the
        // lookup.
        int id;
        // Any break jumps past the return to the error path. If the empty view is found but
        // member_list_recycler_view is not, id still holds that recycler id, and the message names
        // it.
        missingId: {
            id = R.id.member_list_empty_view;
            CustomEmptyView memberListEmptyView = rootView.findViewById(id);
            if (memberListEmptyView == null) {
                break missingId;
            }

            id = R.id.member_list_recycler_view;
            RecyclerView memberListRecyclerView = rootView.findViewById(id);
            if (memberListRecyclerView == null) {
                break missingId;
            }

            id = R.id.member_list_refresh_layout;
            SmartRefreshLayout memberListRefreshLayout = rootView.findViewById(id);
            if (memberListRefreshLayout == null) {
                break missingId;
            }

            id = R.id.member_list_toolbar;
            CommonToolbar memberListToolbar = rootView.findViewById(id);
            if (memberListToolbar == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            SelsavikRefreshHeader refreshHeader = rootView.findViewById(id);
            if (refreshHeader == null) {
                break missingId;
            }

            // The root passed to bind must itself be a LinearLayout, or this cast throws
            // ClassCastException.
            return new ActivityTopGiftersBinding((LinearLayout) rootView, memberListEmptyView,
                    memberListRecyclerView, memberListRefreshLayout, memberListToolbar, refreshHeader);
        }
        // Converts the numeric id into its full resource name, so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopGiftersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so layout params come from the parent without
        // attaching. The root is added by hand only if asked, and a null parent with
        // attachToParent true throws.
        View root = inflater.inflate(R.layout.activity_top_gifters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
