/*
 * Gives typed access to the views of the dialog_block_word layout through final fields. The
 * inflate overloads build the tree and pass its root to bind. bind finds nine children by id in
 * field order, casts each to its declared type and throws on the first one missing. The root must
 * be a ConstraintLayout. It is held both in the private field that getRoot returns and in the
 * public rootView field, so the two always refer to the same view.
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
import cn.galbelor.live.ui.views.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogBlockWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final EditText etBlock;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlockAdd;

  @NonNull
  public final ImageView ivBlockBg;

  @NonNull
  public final ImageView ivEditDelete;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This field is not found by id: bind fills it with the root view itself, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvWords;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only bind calls it. bind passes the root as both the first and
   * the ninth argument.
   */
  private DialogBlockWordBinding(@NonNull ConstraintLayout rootView_,
      @NonNull CustomEmptyView emptyView, @NonNull EditText etBlock, @NonNull ImageView ivBack,
      @NonNull ImageView ivBlockAdd, @NonNull ImageView ivBlockBg, @NonNull ImageView ivEditDelete,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvWords, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.emptyView = emptyView;
    this.etBlock = etBlock;
    this.ivBack = ivBack;
    this.ivBlockAdd = ivBlockAdd;
    this.ivBlockBg = ivBlockBg;
    this.ivEditDelete = ivEditDelete;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvWords = rvWords;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogBlockWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only serves to build fitting layout params here, because attach is false; the
    // actual add, if requested, follows.
    View root = inflater.inflate(R.layout.dialog_block_word, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the missing view's id, skipping the
    // constructor. Only the first absent view in this order is named.
    missingId: {
      id = R.id.empty_view;
      CustomEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.et_block;
      EditText etBlock = rootView.findViewById(id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_block_add;
      ImageView ivBlockAdd = rootView.findViewById(id);
      if (ivBlockAdd == null) {
        break missingId;
      }

      id = R.id.iv_block_bg;
      ImageView ivBlockBg = rootView.findViewById(id);
      if (ivBlockBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_delete;
      ImageView ivEditDelete = rootView.findViewById(id);
      if (ivEditDelete == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is taken here instead of being searched for. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, after seven lookups, without
      // changing id.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rv_words;
      RecyclerView rvWords = rootView.findViewById(id);
      if (rvWords == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups found a view. The root is cast again for
      // the first argument, so the first and ninth arguments are the same view.
      return new DialogBlockWordBinding((ConstraintLayout) rootView, emptyView, etBlock, ivBack,
          ivBlockAdd, ivBlockBg, ivEditDelete, refreshLayout, rootView_, rvWords, tvTitle);
    }
    // For example, if rv_words is absent, id still holds R.id.rv_words, and the message ends with
    // its package-qualified name, which ends in :id/rv_words.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
