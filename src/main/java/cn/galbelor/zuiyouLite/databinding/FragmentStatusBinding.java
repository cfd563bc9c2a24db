/*
 * Binds the fragment_status layout. Its FrameLayout root holds a SmartRefreshLayout with a refresh
 * header, a RecyclerView, header scroll and header views, an empty view, a media alert, a tip
 * TextView and two floating views. Both inflate overloads build the view tree and pass it to bind,
 * and bind can also be called on a view built elsewhere. bind checks ten child ids in a fixed
 * order and either returns a holder with every view set or throws a NullPointerException naming
 * the first id it could not find. feedContainer is not looked up at all, because it is the root
 * itself.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.detail.guide.FeedRefreshHeader;
import cn.galbelor.zuiyouLite.status.feed.MediaAlertView;
import cn.galbelor.zuiyouLite.status.other.StatusFeedFloatView;
import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.status.widget.alert.StatusFeedFloatTag;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view object as rootView, since bind takes it from the root instead of
   * searching for it by id.
   */
  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final CustomEmptyView fragStatusEmpty;

  @NonNull
  public final StatusFeedFloatTag fragStatusFloatTag;

  @NonNull
  public final StatusFeedFloatView fragStatusFloatView;

  @NonNull
  public final HeaderScrollView fragStatusHeaderScroll;

  @NonNull
  public final StatusHeaderView fragStatusHeaderView;

  @NonNull
  public final MediaAlertView fragStatusMediaAlert;

  @NonNull
  public final RecyclerView fragStatusRecycler;

  @NonNull
  public final SmartRefreshLayout fragStatusRefresh;

  @NonNull
  public final TextView fragStatusTip;

  @NonNull
  public final FeedRefreshHeader refreshHeader;

  private FragmentStatusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout feedContainer,
      @NonNull CustomEmptyView fragStatusEmpty, @NonNull StatusFeedFloatTag fragStatusFloatTag,
      @NonNull StatusFeedFloatView fragStatusFloatView,
      @NonNull HeaderScrollView fragStatusHeaderScroll,
      @NonNull StatusHeaderView fragStatusHeaderView, @NonNull MediaAlertView fragStatusMediaAlert,
      @NonNull RecyclerView fragStatusRecycler, @NonNull SmartRefreshLayout fragStatusRefresh,
      @NonNull TextView fragStatusTip, @NonNull FeedRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.fragStatusEmpty = fragStatusEmpty;
    this.fragStatusFloatTag = fragStatusFloatTag;
    this.fragStatusFloatView = fragStatusFloatView;
    this.fragStatusHeaderScroll = fragStatusHeaderScroll;
    this.fragStatusHeaderView = fragStatusHeaderView;
    this.fragStatusMediaAlert = fragStatusMediaAlert;
    this.fragStatusRecycler = fragStatusRecycler;
    this.fragStatusRefresh = fragStatusRefresh;
    this.fragStatusTip = fragStatusTip;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as the feed container. The cast throws ClassCastException when the
      // root is not a FrameLayout, before any child is looked up.
      FrameLayout feedContainer = (FrameLayout) rootView;

      // Each id is stored before its lookup so that a break leaves it pointing at the missing
      // view. For example, if the empty view is found but the float tag is absent, id equals
      // R.id.frag_status_float_tag when control leaves the block, and the message names that id.
      id = R.id.frag_status_empty;
      CustomEmptyView fragStatusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusEmpty == null) {
        break missingId;
      }

      id = R.id.frag_status_float_tag;
      StatusFeedFloatTag fragStatusFloatTag = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusFloatTag == null) {
        break missingId;
      }

      id = R.id.frag_status_float_view;
      StatusFeedFloatView fragStatusFloatView = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusFloatView == null) {
        break missingId;
      }

      id = R.id.frag_status_header_scroll;
      HeaderScrollView fragStatusHeaderScroll = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusHeaderScroll == null) {
        break missingId;
      }

      id = R.id.frag_status_header_view;
      StatusHeaderView fragStatusHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusHeaderView == null) {
        break missingId;
      }

      id = R.id.frag_status_media_alert;
      MediaAlertView fragStatusMediaAlert = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusMediaAlert == null) {
        break missingId;
      }

      id = R.id.frag_status_recycler;
      RecyclerView fragStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusRecycler == null) {
        break missingId;
      }

      id = R.id.frag_status_refresh;
      SmartRefreshLayout fragStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusRefresh == null) {
        break missingId;
      }

      id = R.id.frag_status_tip;
      TextView fragStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusTip == null) {
        break missingId;
      }

      // This is the last of the ten lookups; only when it also succeeds does control reach the
      // constructor call below.
      id = R.id.refresh_header;
      FeedRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside feedContainer, so both fields hold the
      // same FrameLayout.
      return new FragmentStatusBinding((FrameLayout) rootView, feedContainer, fragStatusEmpty,
          fragStatusFloatTag, fragStatusFloatView, fragStatusHeaderScroll, fragStatusHeaderView,
          fragStatusMediaAlert, fragStatusRecycler, fragStatusRefresh, fragStatusTip,
          refreshHeader);
    }
    // Resolves the failing id to its resource name so the exception message identifies the view;
    // no binding is returned in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
