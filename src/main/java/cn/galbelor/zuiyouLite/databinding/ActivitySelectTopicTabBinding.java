/*
 * Gives typed access to the seventeen views of the activity_select_topic_tab layout. inflate
 * builds the tree from that layout and hands the root to bind. bind resolves each id in turn and
 * builds the object only when all lookups succeed; otherwise it throws with the name of the first
 * absent id. Fields are final and assigned once in the private constructor, and getRoot returns
 * the enclosing LinearLayout.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.CustomLoadingView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivitySelectTopicTabBinding implements ViewBinding {
    /**
     * Returned by getRoot; it must be a LinearLayout because bind casts the root view to that type
     * before constructing.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, this is set from the id matching the field name in snake case,
     * cev_topic_search_empty, and is never null on a constructed instance.
     */
    @NonNull
    public final CustomEmptyView cevTopicSearchEmpty;

    @NonNull
    public final CustomEmptyView cevTopicSelectEmpty;

    @NonNull
    public final ImageView close;

    /**
     * Declared as LinearLayout, as are llTopicSelectContainer and llTopicSelectLocalContainer, so
     * bind fails with ClassCastException if the view under create_topic has another type.
     */
    @NonNull
    public final LinearLayout createTopic;

    @NonNull
    public final LinearLayout llTopicSelectContainer;

    @NonNull
    public final LinearLayout llTopicSelectLocalContainer;

    @NonNull
    public final RecyclerView rvLocalTopicList;

    @NonNull
    public final RecyclerView rvSelectTopicTabCategory;

    @NonNull
    public final TextView searchCancel;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final CustomLoadingView searchLoading;

    @NonNull
    public final RecyclerView searchRecycler;

    @NonNull
    public final SmartRefreshLayout searchRefresh;

    @NonNull
    public final CustomEmptyView selectEmpty;

    @NonNull
    public final RecyclerView selectRecycler;

    @NonNull
    public final SmartRefreshLayout selectRefresh;

    /**
     * Arguments are matched by position, and several share a type, such as the three
     * CustomEmptyView and four RecyclerView parameters. Swapping two of them would still compile
     * but would bind the wrong view to a field, so the order must stay aligned with the call in
     * bind.
     */
    private ActivitySelectTopicTabBinding(@NonNull LinearLayout rootView,
            @NonNull CustomEmptyView cevTopicSearchEmpty,
            @NonNull CustomEmptyView cevTopicSelectEmpty, @NonNull ImageView close,
            @NonNull LinearLayout createTopic, @NonNull LinearLayout llTopicSelectContainer,
            @NonNull LinearLayout llTopicSelectLocalContainer,
            @NonNull RecyclerView rvLocalTopicList,
            @NonNull RecyclerView rvSelectTopicTabCategory, @NonNull TextView searchCancel,
            @NonNull ImageView searchClear, @NonNull EditText searchEdit,
            @NonNull CustomLoadingView searchLoading, @NonNull RecyclerView searchRecycler,
            @NonNull SmartRefreshLayout searchRefresh, @NonNull CustomEmptyView selectEmpty,
            @NonNull RecyclerView selectRecycler, @NonNull SmartRefreshLayout selectRefresh) {
        this.rootView = rootView;
        this.cevTopicSearchEmpty = cevTopicSearchEmpty;
        this.cevTopicSelectEmpty = cevTopicSelectEmpty;
        this.close = close;
        this.createTopic = createTopic;
        this.llTopicSelectContainer = llTopicSelectContainer;
        this.llTopicSelectLocalContainer = llTopicSelectLocalContainer;
        this.rvLocalTopicList = rvLocalTopicList;
        this.rvSelectTopicTabCategory = rvSelectTopicTabCategory;
        this.searchCancel = searchCancel;
        this.searchClear = searchClear;
        this.searchEdit = searchEdit;
        this.searchLoading = searchLoading;
        this.searchRecycler = searchRecycler;
        this.searchRefresh = searchRefresh;
        this.selectEmpty = selectEmpty;
        this.selectRecycler = selectRecycler;
        this.selectRefresh = selectRefresh;
    }

    /**
     * Returns the same LinearLayout instance that bind received, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the root's layout_ attributes cannot be turned into LayoutParams, and the
     * result stays detached.
     */
    @NonNull
    public static ActivitySelectTopicTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectTopicTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false so that inflate returns the layout's own root; when attaching,
        // LayoutInflater would return the parent, which bind cannot use.
        View root = inflater.inflate(R.layout.activity_select_topic_tab, parent, false);
        // When requested, the root is added as the parent's last child only after inflation is
        // complete.
        if (attachToParent) {
            parent.addView(root);
        }
        // Errors from bind propagate unchanged, so inflate also throws NullPointerException for an
        // absent view.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a LinearLayout holding all seventeen ids below, whether or
     * not it came from inflate.
     */
    @NonNull
    public static ActivitySelectTopicTabBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Every null check breaks to the code after this block, skipping the constructor call; id
        // is written before each lookup so it names the failed one at that point.
        missingId: {
            id = R.id.cev_topic_search_empty;
            CustomEmptyView cevTopicSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (cevTopicSearchEmpty == null) {
                break missingId;
            }

            id = R.id.cev_topic_select_empty;
            CustomEmptyView cevTopicSelectEmpty = ViewBindings.findChildViewById(rootView, id);
            if (cevTopicSelectEmpty == null) {
                break missingId;
            }

            // Returning null ends the lookups at once, so views later in the order, such as
            // create_topic, are not checked.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.create_topic;
            LinearLayout createTopic = ViewBindings.findChildViewById(rootView, id);
            if (createTopic == null) {
                break missingId;
            }

            id = R.id.ll_topic_select_container;
            LinearLayout llTopicSelectContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopicSelectContainer == null) {
                break missingId;
            }

            id = R.id.ll_topic_select_local_container;
            LinearLayout llTopicSelectLocalContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopicSelectLocalContainer == null) {
                break missingId;
            }

            id = R.id.rv_local_topic_list;
            RecyclerView rvLocalTopicList = ViewBindings.findChildViewById(rootView, id);
            if (rvLocalTopicList == null) {
                break missingId;
            }

            id = R.id.rv_select_topic_tab_category;
            RecyclerView rvSelectTopicTabCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectTopicTabCategory == null) {
                break missingId;
            }

            id = R.id.search_cancel;
            TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_clear;
            ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.search_loading;
            CustomLoadingView searchLoading = ViewBindings.findChildViewById(rootView, id);
            if (searchLoading == null) {
                break missingId;
            }

            id = R.id.search_recycler;
            RecyclerView searchRecycler = ViewBindings.findChildViewById(rootView, id);
            if (searchRecycler == null) {
                break missingId;
            }

            id = R.id.search_refresh;
            SmartRefreshLayout searchRefresh = ViewBindings.findChildViewById(rootView, id);
            if (searchRefresh == null) {
                break missingId;
            }

            id = R.id.select_empty;
            CustomEmptyView selectEmpty = ViewBindings.findChildViewById(rootView, id);
            if (selectEmpty == null) {
                break missingId;
            }

            id = R.id.select_recycler;
            RecyclerView selectRecycler = ViewBindings.findChildViewById(rootView, id);
            if (selectRecycler == null) {
                break missingId;
            }

            // This lookup runs last, so its id is reported only when all sixteen earlier views
            // were found.
            id = R.id.select_refresh;
            SmartRefreshLayout selectRefresh = ViewBindings.findChildViewById(rootView, id);
            if (selectRefresh == null) {
                break missingId;
            }

            // Only reached after seventeen non-null lookups; the root cast can still throw
            // ClassCastException if the layout's top element is not a LinearLayout.
            return new ActivitySelectTopicTabBinding((LinearLayout) rootView, cevTopicSearchEmpty,
                cevTopicSelectEmpty, close, createTopic, llTopicSelectContainer,
                llTopicSelectLocalContainer, rvLocalTopicList, rvSelectTopicTabCategory,
                searchCancel, searchClear, searchEdit, searchLoading, searchRecycler, searchRefresh,
                selectEmpty, selectRecycler, selectRefresh);
        }
        // id holds the failed lookup's value; getResourceName converts it to a package:type/entry
        // string. If search_edit were absent, the message would end with id/search_edit.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown rather than null returned, so no caller ever holds a binding
        // with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
