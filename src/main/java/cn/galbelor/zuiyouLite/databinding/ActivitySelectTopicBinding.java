/*
 * Holds typed references to the views of the activity_select_topic layout, so callers reach them
 * without repeated id lookups. Both inflate paths build the view tree and pass its root to bind,
 * which looks up fifteen views by id in a fixed order. The object is constructed only when every
 * one of them is found; otherwise bind throws, naming the first absent id. Every reference is
 * final and set once by the private constructor, and getRoot exposes the top LinearLayout that
 * contains the rest.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.postdetail.widget.TouchListenerLayout;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivitySelectTopicBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to LinearLayout, so the
     * layout's top element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field refers to one descendant that bind found under the id matching the field
     * name in snake case, here search_topic_listener_layout; none of them can be null once an
     * instance exists.
     */
    @NonNull
    public final TouchListenerLayout searchTopicListenerLayout;

    @NonNull
    public final TextView selectTopicCancel;

    @NonNull
    public final ImageView selectTopicEditCancel;

    @NonNull
    public final EditText selectTopicEditText;

    @NonNull
    public final CustomEmptyView selectTopicEmptyView;

    /**
     * Same widget type as searchTopicListenerLayout but bound from the separate id
     * select_topic_listener_layout, so the two fields refer to different views.
     */
    @NonNull
    public final TouchListenerLayout selectTopicListenerLayout;

    @NonNull
    public final RecyclerView selectTopicNameList;

    @NonNull
    public final SmartRefreshLayout selectTopicRefreshLayout;

    @NonNull
    public final CustomEmptyView selectTopicSearchEmpty;

    @NonNull
    public final FrameLayout selectTopicSearchLayout;

    @NonNull
    public final CustomLoadingView selectTopicSearchLoading;

    @NonNull
    public final RecyclerView selectTopicSearchRecycler;

    @NonNull
    public final SmartRefreshLayout selectTopicSearchRefresh;

    @NonNull
    public final RecyclerView selectTopicTypeList;

    @NonNull
    public final CustomEmptyView topicListEmptyView;

    /**
     * Private, so the only way to get an instance is through bind, which has already null-checked
     * every argument; the constructor just stores the references.
     */
    private ActivitySelectTopicBinding(@NonNull LinearLayout rootView,
            @NonNull TouchListenerLayout searchTopicListenerLayout,
            @NonNull TextView selectTopicCancel, @NonNull ImageView selectTopicEditCancel,
            @NonNull EditText selectTopicEditText, @NonNull CustomEmptyView selectTopicEmptyView,
            @NonNull TouchListenerLayout selectTopicListenerLayout,
            @NonNull RecyclerView selectTopicNameList,
            @NonNull SmartRefreshLayout selectTopicRefreshLayout,
            @NonNull CustomEmptyView selectTopicSearchEmpty,
            @NonNull FrameLayout selectTopicSearchLayout,
            @NonNull CustomLoadingView selectTopicSearchLoading,
            @NonNull RecyclerView selectTopicSearchRecycler,
            @NonNull SmartRefreshLayout selectTopicSearchRefresh,
            @NonNull RecyclerView selectTopicTypeList,
            @NonNull CustomEmptyView topicListEmptyView) {
        this.rootView = rootView;
        this.searchTopicListenerLayout = searchTopicListenerLayout;
        this.selectTopicCancel = selectTopicCancel;
        this.selectTopicEditCancel = selectTopicEditCancel;
        this.selectTopicEditText = selectTopicEditText;
        this.selectTopicEmptyView = selectTopicEmptyView;
        this.selectTopicListenerLayout = selectTopicListenerLayout;
        this.selectTopicNameList = selectTopicNameList;
        this.selectTopicRefreshLayout = selectTopicRefreshLayout;
        this.selectTopicSearchEmpty = selectTopicSearchEmpty;
        this.selectTopicSearchLayout = selectTopicSearchLayout;
        this.selectTopicSearchLoading = selectTopicSearchLoading;
        this.selectTopicSearchRecycler = selectTopicSearchRecycler;
        this.selectTopicSearchRefresh = selectTopicSearchRefresh;
        this.selectTopicTypeList = selectTopicTypeList;
        this.topicListEmptyView = topicListEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root element's layout_ attributes have no parent to build
     * LayoutParams from, and the view is left unattached.
     */
    @NonNull
    public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutParams can be generated from it, but attach is false
        // because LayoutInflater would otherwise return the parent instead of the inflated root,
        // and bind needs the root.
        View root = inflater.inflate(R.layout.activity_select_topic, parent, false);
        // Attaching happens by hand after inflation and adds root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any inflate call therefore throws the same NullPointerException as bind when a required
        // view is absent from the layout.
        return bind(root);
    }

    /**
     * Accepts an already inflated tree from any source; the tree must have a LinearLayout root and
     * contain all fifteen ids looked up below.
     */
    @NonNull
    public static ActivitySelectTopicBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return at its end,
        // landing on the error path with id still holding the value that failed. The label and the
        // later String local share a name but live in separate namespaces.
        missingId: {
            id = R.id.search_topic_listener_layout;
            // findChildViewById is generic and returns whatever type the assignment asks for. A
            // view that exists under this id but is not a TouchListenerLayout therefore fails with
            // ClassCastException here, not with the missing-view error.
            TouchListenerLayout searchTopicListenerLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchTopicListenerLayout == null) {
                break missingId;
            }

            id = R.id.select_topic_cancel;
            TextView selectTopicCancel = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicCancel == null) {
                break missingId;
            }

            id = R.id.select_topic_edit_cancel;
            ImageView selectTopicEditCancel = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicEditCancel == null) {
                break missingId;
            }

            id = R.id.select_topic_edit_text;
            EditText selectTopicEditText = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicEditText == null) {
                break missingId;
            }

            id = R.id.select_topic_empty_view;
            CustomEmptyView selectTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicEmptyView == null) {
                break missingId;
            }

            id = R.id.select_topic_listener_layout;
            TouchListenerLayout selectTopicListenerLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicListenerLayout == null) {
                break missingId;
            }

            id = R.id.select_topic_name_list;
            RecyclerView selectTopicNameList = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicNameList == null) {
                break missingId;
            }

            id = R.id.select_topic_refresh_layout;
            // Checks stop at the first null, so only the earliest absent view in this order is
            // reported; with both select_topic_refresh_layout and select_topic_type_list gone, the
            // message names select_topic_refresh_layout.
            SmartRefreshLayout selectTopicRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicRefreshLayout == null) {
                break missingId;
            }

            id = R.id.select_topic_search_empty;
            CustomEmptyView selectTopicSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicSearchEmpty == null) {
                break missingId;
            }

            id = R.id.select_topic_search_layout;
            FrameLayout selectTopicSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicSearchLayout == null) {
                break missingId;
            }

            id = R.id.select_topic_search_loading;
            CustomLoadingView selectTopicSearchLoading = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicSearchLoading == null) {
                break missingId;
            }

            id = R.id.select_topic_search_recycler;
            RecyclerView selectTopicSearchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicSearchRecycler == null) {
                break missingId;
            }

            id = R.id.select_topic_search_refresh;
            SmartRefreshLayout selectTopicSearchRefresh = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicSearchRefresh == null) {
                break missingId;
            }

            id = R.id.select_topic_type_list;
            RecyclerView selectTopicTypeList = ViewBindings.findChildViewById(rootView, id);
            if (selectTopicTypeList == null) {
                break missingId;
            }

            id = R.id.topic_list_empty_view;
            CustomEmptyView topicListEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (topicListEmptyView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null; a root that is not a
            // LinearLayout still throws ClassCastException at this cast, after the lookups
            // succeed.
            return new ActivitySelectTopicBinding((LinearLayout) rootView,
                searchTopicListenerLayout, selectTopicCancel, selectTopicEditCancel,
                selectTopicEditText, selectTopicEmptyView, selectTopicListenerLayout,
                selectTopicNameList, selectTopicRefreshLayout, selectTopicSearchEmpty,
                selectTopicSearchLayout, selectTopicSearchLoading, selectTopicSearchRecycler,
                selectTopicSearchRefresh, selectTopicTypeList, topicListEmptyView);
        }
        // Only reached through a break. getResourceName turns the numeric id back into its full
        // package:type/entry name. If select_topic_cancel was the first absent view, id equals
        // R.id.select_topic_cancel and the message ends with id/select_topic_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
