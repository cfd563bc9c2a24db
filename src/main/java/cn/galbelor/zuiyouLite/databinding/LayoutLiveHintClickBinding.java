/*
 * Binds the live hint click layout, exposing its Lottie view as liveIntoClick under a
 * RelativeLayout root. inflate creates the views without attaching, optionally adds the root to
 * the parent, and then calls bind. bind resolves the single child by id or throws a
 * NullPointerException naming it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.lottie.LottieAnimationExView;

import sg.selsavik.R;
public final class LayoutLiveHintClickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationExView liveIntoClick;

  private LayoutLiveHintClickBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationExView liveIntoClick) {
    this.rootView = rootView;
    this.liveIntoClick = liveIntoClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveHintClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveHintClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_hint_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveHintClickBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view is reported by resource name.
    int id;
    missingId: {
      id = R.id.live_into_click;
      LottieAnimationExView liveIntoClick = ViewBindings.findChildViewById(rootView, id);
      if (liveIntoClick == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the child
      // lookup has already succeeded.
      return new LayoutLiveHintClickBinding((RelativeLayout) rootView, liveIntoClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
