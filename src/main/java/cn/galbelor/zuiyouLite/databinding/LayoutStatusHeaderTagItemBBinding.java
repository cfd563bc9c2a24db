/*
 * Binds layout_status_header_tag_item_b: a FrameLayout root with two required SimpleDraweeViews.
 * bind finds them by id after either inflate overload creates the view.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutStatusHeaderTagItemBBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Paired with tagItemBSelect. Both are looked up under the same root, normal first.
   */
  @NonNull
  public final SimpleDraweeView tagItemBNormal;

  @NonNull
  public final SimpleDraweeView tagItemBSelect;

  private LayoutStatusHeaderTagItemBBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView tagItemBNormal, @NonNull SimpleDraweeView tagItemBSelect) {
    this.rootView = rootView;
    this.tagItemBNormal = tagItemBNormal;
    this.tagItemBSelect = tagItemBSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusHeaderTagItemBBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusHeaderTagItemBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the new FrameLayout as the returned view, which bind then casts.
    View root = inflater.inflate(R.layout.layout_status_header_tag_item_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusHeaderTagItemBBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tag_item_b_normal;
      SimpleDraweeView tagItemBNormal = ViewBindings.findChildViewById(rootView, id);
      if (tagItemBNormal == null) {
        break missingId;
      }

      // Reached only if the normal view was found. If both are missing, the error names
      // tag_item_b_normal instead.
      id = R.id.tag_item_b_select;
      SimpleDraweeView tagItemBSelect = ViewBindings.findChildViewById(rootView, id);
      if (tagItemBSelect == null) {
        break missingId;
      }

      // The cast comes after both lookups, so an absent child is reported before a wrong root type
      // would be.
      return new LayoutStatusHeaderTagItemBBinding((FrameLayout) rootView, tagItemBNormal,
          tagItemBSelect);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
