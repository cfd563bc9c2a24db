/*
 * Exposes the eleven required children of the activity_downloading_task layout, under a
 * RelativeLayout root, as final fields, among them a CommonNavBar, a SwitchCompat, a RecyclerView
 * with its container and four LinearLayout sections. Both inflate overloads end in bind, which
 * searches for each child by id in field order and constructs the binding only when all are
 * present. The first absent child aborts construction with a NullPointerException whose message
 * carries that child's resource name, and a root of another type than RelativeLayout fails the
 * final cast.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import sg.selsavik.R;

public final class ActivityDownloadingTaskBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final AppCompatTextView downloadSetting;

  @NonNull
  public final LinearLayout emosiLinearLayout;

  @NonNull
  public final LinearLayout musikLinearLayout;

  @NonNull
  public final LinearLayout muslimLinearLayout;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewContainer;

  @NonNull
  public final LinearLayout resourceLinearLayout;

  @NonNull
  public final SwitchCompat switcher;

  /**
   * Private so instances come only from bind, which passes every view after its null check.
   */
  private ActivityDownloadingTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controlBar, @NonNull CustomEmptyView customEmptyView,
      @NonNull AppCompatTextView downloadSetting, @NonNull LinearLayout emosiLinearLayout,
      @NonNull LinearLayout musikLinearLayout, @NonNull LinearLayout muslimLinearLayout,
      @NonNull CommonNavBar navBar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout recyclerViewContainer, @NonNull LinearLayout resourceLinearLayout,
      @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.controlBar = controlBar;
    this.customEmptyView = customEmptyView;
    this.downloadSetting = downloadSetting;
    this.emosiLinearLayout = emosiLinearLayout;
    this.musikLinearLayout = musikLinearLayout;
    this.muslimLinearLayout = muslimLinearLayout;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.resourceLinearLayout = resourceLinearLayout;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the returned view is the layout root; attaching happens below
    // only on request and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_downloading_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With eleven lookups several could be missing at once, but only the first in this order is
    // reported, e.g. if both download_setting and switcher are absent the error names
    // download_setting.
    missingId: {
      id = R.id.control_bar;
      RelativeLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.custom_empty_view;
      CustomEmptyView customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.download_setting;
      AppCompatTextView downloadSetting = ViewBindings.findChildViewById(rootView, id);
      if (downloadSetting == null) {
        break missingId;
      }

      id = R.id.emosiLinearLayout;
      LinearLayout emosiLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emosiLinearLayout == null) {
        break missingId;
      }

      id = R.id.musikLinearLayout;
      LinearLayout musikLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (musikLinearLayout == null) {
        break missingId;
      }

      id = R.id.muslimLinearLayout;
      LinearLayout muslimLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (muslimLinearLayout == null) {
        break missingId;
      }

      // nav_bar is fetched as a CommonNavBar here; the assignment casts to that type, so a view
      // with this id of another class throws ClassCastException instead of being reported as
      // missing.
      id = R.id.nav_bar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_container;
      RelativeLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.resourceLinearLayout;
      LinearLayout resourceLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (resourceLinearLayout == null) {
        break missingId;
      }

      id = R.id.switcher;
      // Last lookup; reaching the return below means all eleven children were found.
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several adjacent parameters
      // share the LinearLayout or RelativeLayout type, so a swap would compile yet bind the wrong
      // views.
      return new ActivityDownloadingTaskBinding((RelativeLayout) rootView, controlBar,
          customEmptyView, downloadSetting, emosiLinearLayout, musikLinearLayout,
          muslimLinearLayout, navBar, recyclerView, recyclerViewContainer, resourceLinearLayout,
          switcher);
    }
    // The resource name is resolved through the root's Resources only on this failure path; id is
    // the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
