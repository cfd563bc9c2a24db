/*
 * Binds the fragment_msg_notify layout: a RelativeLayout root plus a navigation bar, a recycler, a
 * refresh layout and a refresh header, each found by ID. inflate builds the tree and passes it to
 * bind. bind looks up the four children in order, stops at the first absent one with a
 * NullPointerException naming it, and otherwise hands them to the private constructor. The root is
 * stored twice, as the private rootView returned by getRoot and as the public root field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentMsgNotifyBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonNavBar navBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final SelsavikRefreshHeader refreshHeader;

    /**
     * Same object as rootView. bind assigns it from the cast root argument instead of a lookup,
     * because findChildViewById never considers the root itself.
     */
    @NonNull
    public final RelativeLayout root;

    private FragmentMsgNotifyBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonNavBar navBar, @NonNull RecyclerView recycler,
            @NonNull SmartRefreshLayout refresh, @NonNull SelsavikRefreshHeader refreshHeader,
            @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.navBar = navBar;
        this.recycler = recycler;
        this.refresh = refresh;
        this.refreshHeader = refreshHeader;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMsgNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsgNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Attaching is done by addView, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_msg_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMsgNotifyBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that, after a break, it still holds the ID that was not
        // found.
        int id;
        missingId: {
            id = R.id.nav_bar;
            CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            // No null check is needed because this is the argument itself. A root that is not a
            // RelativeLayout throws ClassCastException here, only after all four lookups have
            // passed.
            RelativeLayout root = (RelativeLayout) rootView;

            return new FragmentMsgNotifyBinding((RelativeLayout) rootView, navBar, recycler, refresh,
                    refreshHeader, root);
        }
        // Example: if nav_bar and recycler are found but refresh is not, the break happens with id
        // equal to R.id.refresh, so the message names refresh and refresh_header is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
