/*
 * Binds the views of the activity_select_my_like_video layout, eight children under a LinearLayout
 * root, so callers read them as final fields instead of looking them up. Both inflate overloads
 * inflate the layout and hand the root to bind, which either returns a complete instance or throws
 * and names the first id it could not find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;
import cn.galbelor.zuiyouLite.ui.publish.media.SingleClickTextView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivitySelectMyLikeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomEmptyView emptyView;

  @NonNull
  public final SingleClickTextView next;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final JZVideoPlayerStandard videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final TextView videoSelectTitle;

  /**
   * Private, so bind is the only way in; bind passes each view only after checking that it is
   * non-null.
   */
  private ActivitySelectMyLikeVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull CustomEmptyView emptyView, @NonNull SingleClickTextView next,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull JZVideoPlayerStandard videoPlayer, @NonNull FrameLayout videoPlayerContainer,
      @NonNull TextView videoSelectTitle) {
    this.rootView = rootView;
    this.close = close;
    this.emptyView = emptyView;
    this.next = next;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.videoPlayer = videoPlayer;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoSelectTitle = videoSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no parent layout params and the caller
   * must place getRoot() itself.
   */
  @NonNull
  public static ActivitySelectMyLikeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMyLikeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while the addView below does the attaching. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_my_like_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMyLikeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order, and any miss breaks out to the throw below with id still
    // set to the missing view's id. Only the first missing id is reported: a layout lacking both
    // refresh_layout and video_player reports refresh_layout.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CustomEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.next;
      SingleClickTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.video_player;
      // Typed as JZVideoPlayerStandard, so a view of an unrelated class under this id fails with
      // ClassCastException at this assignment instead of reaching the null check.
      JZVideoPlayerStandard videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_select_title;
      TextView videoSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups pass; a root of another type
      // throws ClassCastException.
      return new ActivitySelectMyLikeVideoBinding((LinearLayout) rootView, close, emptyView, next,
          recyclerView, refreshLayout, videoPlayer, videoPlayerContainer, videoSelectTitle);
    }
    // getResourceName renders the failing id as its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
