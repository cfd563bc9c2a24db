/*
 * Binds the layout_status_detail_snap_guide layout. inflate creates the FrameLayout-rooted tree,
 * and bind looks up three required children: a plain View, a SimpleDraweeView and a TextView. If
 * one is absent, bind throws a NullPointerException that names the first missing id. The resulting
 * object only holds final references and does no work of its own.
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

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusDetailSnapGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View statusDetailSnapGuideBack;

  @NonNull
  public final SimpleDraweeView statusDetailSnapGuideImg;

  @NonNull
  public final TextView statusDetailSnapGuideInfo;

  private LayoutStatusDetailSnapGuideBinding(@NonNull FrameLayout rootView,
      @NonNull View statusDetailSnapGuideBack,
      @NonNull SimpleDraweeView statusDetailSnapGuideImg,
      @NonNull TextView statusDetailSnapGuideInfo) {
    this.rootView = rootView;
    this.statusDetailSnapGuideBack = statusDetailSnapGuideBack;
    this.statusDetailSnapGuideImg = statusDetailSnapGuideImg;
    this.statusDetailSnapGuideInfo = statusDetailSnapGuideInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailSnapGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailSnapGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_status_detail_snap_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailSnapGuideBinding bind(@NonNull View rootView) {
    int id;
    // Target of every failed lookup; leaving the block leaves id set to the view that was not
    // found, checked in the order back, img, info.
    missingId: {
      id = R.id.status_detail_snap_guide_back;
      View statusDetailSnapGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailSnapGuideBack == null) {
        break missingId;
      }

      id = R.id.status_detail_snap_guide_img;
      SimpleDraweeView statusDetailSnapGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailSnapGuideImg == null) {
        break missingId;
      }

      id = R.id.status_detail_snap_guide_info;
      TextView statusDetailSnapGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailSnapGuideInfo == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind is given a view of
      // another type.
      return new LayoutStatusDetailSnapGuideBinding((FrameLayout) rootView,
          statusDetailSnapGuideBack, statusDetailSnapGuideImg, statusDetailSnapGuideInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
