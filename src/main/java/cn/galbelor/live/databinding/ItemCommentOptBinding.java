/*
 * Binds the item_comment_opt layout: inflate builds the tree and bind finds the count, opt and
 * opt_fake text views by id, then wraps them with the ConstraintLayout root in an immutable
 * holder.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemCommentOptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOpt;

  @NonNull
  public final TextView tvOptFake;

  /**
   * All three text views arrive non-null because bind only constructs after every lookup succeeds.
   */
  private ItemCommentOptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCount,
      @NonNull TextView tvOpt, @NonNull TextView tvOptFake) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvOpt = tvOpt;
    this.tvOptFake = tvOptFake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentOptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order tv_count, tv_opt, tv_opt_fake; if tv_opt is absent, tv_opt_fake is
      // never looked up and the message names tv_opt.
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_opt;
      TextView tvOpt = rootView.findViewById(id);
      if (tvOpt == null) {
        break missingId;
      }

      id = R.id.tv_opt_fake;
      TextView tvOptFake = rootView.findViewById(id);
      if (tvOptFake == null) {
        break missingId;
      }

      return new ItemCommentOptBinding((ConstraintLayout) rootView, tvCount, tvOpt, tvOptFake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
