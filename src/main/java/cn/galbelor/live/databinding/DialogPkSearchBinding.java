/*
 * Binds the nine views of the dialog_pk_search layout to typed fields: a nested layout, a search
 * text field, three images, two RecyclerViews and two text views. inflate builds the tree and
 * passes its root to bind. bind resolves the ids in a fixed order, stops at the first one that is
 * absent, and otherwise wraps the views together with the root, which must be a ConstraintLayout.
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

public final class DialogPkSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id. It is a separate view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clRecord;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDelete;

  /**
   * rvRecord and rvSearchResult have the same type, so they are told apart only by their ids.
   */
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  private DialogPkSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecord, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivDelete, @NonNull RecyclerView rvRecord,
      @NonNull RecyclerView rvSearchResult, @NonNull TextView tvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRecord = clRecord;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivDelete = ivDelete;
    this.rvRecord = rvRecord;
    this.rvSearchResult = rvSearchResult;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's LayoutParams. The root is not attached at this
    // point.
    View root = inflater.inflate(R.layout.dialog_pk_search, parent, false);
    // This call needs a non-null parent; a true attachToParent with a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id in this order. For example, if et_search and tv_title are
   * both absent, only et_search is named, because tv_title is checked last.
   */
  @NonNull
  public static DialogPkSearchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the missing view's id in "id".
    int id;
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

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogPkSearchBinding((ConstraintLayout) rootView, clRecord, etSearch, ivBack,
          ivBg, ivDelete, rvRecord, rvSearchResult, tvRecord, tvTitle);
    }
    // After a break, id holds the failing resource id, which is turned into a name ending in, for
    // example, id/rv_search_result and thrown in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
