/*
 * Binds the activity_status_detail layout under a FrameLayout root. The views are a
 * pull-to-refresh container with its header, a RecyclerView, a download alert and two guide views.
 * inflate creates the tree, and bind resolves all six children in field order. A caller gets
 * either a binding whose fields are all non-null or a NullPointerException naming the first absent
 * id. The fields are plain references, and the binding adds no listeners and keeps no other state.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.detail.StatusDetailSnapGuide;
import cn.galbelor.zuiyouLite.status.detail.guide.DetailDownloadAlert;
import cn.galbelor.zuiyouLite.status.detail.guide.DetailRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

/**
 * Holds one reference per child with an id, plus the root. The root is private and reached through
 * getRoot.
 */
public final class ActivityStatusDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DetailRefreshHeader refreshHeader;

  @NonNull
  public final DetailDownloadAlert statusDetailDownloadAlert;

  @NonNull
  public final LinearLayout statusDetailGuideH;

  @NonNull
  public final StatusDetailSnapGuide statusDetailGuideV;

  @NonNull
  public final RecyclerView statusDetailRecycler;

  @NonNull
  public final SmartRefreshLayout statusDetailRefresh;

  private ActivityStatusDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DetailRefreshHeader refreshHeader,
      @NonNull DetailDownloadAlert statusDetailDownloadAlert,
      @NonNull LinearLayout statusDetailGuideH, @NonNull StatusDetailSnapGuide statusDetailGuideV,
      @NonNull RecyclerView statusDetailRecycler, @NonNull SmartRefreshLayout statusDetailRefresh) {
    this.rootView = rootView;
    this.refreshHeader = refreshHeader;
    this.statusDetailDownloadAlert = statusDetailDownloadAlert;
    this.statusDetailGuideH = statusDetailGuideH;
    this.statusDetailGuideV = statusDetailGuideV;
    this.statusDetailRecycler = statusDetailRecycler;
    this.statusDetailRefresh = statusDetailRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The tree is attached nowhere, so the caller must add
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatusDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the return value is the layout root rather than parent.
    // parent then serves only for layout params, unless attachToParent adds the root afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_status_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatusDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.refresh_header;
      DetailRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.status_detail_download_alert;
      DetailDownloadAlert statusDetailDownloadAlert = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailDownloadAlert == null) {
        break missingId;
      }

      id = R.id.status_detail_guide_h;
      LinearLayout statusDetailGuideH = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailGuideH == null) {
        break missingId;
      }

      id = R.id.status_detail_guide_v;
      StatusDetailSnapGuide statusDetailGuideV = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailGuideV == null) {
        break missingId;
      }

      id = R.id.status_detail_recycler;
      RecyclerView statusDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailRecycler == null) {
        break missingId;
      }

      id = R.id.status_detail_refresh;
      SmartRefreshLayout statusDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (statusDetailRefresh == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the inflated root to be a
      // FrameLayout.
      return new ActivityStatusDetailBinding((FrameLayout) rootView, refreshHeader,
          statusDetailDownloadAlert, statusDetailGuideH, statusDetailGuideV, statusDetailRecycler,
          statusDetailRefresh);
    }
    // For example, if status_detail_guide_v were absent, id would still hold
    // R.id.status_detail_guide_v. The message would end with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
