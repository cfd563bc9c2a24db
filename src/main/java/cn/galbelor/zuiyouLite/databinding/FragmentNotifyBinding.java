/*
 * Binds the fragment_notify layout, under a FrameLayout root, to four child views: an empty-state
 * view, a RecyclerView, a SmartRefreshLayout and a SelsavikRefreshHeader. inflate creates the tree
 * and passes it to bind, which finds each child by id and either builds the binding or throws
 * naming the first id it could not find.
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

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
/**
 * 通知页面
 */
public final class FragmentNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView customEmptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  /**
   * Looked up by its own id like any other child, so the layout must give the header the
   * refresh_header id, or binding fails.
   */
  @NonNull
  public final SelsavikRefreshHeader refreshHeader;

  private FragmentNotifyBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView customEmptyView, @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refresh, @NonNull SelsavikRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.customEmptyView = customEmptyView;
    this.recycler = recycler;
    this.refresh = refresh;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML are not applied to any container.
   */
  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after the inflater has only used parent to build layout params.
   */
  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, since the cast at the end throws ClassCastException otherwise,
   * and it is checked only after all four lookups succeed.
   */
  @NonNull
  public static FragmentNotifyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order sets which id is reported: with both the empty view and the header missing, the
      // message names custom_empty_view.
      id = R.id.custom_empty_view;
      CustomEmptyView customEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (customEmptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      return new FragmentNotifyBinding((FrameLayout) rootView, customEmptyView, recycler, refresh,
          refreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
