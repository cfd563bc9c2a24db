/*
 * Binds the layout_status_detail_top_bar layout, whose FrameLayout root is also exposed as
 * statusDetailTopRoot. inflate builds the tree and calls bind, which searches for five required
 * children by id and reuses the root for the sixth reference. It then passes all of them to the
 * private constructor. A missing child ends bind with a NullPointerException naming that child's
 * resource.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusDetailTopBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView statusDetailTopAvatar;

  @NonNull
  public final ImageView statusDetailTopBack;

  @NonNull
  public final TextView statusDetailTopName;

  /**
   * Same object as the private rootView; both are set from the one rootView passed to bind.
   */
  @NonNull
  public final FrameLayout statusDetailTopRoot;

  @NonNull
  public final ImageView statusDetailTopStatus;

  @NonNull
  public final FrameLayout statusDetailTopStatusClick;

  private LayoutStatusDetailTopBarBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView statusDetailTopAvatar, @NonNull ImageView statusDetailTopBack,
      @NonNull TextView statusDetailTopName, @NonNull FrameLayout statusDetailTopRoot,
      @NonNull ImageView statusDetailTopStatus,
      @NonNull FrameLayout statusDetailTopStatusClick) {
    this.rootView = rootView;
    this.statusDetailTopAvatar = statusDetailTopAvatar;
    this.statusDetailTopBack = statusDetailTopBack;
    this.statusDetailTopName = statusDetailTopName;
    this.statusDetailTopRoot = statusDetailTopRoot;
    this.statusDetailTopStatus = statusDetailTopStatus;
    this.statusDetailTopStatusClick = statusDetailTopStatusClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root is returned; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_status_detail_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailTopBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is what the error message reports when a
    // lookup returns null.
    int id;
    missingId: {
      id = R.id.status_detail_top_avatar;
      SimpleDraweeView statusDetailTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailTopAvatar == null) {
        break missingId;
      }

      id = R.id.status_detail_top_back;
      ImageView statusDetailTopBack = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailTopBack == null) {
        break missingId;
      }

      id = R.id.status_detail_top_name;
      TextView statusDetailTopName = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailTopName == null) {
        break missingId;
      }

      // The root view itself carries the status_detail_top_root id.
      FrameLayout statusDetailTopRoot = (FrameLayout) rootView;

      // No lookup is made for the root's own id, since ViewBindings.findChildViewById searches
      // only below rootView. A root that is not a FrameLayout has already thrown
      // ClassCastException at the cast just above, before the status views are checked.
      id = R.id.status_detail_top_status;
      ImageView statusDetailTopStatus = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailTopStatus == null) {
        break missingId;
      }

      id = R.id.status_detail_top_status_click;
      FrameLayout statusDetailTopStatusClick = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailTopStatusClick == null) {
        break missingId;
      }

      // rootView is cast again to the same FrameLayout, once as the private root and once already
      // stored as statusDetailTopRoot, so both references point at one view.
      return new LayoutStatusDetailTopBarBinding((FrameLayout) rootView, statusDetailTopAvatar,
          statusDetailTopBack, statusDetailTopName, statusDetailTopRoot, statusDetailTopStatus,
          statusDetailTopStatusClick);
    }
    // Reached only after a break, with id naming the first of avatar, back, name, status or
    // status_click that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
