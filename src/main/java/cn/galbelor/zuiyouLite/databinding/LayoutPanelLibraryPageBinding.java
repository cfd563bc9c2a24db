/*
 * Binds a FrameLayout-rooted layout holding an empty-state view, a loading view, a RecyclerView
 * and a SmartRefreshLayout, and exposes all four as final fields. inflate builds the root and
 * passes it to bind. bind checks the children in a fixed order and throws, naming the first one it
 * cannot find, instead of producing a binding with a null view. findChildViewById searches each
 * child's whole subtree, so every field is found however deeply it is nested.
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

public final class LayoutPanelLibraryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView textLibraryPageEmpty;

  @NonNull
  public final EditLiteLoadingView textLibraryPageLoading;

  @NonNull
  public final RecyclerView textLibraryPageRecycler;

  @NonNull
  public final SmartRefreshLayout textLibraryPageRefresh;

  private LayoutPanelLibraryPageBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView textLibraryPageEmpty,
      @NonNull EditLiteLoadingView textLibraryPageLoading,
      @NonNull RecyclerView textLibraryPageRecycler,
      @NonNull SmartRefreshLayout textLibraryPageRefresh) {
    this.rootView = rootView;
    this.textLibraryPageEmpty = textLibraryPageEmpty;
    this.textLibraryPageLoading = textLibraryPageLoading;
    this.textLibraryPageRecycler = textLibraryPageRecycler;
    this.textLibraryPageRefresh = textLibraryPageRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static LayoutPanelLibraryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelLibraryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_library_page, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelLibraryPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order is empty, loading, recycler, refresh. For example, with both the recycler and
    // the refresh layout missing, id is R.id.text_library_page_recycler when the block exits.
    missingId: {
      id = R.id.text_library_page_empty;
      CustomEmptyView textLibraryPageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageEmpty == null) {
        break missingId;
      }

      id = R.id.text_library_page_loading;
      EditLiteLoadingView textLibraryPageLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageLoading == null) {
        break missingId;
      }

      id = R.id.text_library_page_recycler;
      RecyclerView textLibraryPageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageRecycler == null) {
        break missingId;
      }

      id = R.id.text_library_page_refresh;
      SmartRefreshLayout textLibraryPageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (textLibraryPageRefresh == null) {
        break missingId;
      }

      // All four views exist under rootView; the FrameLayout cast throws ClassCastException for a
      // root of another type.
      return new LayoutPanelLibraryPageBinding((FrameLayout) rootView, textLibraryPageEmpty,
          textLibraryPageLoading, textLibraryPageRecycler, textLibraryPageRefresh);
    }
    // getResourceName resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
