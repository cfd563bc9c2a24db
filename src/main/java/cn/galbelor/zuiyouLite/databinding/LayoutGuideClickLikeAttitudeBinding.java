/*
 * Gives typed access to a FrameLayout layout with one text child. inflate turns the layout into
 * views and calls bind, which looks up that child. If the child is found, bind builds the binding;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutGuideClickLikeAttitudeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView attitudeGuideInfo;

  /**
   * Refers to the same object as rootView; bind gets it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout attitudeGuideRoot;

  private LayoutGuideClickLikeAttitudeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attitudeGuideInfo, @NonNull FrameLayout attitudeGuideRoot) {
    this.rootView = rootView;
    this.attitudeGuideInfo = attitudeGuideInfo;
    this.attitudeGuideRoot = attitudeGuideRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideClickLikeAttitudeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideClickLikeAttitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, which bind needs.
    // Attaching, when requested, happens afterward through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_click_like_attitude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideClickLikeAttitudeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.attitude_guide_info;
      TextView attitudeGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (attitudeGuideInfo == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById only searches below rootView and never
      // returns the root itself.
      FrameLayout attitudeGuideRoot = (FrameLayout) rootView;

      // rootView is passed twice, so getRoot and attitudeGuideRoot return one object. A root that
      // is not a FrameLayout has already thrown ClassCastException at the cast above.
      return new LayoutGuideClickLikeAttitudeBinding((FrameLayout) rootView, attitudeGuideInfo,
          attitudeGuideRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
