/*
 * Gives typed access to layout_live_floating_stream: a FrameLayout root holding a UnTouchCardView
 * and an ImageView. Callers either inflate, which builds the tree and delegates to bind, or bind
 * an existing tree. bind requires both children and returns them together with the root.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.widget.UnTouchCardView;

/**
 * Instances are made only by bind, since the constructor is private, so every instance holds
 * non-null references to all three views.
 */
public final class LayoutLiveFloatingStreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UnTouchCardView flStreamContainer;

  @NonNull
  public final ImageView ivCloseFloating;

  private LayoutLiveFloatingStreamBinding(@NonNull FrameLayout rootView,
      @NonNull UnTouchCardView flStreamContainer, @NonNull ImageView ivCloseFloating) {
    this.rootView = rootView;
    this.flStreamContainer = flStreamContainer;
    this.ivCloseFloating = ivCloseFloating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFloatingStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFloatingStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only provides layout parameters. The addView
    // below attaches it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_floating_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFloatingStreamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_stream_container;
      UnTouchCardView flStreamContainer = rootView.findViewById(id);
      if (flStreamContainer == null) {
        break missingId;
      }

      id = R.id.iv_close_floating;
      ImageView ivCloseFloating = rootView.findViewById(id);
      if (ivCloseFloating == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root is cast to FrameLayout without a check.
      return new LayoutLiveFloatingStreamBinding((FrameLayout) rootView, flStreamContainer,
          ivCloseFloating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
