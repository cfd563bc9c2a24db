/*
 * Binds the activity_discover_friend layout so callers reach its ten named children through final
 * fields. Both inflate overloads funnel into bind, which fetches each child by id in a fixed order
 * and passes them to the private constructor, so an instance exists only for a complete view tree.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.ZYLiteRefreshMaterialHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityDiscoverFriendBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type narrows the interface's
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView editCancelView;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout editTextLinearLayout;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZYLiteRefreshMaterialHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ActivityDiscoverFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView editCancelView, @NonNull ImageView editClear, @NonNull EditText editText,
      @NonNull LinearLayout editTextLinearLayout, @NonNull CustomEmptyView emptyView,
      @NonNull RelativeLayout navBar, @NonNull RecyclerView recyclerView,
      @NonNull ZYLiteRefreshMaterialHeader refreshHeader,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.back = back;
    this.editCancelView = editCancelView;
    this.editClear = editClear;
    this.editText = editText;
    this.editTextLinearLayout = editTextLinearLayout;
    this.emptyView = emptyView;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false: the view comes back detached, and with no parent
    // the layout root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false so LayoutInflater returns the layout's own root rather
    // than the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_discover_friend, parent, false);
    // Attaching is done by hand instead, which requires a non-null parent whenever attachToParent
    // is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing on
    // the throw below with id still holding the resource that was not found.
    missingId: {
      id = R.id.back;
      // The generic lookup casts on assignment, so a view with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.editCancelView;
      TextView editCancelView = ViewBindings.findChildViewById(rootView, id);
      if (editCancelView == null) {
        break missingId;
      }

      id = R.id.editClear;
      ImageView editClear = ViewBindings.findChildViewById(rootView, id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextLinearLayout;
      LinearLayout editTextLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLinearLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      RelativeLayout navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ZYLiteRefreshMaterialHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the inflated root is a
      // LinearLayout, and a different root type throws ClassCastException here.
      return new ActivityDiscoverFriendBinding((LinearLayout) rootView, back, editCancelView,
          editClear, editText, editTextLinearLayout, emptyView, navBar, recyclerView, refreshHeader,
          smartRefreshLayout);
    }
    // Example: if back and editCancelView exist but editClear does not, id equals R.id.editClear
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
