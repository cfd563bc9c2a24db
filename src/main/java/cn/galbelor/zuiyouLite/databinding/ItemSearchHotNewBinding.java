/*
 * Binds the item_search_hot_new layout: a LinearLayout root with two nested LinearLayouts
 * (bottom_line, root_click), three TextViews (content, ex, number) and an ImageView icon. bind
 * resolves all six by id in a fixed order and builds the binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first missing id. Both inflate overloads
 * pass through bind, so a layout lacking any of these ids cannot produce a binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ItemSearchHotNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLine;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView exView;

  @NonNull
  public final ImageView hotIconView;

  /**
   * Unlike root-named fields elsewhere in these bindings, rootClick is a separate child found by
   * id. It has to exist below the root, or bind fails.
   */
  @NonNull
  public final LinearLayout rootClick;

  @NonNull
  public final TextView tvNumView;

  private ItemSearchHotNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLine, @NonNull TextView contentView, @NonNull TextView exView,
      @NonNull ImageView hotIconView, @NonNull LinearLayout rootClick,
      @NonNull TextView tvNumView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentView = contentView;
    this.exView = exView;
    this.hotIconView = hotIconView;
    this.rootClick = rootClick;
    this.tvNumView = tvNumView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root rather than the parent.
    // Adding happens next, and only when requested; in that case the parent must not be null.
    View root = inflater.inflate(R.layout.item_search_hot_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotNewBinding bind(@NonNull View rootView) {
    // id starts unassigned. Every path to the error code passes through an assignment, which
    // Java's definite-assignment rule requires before id is read there.
    int id;
    missingId: {
      id = R.id.bottom_line;
      LinearLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ex_view;
      TextView exView = ViewBindings.findChildViewById(rootView, id);
      if (exView == null) {
        break missingId;
      }

      id = R.id.hot_icon_view;
      ImageView hotIconView = ViewBindings.findChildViewById(rootView, id);
      if (hotIconView == null) {
        break missingId;
      }

      id = R.id.root_click;
      LinearLayout rootClick = ViewBindings.findChildViewById(rootView, id);
      if (rootClick == null) {
        break missingId;
      }

      id = R.id.tv_num_view;
      TextView tvNumView = ViewBindings.findChildViewById(rootView, id);
      if (tvNumView == null) {
        break missingId;
      }

      return new ItemSearchHotNewBinding((LinearLayout) rootView, bottomLine, contentView, exView,
          hotIconView, rootClick, tvNumView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
