/*
 * Binds a dialog layout rooted in a RelativeLayout, exposing a description text, a title text and
 * cancel and confirm text views. inflate creates the tree, optionally attaches it to a parent, and
 * hands the root to bind. bind resolves the four children in order and throws an exception naming
 * the first id it cannot find. It casts the root only after every child has been found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PraiseDialogBinding implements ViewBinding {
  /**
   * Set from the view given to bind after casting, so bind must receive a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivDes;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView tvTitleText;

  private PraiseDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivDes,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.ivDes = ivDes;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitleText = tvTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PraiseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content with no parent, so the caller must place getRoot() into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the new root is returned detached; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.praise_dialog, parent, false);
    if (attachToParent) {
      // Explicit attachment when requested; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go iv_des, tv_cancel, tv_confirm, tv_title_text; id holds the current one so a
      // failure can be reported by name.
      id = R.id.iv_des;
      TextView ivDes = ViewBindings.findChildViewById(rootView, id);
      if (ivDes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // All four views were found, so the only remaining failure is a ClassCastException if the
      // root is not a RelativeLayout.
      return new PraiseDialogBinding((RelativeLayout) rootView, ivDes, tvCancel, tvConfirm,
          tvTitleText);
    }
    // For example, a layout lacking tv_confirm produces a message ending in id/tv_confirm after
    // iv_des and tv_cancel were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
