/*
 * Binds the frag_source_video_server_child layout, whose FrameLayout root holds an empty-state
 * view, a loading view, a RecyclerView and a SmartRefreshLayout. inflate creates the view tree and
 * passes its root to bind. bind finds the four children in a fixed order and either builds the
 * binding or throws a NullPointerException that names the first missing id. The returned object
 * keeps the root and the four children, so callers reach them through its fields instead of
 * repeated lookups.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragSourceVideoServerChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView sourceVideoChildEmpty;

  @NonNull
  public final EditLiteLoadingView sourceVideoChildLoading;

  @NonNull
  public final RecyclerView sourceVideoChildRecycler;

  @NonNull
  public final SmartRefreshLayout sourceVideoChildRefresh;

  private FragSourceVideoServerChildBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView sourceVideoChildEmpty,
      @NonNull EditLiteLoadingView sourceVideoChildLoading,
      @NonNull RecyclerView sourceVideoChildRecycler,
      @NonNull SmartRefreshLayout sourceVideoChildRefresh) {
    this.rootView = rootView;
    this.sourceVideoChildEmpty = sourceVideoChildEmpty;
    this.sourceVideoChildLoading = sourceVideoChildLoading;
    this.sourceVideoChildRecycler = sourceVideoChildRecycler;
    this.sourceVideoChildRefresh = sourceVideoChildRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSourceVideoServerChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSourceVideoServerChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_source_video_server_child, parent, false);
    // Attaching happens here rather than inside inflate so that bind still receives the inflated
    // root itself and not the parent; with attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSourceVideoServerChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order: if both the empty view and the loading view are absent, id
      // still holds source_video_child_empty when the break happens, so only that id is named.
      id = R.id.source_video_child_empty;
      CustomEmptyView sourceVideoChildEmpty = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoChildEmpty == null) {
        break missingId;
      }

      id = R.id.source_video_child_loading;
      EditLiteLoadingView sourceVideoChildLoading = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoChildLoading == null) {
        break missingId;
      }

      id = R.id.source_video_child_recycler;
      RecyclerView sourceVideoChildRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoChildRecycler == null) {
        break missingId;
      }

      id = R.id.source_video_child_refresh;
      SmartRefreshLayout sourceVideoChildRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sourceVideoChildRefresh == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragSourceVideoServerChildBinding((FrameLayout) rootView, sourceVideoChildEmpty,
          sourceVideoChildLoading, sourceVideoChildRecycler, sourceVideoChildRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
