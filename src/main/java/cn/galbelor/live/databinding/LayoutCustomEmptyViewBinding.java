/*
 * Binds the layout_custom_empty_view layout, whose LinearLayout root doubles as the emptyRootView
 * field. bind takes the root directly for that field, then looks up five children by id. It
 * returns a binding only if all are found and otherwise throws a NullPointerException naming the
 * missing id. inflate builds the tree and then defers to bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class LayoutCustomEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, since bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout emptyRootView;

  @NonNull
  public final View emptyViewHalfFun;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewInfo;

  @NonNull
  public final TextView emptyViewLogin;

  @NonNull
  public final View emptyViewMatchFun;

  private LayoutCustomEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRootView, @NonNull View emptyViewHalfFun,
      @NonNull ImageView emptyViewImage, @NonNull TextView emptyViewInfo,
      @NonNull TextView emptyViewLogin, @NonNull View emptyViewMatchFun) {
    this.rootView = rootView;
    this.emptyRootView = emptyRootView;
    this.emptyViewHalfFun = emptyViewHalfFun;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewInfo = emptyViewInfo;
    this.emptyViewLogin = emptyViewLogin;
    this.emptyViewMatchFun = emptyViewMatchFun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. The view is added
    // to the parent below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so it can never be the reported missing view. The cast throws
      // ClassCastException if the root is not a LinearLayout, before any child is searched.
      LinearLayout emptyRootView = (LinearLayout) rootView;

      id = R.id.empty_view_half_fun;
      View emptyViewHalfFun = rootView.findViewById(id);
      if (emptyViewHalfFun == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = rootView.findViewById(id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_info;
      TextView emptyViewInfo = rootView.findViewById(id);
      if (emptyViewInfo == null) {
        break missingId;
      }

      id = R.id.empty_view_login;
      TextView emptyViewLogin = rootView.findViewById(id);
      if (emptyViewLogin == null) {
        break missingId;
      }

      // This is the last lookup: if only empty_view_match_fun is absent, the four earlier views
      // are found and discarded, and the message names empty_view_match_fun.
      id = R.id.empty_view_match_fun;
      View emptyViewMatchFun = rootView.findViewById(id);
      if (emptyViewMatchFun == null) {
        break missingId;
      }

      return new LayoutCustomEmptyViewBinding((LinearLayout) rootView, emptyRootView,
          emptyViewHalfFun, emptyViewImage, emptyViewInfo, emptyViewLogin, emptyViewMatchFun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
