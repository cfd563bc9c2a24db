/*
 * Binds the image and text views of the ultra layout, using a caller-supplied parent as the root.
 * inflate attaches the layout to that parent and hands the parent to bind. bind finds both views
 * by id among its descendants or throws an exception naming the first missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutMemberUltraBinding implements ViewBinding {
  /**
   * Declared as plain View because bind accepts any container. After inflate it is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTrans;

  @NonNull
  public final TextView tvTrans;

  private LayoutMemberUltraBinding(@NonNull View rootView, @NonNull ImageView ivTrans,
      @NonNull TextView tvTrans) {
    this.rootView = rootView;
    this.ivTrans = ivTrans;
    this.tvTrans = tvTrans;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberUltraBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it receives the layout and becomes the root, so null fails
    // here with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. bind then searches that parent, so
    // sibling views already in it are searched too.
    inflater.inflate(R.layout.layout_member_ultra, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMemberUltraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_trans;
      ImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      // Reached only after both ids resolved, in the order ivTrans then tvTrans.
      return new LayoutMemberUltraBinding(rootView, ivTrans, tvTrans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
