/*
 * Turns an inflated layout_status_detail_holder_multi tree into one object holding typed
 * references to its eight required child views. Both inflate overloads end in bind, and so does
 * code that already has the root view. Bind resolves each child once and stops at the first one it
 * cannot find, so an instance always has every field set. Callers then use the public final fields
 * and getRoot instead of calling findViewById again.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.widget.StatusDetailAnimLayout;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailOperateView;
import cn.galbelor.zuiyouLite.status.widget.StatusDetailTopBar;

import sg.selsavik.R;

public final class LayoutStatusDetailHolderMultiBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailMultiContent;

  @NonNull
  public final TextView detailMultiCount;

  @NonNull
  public final StatusDetailAnimLayout detailMultiDrag;

  @NonNull
  public final StatusDetailOperateView detailMultiOperateView;

  @NonNull
  public final RecyclerView detailMultiRecycle;

  @NonNull
  public final View detailMultiShadowBottom;

  @NonNull
  public final View detailMultiShadowTop;

  @NonNull
  public final StatusDetailTopBar detailMultiTopBar;

  /**
   * Private, so every instance comes from bind, which passes in only views it has already checked
   * for null.
   */
  private LayoutStatusDetailHolderMultiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailMultiContent, @NonNull TextView detailMultiCount,
      @NonNull StatusDetailAnimLayout detailMultiDrag,
      @NonNull StatusDetailOperateView detailMultiOperateView,
      @NonNull RecyclerView detailMultiRecycle, @NonNull View detailMultiShadowBottom,
      @NonNull View detailMultiShadowTop, @NonNull StatusDetailTopBar detailMultiTopBar) {
    this.rootView = rootView;
    this.detailMultiContent = detailMultiContent;
    this.detailMultiCount = detailMultiCount;
    this.detailMultiDrag = detailMultiDrag;
    this.detailMultiOperateView = detailMultiOperateView;
    this.detailMultiRecycle = detailMultiRecycle;
    this.detailMultiShadowBottom = detailMultiShadowBottom;
    this.detailMultiShadowTop = detailMultiShadowTop;
    this.detailMultiTopBar = detailMultiTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusDetailHolderMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container for the root. Use the
    // three-argument form when the root will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusDetailHolderMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The inflater then only uses parent to
    // build layout params and returns the inflated root, not the parent, so the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.layout_status_detail_holder_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusDetailHolderMultiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a null result breaks out of this labelled
    // block with id still naming the missing view. Lookups run in field order, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.detail_multi_content;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // cast to the declared type, so a view of the wrong class with this ID fails with a
      // ClassCastException here.
      TextView detailMultiContent = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiContent == null) {
        break missingId;
      }

      id = R.id.detail_multi_count;
      TextView detailMultiCount = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiCount == null) {
        break missingId;
      }

      id = R.id.detail_multi_drag;
      StatusDetailAnimLayout detailMultiDrag = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiDrag == null) {
        break missingId;
      }

      id = R.id.detail_multi_operate_view;
      StatusDetailOperateView detailMultiOperateView = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiOperateView == null) {
        break missingId;
      }

      id = R.id.detail_multi_recycle;
      RecyclerView detailMultiRecycle = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiRecycle == null) {
        break missingId;
      }

      id = R.id.detail_multi_shadow_bottom;
      View detailMultiShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiShadowBottom == null) {
        break missingId;
      }

      id = R.id.detail_multi_shadow_top;
      View detailMultiShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiShadowTop == null) {
        break missingId;
      }

      id = R.id.detail_multi_top_bar;
      StatusDetailTopBar detailMultiTopBar = ViewBindings.findChildViewById(rootView, id);
      if (detailMultiTopBar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutStatusDetailHolderMultiBinding((LinearLayout) rootView, detailMultiContent,
          detailMultiCount, detailMultiDrag, detailMultiOperateView, detailMultiRecycle,
          detailMultiShadowBottom, detailMultiShadowTop, detailMultiTopBar);
    }
    // This is reached only through a break. For example, if detail_multi_count is absent, id still
    // holds R.id.detail_multi_count, and getResourceName returns a name of the form
    // package:id/detail_multi_count for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
