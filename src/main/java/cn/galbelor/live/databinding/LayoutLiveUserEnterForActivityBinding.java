/*
 * Holds typed references to the views of a layout with a ConstraintLayout root: a second
 * ConstraintLayout, a background image, a background view, an avatar image and two text labels.
 * Callers get an instance from either inflate overload or from bind on an already inflated view.
 * Every path ends in bind, which looks up the six required views in declaration order and throws
 * if any is absent. The fields are final, so a new binding is needed for each inflated tree.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class LayoutLiveUserEnterForActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageContentBg;

  @NonNull
  public final TextView labelUserLiveRank;

  @NonNull
  public final TextView labelUserNameAndText;

  /**
   * This second ConstraintLayout is found anywhere under the root, because findViewById searches
   * the whole subtree. bind does not check whether it is a direct child or which views it
   * contains.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final View viewContentBg;

  @NonNull
  public final ImageView webpHead;

  private LayoutLiveUserEnterForActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageContentBg, @NonNull TextView labelUserLiveRank,
      @NonNull TextView labelUserNameAndText, @NonNull ConstraintLayout vgContent,
      @NonNull View viewContentBg, @NonNull ImageView webpHead) {
    this.rootView = rootView;
    this.imageContentBg = imageContentBg;
    this.labelUserLiveRank = labelUserLiveRank;
    this.labelUserNameAndText = labelUserNameAndText;
    this.vgContent = vgContent;
    this.viewContentBg = viewContentBg;
    this.webpHead = webpHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveUserEnterForActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes are ignored, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveUserEnterForActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. A supplied parent only shapes the layout
    // params, and attachToParent then triggers addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_live_user_enter_for_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveUserEnterForActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_content_bg;
      ImageView imageContentBg = rootView.findViewById(id);
      if (imageContentBg == null) {
        break missingId;
      }

      id = R.id.label_user_live_rank;
      TextView labelUserLiveRank = rootView.findViewById(id);
      if (labelUserLiveRank == null) {
        break missingId;
      }

      id = R.id.label_user_name_and_text;
      TextView labelUserNameAndText = rootView.findViewById(id);
      if (labelUserNameAndText == null) {
        break missingId;
      }

      id = R.id.vg_content;
      // The found view is assigned to the ConstraintLayout type. A view with this id but of
      // another class therefore fails with a ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout vgContent = rootView.findViewById(id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      View viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.webp_head;
      ImageView webpHead = rootView.findViewById(id);
      if (webpHead == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout for this cast to succeed.
      return new LayoutLiveUserEnterForActivityBinding((ConstraintLayout) rootView, imageContentBg,
          labelUserLiveRank, labelUserNameAndText, vgContent, viewContentBg, webpHead);
    }
    // If only webp_head is absent, the other five lookups succeed, then id is left as
    // R.id.webp_head and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
