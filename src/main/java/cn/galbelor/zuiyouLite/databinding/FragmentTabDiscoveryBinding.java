/*
 * Binds the fragment_tab_discovery layout by finding a CustomEmptyView, a
 * BetterGesturesRecyclerView, a SmartRefreshLayout, a SelsavikRefreshHeader, a LinearLayout and an
 * ImageView under a FrameLayout root. Both inflate overloads only produce the root view and pass
 * it to bind. bind resolves each view once and fails with a NullPointerException naming the first
 * id it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BetterGesturesRecyclerView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentTabDiscoveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView hotTopicEmptyView;

  @NonNull
  public final BetterGesturesRecyclerView hotTopicRecyclerView;

  @NonNull
  public final SmartRefreshLayout hotTopicRefreshLayout;

  @NonNull
  public final SelsavikRefreshHeader refreshHeader;

  /**
   * This is the same object as rootView, because bind fills it by casting rootView itself rather
   * than looking up an id. Callers can use it without going through getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView searchIcon;

  private FragmentTabDiscoveryBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView hotTopicEmptyView,
      @NonNull BetterGesturesRecyclerView hotTopicRecyclerView,
      @NonNull SmartRefreshLayout hotTopicRefreshLayout,
      @NonNull SelsavikRefreshHeader refreshHeader, @NonNull FrameLayout root,
      @NonNull LinearLayout searchContainer, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.hotTopicEmptyView = hotTopicEmptyView;
    this.hotTopicRecyclerView = hotTopicRecyclerView;
    this.hotTopicRefreshLayout = hotTopicRefreshLayout;
    this.refreshHeader = refreshHeader;
    this.root = root;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while parent
    // still shapes its layout params. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tab_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDiscoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first null lookup ends this block, and id still holds that view's id for the message
    // built below it.
    missingId: {
      id = R.id.hot_topic_empty_view;
      CustomEmptyView hotTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicEmptyView == null) {
        break missingId;
      }

      id = R.id.hot_topic_recycler_view;
      BetterGesturesRecyclerView hotTopicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_topic_refresh_layout;
      SmartRefreshLayout hotTopicRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicRefreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Unlike the other fields, this one is not looked up. The cast sits between the
      // refresh_header and search_container lookups, so a root that is not a FrameLayout throws
      // ClassCastException before search_container and search_icon are checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new FragmentTabDiscoveryBinding((FrameLayout) rootView, hotTopicEmptyView,
          hotTopicRecyclerView, hotTopicRefreshLayout, refreshHeader, root, searchContainer,
          searchIcon);
    }
    // id is the lookup that failed, e.g. R.id.search_icon when every earlier view was found.
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
