/*
 * Exposes the item_live_task layout's ConstraintLayout root and its four children, one icon and
 * three text views, as fields. Callers inflate through either overload, which both delegate to
 * bind, or call bind on a view they already hold; bind fails fast if any of the four IDs cannot be
 * found beneath the root.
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

public final class ItemLiveTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSignIcon;

  @NonNull
  public final TextView tvSignBtn;

  @NonNull
  public final TextView tvSignDesc;

  @NonNull
  public final TextView tvSignTitle;

  private ItemLiveTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSignIcon,
      @NonNull TextView tvSignBtn, @NonNull TextView tvSignDesc, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.ivSignIcon = ivSignIcon;
    this.tvSignBtn = tvSignBtn;
    this.tvSignDesc = tvSignDesc;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no layout parameters come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so bind receives the inflated layout root; when attachToParent is true
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_live_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTaskBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view ID.
    int id;
    missingId: {
      // Order of lookups fixes which ID is reported: iv_sign_icon, then tv_sign_btn, tv_sign_desc
      // and tv_sign_title.
      id = R.id.iv_sign_icon;
      ImageView ivSignIcon = rootView.findViewById(id);
      if (ivSignIcon == null) {
        break missingId;
      }

      id = R.id.tv_sign_btn;
      TextView tvSignBtn = rootView.findViewById(id);
      if (tvSignBtn == null) {
        break missingId;
      }

      id = R.id.tv_sign_desc;
      TextView tvSignDesc = rootView.findViewById(id);
      if (tvSignDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // All four views were found; the cast requires the root element of item_live_task to be a
      // ConstraintLayout.
      return new ItemLiveTaskBinding((ConstraintLayout) rootView, ivSignIcon, tvSignBtn, tvSignDesc,
          tvSignTitle);
    }
    // Resolves the failing numeric ID to its resource name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
