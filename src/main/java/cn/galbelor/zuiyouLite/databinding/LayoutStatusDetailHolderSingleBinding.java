/*
 * Binds the layout_status_detail_holder_single tree to one object holding final, typed references
 * to its nine required child views, among them an image view, its container and a loading view.
 * Inflating goes through inflate, which creates the tree and hands it to bind. Bind looks up each
 * child once, in a fixed order, and throws on the first one it cannot find. So a returned instance
 * never holds a null field, and callers read the views straight from its public fields.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.widget.ArcProgressView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;
import cn.galbelor.zuiyouLite.ui.preview.wight.SmoothScaleImageView;

import sg.selsavik.R;

public final class LayoutStatusDetailHolderSingleBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot. Its type is LinearLayout because bind casts the
   * supplied view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailSingleContent;

  @NonNull
  public final StatusDetailAnimLayout detailSingleDrag;

  @NonNull
  public final SmoothScaleImageView detailSingleImage;

  @NonNull
  public final FrameLayout detailSingleImageContainer;

  @NonNull
  public final ArcProgressView detailSingleLoading;

  @NonNull
  public final StatusDetailOperateView detailSingleOperateView;

  @NonNull
  public final View detailSingleShadowBottom;

  @NonNull
  public final View detailSingleShadowTop;

  @NonNull
  public final StatusDetailTopBar detailSingleTopBar;

  /**
   * Kept private so that construction goes through bind, the only place that checks each view
   * exists before storing it.
   */
  private LayoutStatusDetailHolderSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailSingleContent, @NonNull StatusDetailAnimLayout detailSingleDrag,
      @NonNull SmoothScaleImageView detailSingleImage,
      @NonNull FrameLayout detailSingleImageContainer, @NonNull ArcProgressView detailSingleLoading,
      @NonNull StatusDetailOperateView detailSingleOperateView,
      @NonNull View detailSingleShadowBottom, @NonNull View detailSingleShadowTop,
      @NonNull StatusDetailTopBar detailSingleTopBar) {
    this.rootView = rootView;
    this.detailSingleContent = detailSingleContent;
    this.detailSingleDrag = detailSingleDrag;
    this.detailSingleImage = detailSingleImage;
    this.detailSingleImageContainer = detailSingleImageContainer;
    this.detailSingleLoading = detailSingleLoading;
    this.detailSingleOperateView = detailSingleOperateView;
    this.detailSingleShadowBottom = detailSingleShadowBottom;
    this.detailSingleShadowTop = detailSingleShadowTop;
    this.detailSingleTopBar = detailSingleTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailHolderSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates with no parent and does not attach. Without a parent, the root's
    // layout attributes get no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailHolderSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing true there would make inflate
    // return the parent instead of the new root. Instead, parent supplies layout params only, and
    // addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_status_detail_holder_single, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the unbound root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailHolderSingleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works like a goto to the error path. Setting id before each lookup means
    // a break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.detail_single_content;
      // The search covers rootView's descendants at any depth, but not rootView itself. The found
      // view is cast to the declared widget type, so an ID reused on a different widget class
      // throws a ClassCastException rather than a null.
      TextView detailSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleContent == null) {
        break missingId;
      }

      id = R.id.detail_single_drag;
      StatusDetailAnimLayout detailSingleDrag = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleDrag == null) {
        break missingId;
      }

      id = R.id.detail_single_image;
      SmoothScaleImageView detailSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleImage == null) {
        break missingId;
      }

      id = R.id.detail_single_image_container;
      FrameLayout detailSingleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleImageContainer == null) {
        break missingId;
      }

      id = R.id.detail_single_loading;
      ArcProgressView detailSingleLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleLoading == null) {
        break missingId;
      }

      id = R.id.detail_single_operate_view;
      StatusDetailOperateView detailSingleOperateView = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleOperateView == null) {
        break missingId;
      }

      id = R.id.detail_single_shadow_bottom;
      View detailSingleShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleShadowBottom == null) {
        break missingId;
      }

      id = R.id.detail_single_shadow_top;
      View detailSingleShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleShadowTop == null) {
        break missingId;
      }

      id = R.id.detail_single_top_bar;
      StatusDetailTopBar detailSingleTopBar = ViewBindings.findChildViewById(rootView, id);
      if (detailSingleTopBar == null) {
        break missingId;
      }

      // All nine lookups succeeded if control gets here. The root cast fails with a
      // ClassCastException unless the layout's top element is a LinearLayout.
      return new LayoutStatusDetailHolderSingleBinding((LinearLayout) rootView,
          detailSingleContent, detailSingleDrag, detailSingleImage, detailSingleImageContainer,
          detailSingleLoading, detailSingleOperateView, detailSingleShadowBottom,
          detailSingleShadowTop, detailSingleTopBar);
    }
    // As a worked case, if detail_single_loading is the first view missing, the block exits with
    // id equal to R.id.detail_single_loading. getResourceName turns that into a
    // package:id/detail_single_loading name, appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
