/*
 * Binds the post-recommendation notification row to its RelativeLayout root and four required
 * children: an avatar view, an images container, a description and a time label. The inflate
 * overloads load the layout and defer to bind. bind looks each child up by ID and throws with the
 * resource name of the first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;

import sg.selsavik.R;

public final class LayoutNotifyPostrecommendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeHolderAvaterView avatarsView;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final AppCompatTextView likeDes;

  @NonNull
  public final AppCompatTextView time;

  private LayoutNotifyPostrecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeHolderAvaterView avatarsView, @NonNull LinearLayout imagesContainer,
      @NonNull AppCompatTextView likeDes, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.avatarsView = avatarsView;
    this.imagesContainer = imagesContainer;
    this.likeDes = likeDes;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPostrecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPostrecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching is done separately below, so both attach
    // choices share the same path into bind.
    View root = inflater.inflate(R.layout.layout_notify_postrecommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPostrecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: avatars_view is
    // checked first and time last, and only the first failure is reported.
    missingId: {
      id = R.id.avatars_view;
      LikeHolderAvaterView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.images_container;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.like_des;
      AppCompatTextView likeDes = ViewBindings.findChildViewById(rootView, id);
      if (likeDes == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new LayoutNotifyPostrecommendItemBinding((RelativeLayout) rootView, avatarsView,
          imagesContainer, likeDes, time);
    }
    // getResourceName turns the int ID left in id back into its package:type/entry name, which
    // makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
