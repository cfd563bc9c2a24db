/*
 * Binds the fragment_status_new layout: a FrameLayout root that also serves as the feed container.
 * It holds an empty view, header scroll and header views, a media alert, a RecyclerView, a
 * SmartRefreshLayout with its refresh header, and a tip TextView. Views are obtained by inflating
 * through either inflate overload or by calling bind on an existing root. bind resolves eight ids
 * in a fixed order and either returns a holder with all views set or throws a NullPointerException
 * naming the first id not found.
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
import cn.galbelor.zuiyouLite.status.widget.StatusHeaderView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.headscroll.HeaderScrollView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentStatusNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final CustomEmptyView fragStatusEmpty;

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

  private FragmentStatusNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedContainer, @NonNull CustomEmptyView fragStatusEmpty,
      @NonNull HeaderScrollView fragStatusHeaderScroll,
      @NonNull StatusHeaderView fragStatusHeaderView, @NonNull MediaAlertView fragStatusMediaAlert,
      @NonNull RecyclerView fragStatusRecycler, @NonNull SmartRefreshLayout fragStatusRefresh,
      @NonNull TextView fragStatusTip, @NonNull FeedRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.fragStatusEmpty = fragStatusEmpty;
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
  public static FragmentStatusNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root for bind. Attaching is done
    // afterwards and throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_status_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout feedContainer = (FrameLayout) rootView;

      // Setting id ahead of each lookup lets the code after the block report the exact view that
      // failed. With frag_status_empty missing, the message names it and no other id is checked.
      id = R.id.frag_status_empty;
      CustomEmptyView fragStatusEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragStatusEmpty == null) {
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

      // Final check; the refresh header needs its own id somewhere beneath the root, independent
      // of the refresh layout found above.
      id = R.id.refresh_header;
      FeedRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // feedContainer and the cast root are the same object, so the binding stores the root twice
      // under two names.
      return new FragmentStatusNewBinding((FrameLayout) rootView, feedContainer, fragStatusEmpty,
          fragStatusHeaderScroll, fragStatusHeaderView, fragStatusMediaAlert, fragStatusRecycler,
          fragStatusRefresh, fragStatusTip, refreshHeader);
    }
    // Only reached by breaking out of the block; getResourceName turns the numeric id into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
