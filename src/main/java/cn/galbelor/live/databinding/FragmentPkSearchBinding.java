/*
 * Wraps the inflated fragment_pk_search layout so callers reach its nine child views through final
 * fields instead of repeated lookups. Either inflate overload produces the layout and hands the
 * root to bind, which resolves each required id once and builds the holder through the private
 * constructor. bind can also be called directly on a root that already exists. The fields are
 * fixed at construction and point at views inside the same tree that getRoot returns, so the
 * holder is not refreshed if views are later swapped out.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FragmentPkSearchBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecord;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivEditDelete;

    @NonNull
    public final RecyclerView rvRecord;

    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvSearchTitle;

    private FragmentPkSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecord, @NonNull EditText etSearch,
            @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEditDelete,
            @NonNull RecyclerView rvRecord, @NonNull RecyclerView rvSearchResult,
            @NonNull TextView tvRecord, @NonNull TextView tvSearchTitle) {
        this.rootView = rootView;
        this.clRecord = clRecord;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivEditDelete = ivEditDelete;
        this.rvRecord = rvRecord;
        this.rvSearchResult = rvSearchResult;
        this.tvRecord = tvRecord;
        this.tvSearchTitle = tvSearchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPkSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true, so the
        // parent still supplies layout params but the attach happens through addView below.
        // Passing true with a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_pk_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing id throws even though the view may
        // already sit in the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentPkSearchBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id still in "id".
        int id;
        // Lookups run in the listed order, so with several ids absent the error names only the
        // first one, for example cl_record before et_search.
        missingId: {
            id = R.id.cl_record;
            ConstraintLayout clRecord = rootView.findViewById(id);
            if (clRecord == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_edit_delete;
            ImageView ivEditDelete = rootView.findViewById(id);
            if (ivEditDelete == null) {
                break missingId;
            }

            id = R.id.rv_record;
            RecyclerView rvRecord = rootView.findViewById(id);
            if (rvRecord == null) {
                break missingId;
            }

            id = R.id.rv_search_result;
            RecyclerView rvSearchResult = rootView.findViewById(id);
            if (rvSearchResult == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_search_title;
            TextView tvSearchTitle = rootView.findViewById(id);
            if (tvSearchTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException after all nine lookups succeeded.
            return new FragmentPkSearchBinding((ConstraintLayout) rootView, clRecord, etSearch,
                    ivBack, ivDelete, ivEditDelete, rvRecord, rvSearchResult, tvRecord,
                    tvSearchTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
