/*
 * Binds the layout_detail_refresh_header layout, a FrameLayout root with a SimpleDraweeView and a
 * LinearLayout container: inflate builds the tree, and bind either returns both children or throws
 * naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutDetailRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView refreshAnim;

  @NonNull
  public final LinearLayout refreshFooterContainer;

  /**
   * Private, so only bind creates instances, after both children are found.
   */
  private LayoutDetailRefreshHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView refreshAnim, @NonNull LinearLayout refreshFooterContainer) {
    this.rootView = rootView;
    this.refreshAnim = refreshAnim;
    this.refreshFooterContainer = refreshFooterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the header root itself; attaching happens
    // below only when asked.
    View root = inflater.inflate(R.layout.layout_detail_refresh_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailRefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // refresh_anim is checked before refresh_footer_container, so when both are absent the message
    // names refresh_anim.
    missingId: {
      id = R.id.refresh_anim;
      SimpleDraweeView refreshAnim = ViewBindings.findChildViewById(rootView, id);
      if (refreshAnim == null) {
        break missingId;
      }

      id = R.id.refresh_footer_container;
      LinearLayout refreshFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooterContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new LayoutDetailRefreshHeaderBinding((FrameLayout) rootView, refreshAnim,
          refreshFooterContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
