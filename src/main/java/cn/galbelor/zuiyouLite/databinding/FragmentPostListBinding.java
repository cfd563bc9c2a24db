/*
 * Binds the fragment_post_list layout, under a FrameLayout root, to three required children: a
 * CustomEmptyView, a RecyclerView and a SmartRefreshLayout. inflate creates the tree and passes it
 * to bind, which finds the children by id and builds the binding only when every one is present.
 * If one is missing, bind throws, naming the first id it could not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
/**
 * 帖子列表
 */
public final class FragmentPostListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Final and fixed at bind time. Showing or hiding the empty view is left to the caller.
   */
  @NonNull
  public final CustomEmptyView memberPostEmptyView;

  @NonNull
  public final RecyclerView memberPostRecyclerView;

  @NonNull
  public final SmartRefreshLayout memberPostRefreshLayout;

  private FragmentPostListBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView memberPostEmptyView,
      @NonNull RecyclerView memberPostRecyclerView,
      @NonNull SmartRefreshLayout memberPostRefreshLayout) {
    this.rootView = rootView;
    this.memberPostEmptyView = memberPostEmptyView;
    this.memberPostRecyclerView = memberPostRecyclerView;
    this.memberPostRefreshLayout = memberPostRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes are not applied to any container.
   */
  @NonNull
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly
   * after inflating with attachToRoot false.
   */
  @NonNull
  public static FragmentPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs the root to be a FrameLayout, and it is reached only after all three
   * lookups succeed.
   */
  @NonNull
  public static FragmentPostListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so if it is missing together with the list, the message names
      // member_post_empty_view.
      id = R.id.member_post_empty_view;
      CustomEmptyView memberPostEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (memberPostEmptyView == null) {
        break missingId;
      }

      id = R.id.member_post_recycler_view;
      RecyclerView memberPostRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPostRecyclerView == null) {
        break missingId;
      }

      id = R.id.member_post_refresh_layout;
      SmartRefreshLayout memberPostRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberPostRefreshLayout == null) {
        break missingId;
      }

      return new FragmentPostListBinding((FrameLayout) rootView, memberPostEmptyView,
          memberPostRecyclerView, memberPostRefreshLayout);
    }
    // Turns the int id into its package:type/entry name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
