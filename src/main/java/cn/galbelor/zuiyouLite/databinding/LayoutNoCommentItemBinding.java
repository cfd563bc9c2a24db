/*
 * Binds a RelativeLayout root with a CustomEmptyView and a SmallLoadingProgressView from one
 * layout. inflate builds the layout, optionally attaches it and passes the root to bind, which
 * throws naming the first id it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.progress.SmallLoadingProgressView;

import sg.selsavik.R;

public final class LayoutNoCommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final SmallLoadingProgressView progressLoading;

  private LayoutNoCommentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEmptyView customEmptyView,
      @NonNull SmallLoadingProgressView progressLoading) {
    this.rootView = rootView;
    this.customEmptyView = customEmptyView;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its own layout attributes are not
    // applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params. Attaching happens through
    // addView below, which keeps root the inflated view. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_no_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoCommentItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // custom_empty_view is looked up before progress_loading, so when both are missing only
    // custom_empty_view is reported.
    missingId: {
      id = R.id.custom_empty_view;
      CustomEmptyView customEmptyView = rootView.findViewById(id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      SmallLoadingProgressView progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root other than a RelativeLayout throws
      // ClassCastException at this cast.
      return new LayoutNoCommentItemBinding((RelativeLayout) rootView, customEmptyView,
          progressLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
