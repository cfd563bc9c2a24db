/*
 * Binds the UGC chat row layout and keeps its six child views as final fields. Its fields match
 * the tale binding, except that the title is a plain TextView. inflate builds the row and passes
 * its root to bind. bind looks each view up by id in a fixed order and stops with an exception at
 * the first one missing, so no binding exists with a null field.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.rich.LineSpaceExtraCompatTextView;

import sg.selsavik.R;

public final class ViewItemChatUgcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView avatar;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final LineSpaceExtraCompatTextView content;

  @NonNull
  public final WebImageView thumb;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after every argument has been found.
   */
  private ViewItemChatUgcBinding(@NonNull RelativeLayout rootView, @NonNull WebImageView avatar,
      @NonNull AvatarView avatarView, @NonNull LinearLayout clickArea,
      @NonNull LineSpaceExtraCompatTextView content, @NonNull WebImageView thumb,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.clickArea = clickArea;
    this.content = content;
    this.thumb = thumb;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChatUgcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no container layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChatUgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the row when the caller
    // asks.
    View root = inflater.inflate(R.layout.view_item_chat_ugc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChatUgcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order avatar, avatar_view, click_area, content, thumb, title decides which id is
    // reported when several views are missing, since only the first failure leaves the block.
    missingId: {
      id = R.id.avatar;
      WebImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.content;
      LineSpaceExtraCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.thumb;
      WebImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All six views resolved; the cast throws unless the inflated root is a RelativeLayout.
      return new ViewItemChatUgcBinding((RelativeLayout) rootView, avatar, avatarView, clickArea,
          content, thumb, title);
    }
    // Maps the failing id to its resource name, for example one ending in id/click_area when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
