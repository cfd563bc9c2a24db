/*
 * Holds typed references to the views of the refresh-header layout, so callers can reach the
 * animation view and the frame without looking them up again. Both inflate overloads build the
 * layout detached and hand its root to bind. bind finds each required child by ID and builds the
 * holder, and it can also be called on a view that is already inflated. The root is cast to
 * RelativeLayout, so the layout's top element must be one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutFeedStatusRefresshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshAnim;

  @NonNull
  public final FrameLayout refreshCur;

  private LayoutFeedStatusRefresshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView refreshAnim, @NonNull FrameLayout refreshCur) {
    this.rootView = rootView;
    this.refreshAnim = refreshAnim;
    this.refreshCur = refreshCur;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedStatusRefresshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedStatusRefresshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while parent, when given, still supplies its layout
    // params; any attaching is done just after through addView.
    View root = inflater.inflate(R.layout.layout_feed_status_refressh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedStatusRefresshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the child that
    // was absent. For example, if refresh_anim is found but refresh_cur is not, id holds
    // refresh_cur and the message below reports that name.
    missingId: {
      id = R.id.refresh_anim;
      SimpleDraweeView refreshAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshAnim == null) {
        break missingId;
      }

      id = R.id.refresh_cur;
      FrameLayout refreshCur = ViewBindings.findChildViewById(rootView, id);
      if (refreshCur == null) {
        break missingId;
      }

      return new LayoutFeedStatusRefresshHeaderBinding((RelativeLayout) rootView, refreshAnim,
          refreshCur);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
