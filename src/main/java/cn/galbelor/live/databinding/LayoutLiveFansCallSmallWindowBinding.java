/*
 * Gives typed access to the two required views of layout_live_fans_call_small_window: a
 * UnTouchCardView and a PlaySurfaceLayout under a FrameLayout root. The inflate overloads create
 * the tree and delegate to bind. bind resolves both children in turn and either returns a binding
 * holding them or throws.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.room.widget.PlaySurfaceLayout;
import cn.galbelor.live.room.widget.UnTouchCardView;

public final class LayoutLiveFansCallSmallWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UnTouchCardView flStreamContainer;

  @NonNull
  public final PlaySurfaceLayout layoutFansCallPlaySurface;

  private LayoutLiveFansCallSmallWindowBinding(@NonNull FrameLayout rootView,
      @NonNull UnTouchCardView flStreamContainer,
      @NonNull PlaySurfaceLayout layoutFansCallPlaySurface) {
    this.rootView = rootView;
    this.flStreamContainer = flStreamContainer;
    this.layoutFansCallPlaySurface = layoutFansCallPlaySurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveFansCallSmallWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveFansCallSmallWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the parent only shapes layout parameters here.
    View root = inflater.inflate(R.layout.layout_live_fans_call_small_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveFansCallSmallWindowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. id is reassigned
    // before every lookup, so it always holds the ID that was just tried.
    missingId: {
      id = R.id.fl_stream_container;
      UnTouchCardView flStreamContainer = rootView.findViewById(id);
      if (flStreamContainer == null) {
        break missingId;
      }

      id = R.id.layout_fans_call_play_surface;
      PlaySurfaceLayout layoutFansCallPlaySurface = rootView.findViewById(id);
      if (layoutFansCallPlaySurface == null) {
        break missingId;
      }

      return new LayoutLiveFansCallSmallWindowBinding((FrameLayout) rootView, flStreamContainer,
          layoutFansCallPlaySurface);
    }
    // For example, if fl_stream_container is found but layout_fans_call_play_surface is not, id
    // still holds the latter, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
