/*
 * Gives the topic detail screen fourteen typed view references plus its FrameLayout root. inflate
 * creates the tree, bind finds each child by ID in a fixed order and fails on the first one that
 * is absent, and the private constructor stores the results. Children may sit at any depth,
 * because each lookup searches the whole subtree under every child of the root. Views nested
 * inside the app bar or coordinator layout are therefore found the same way as direct children.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicHeaderView;
import cn.galbelor.zuiyouLite.ui.topic.weight.TopicToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;
import cn.galbelor.zuiyouLite.widget.toolbar.CommonNavBar;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonNavBar emptyDetailToolBar;

  /**
   * Holds the stub itself. Once inflated, a ViewStub removes itself from the hierarchy, but this
   * field still points to the detached stub, not to the view that replaced it. Calling bind again
   * on such a tree no longer yields a ViewStub for like_hint and fails.
   */
  @NonNull
  public final ViewStub likeHint;

  @NonNull
  public final LinearLayout llDetailEmpty;

  @NonNull
  public final CommonRefreshHeader refreshHeader;

  @NonNull
  public final AppBarLayout topicCard;

  @NonNull
  public final CustomEmptyView topicDetailEmpty;

  @NonNull
  public final TopicHeaderView topicDetailHeaderView;

  @NonNull
  public final MagicIndicator topicDetailIndicator;

  @NonNull
  public final ImageView topicDetailPublish;

  @NonNull
  public final SmartRefreshLayout topicDetailRefreshLayout;

  @NonNull
  public final CoordinatorLayout topicDetailScrollView;

  @NonNull
  public final TopicToolbar topicDetailToolBar;

  @NonNull
  public final ViewPager2 topicDetailViewPager;

  @NonNull
  public final UploadView uploadView;

  /**
   * Each argument is stored in exactly one field. Adding or removing a view means changing the
   * fields, this parameter list, the lookups in bind and the constructor call in bind together.
   */
  private ActivityTopicDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CommonNavBar emptyDetailToolBar, @NonNull ViewStub likeHint,
      @NonNull LinearLayout llDetailEmpty, @NonNull CommonRefreshHeader refreshHeader,
      @NonNull AppBarLayout topicCard, @NonNull CustomEmptyView topicDetailEmpty,
      @NonNull TopicHeaderView topicDetailHeaderView, @NonNull MagicIndicator topicDetailIndicator,
      @NonNull ImageView topicDetailPublish, @NonNull SmartRefreshLayout topicDetailRefreshLayout,
      @NonNull CoordinatorLayout topicDetailScrollView, @NonNull TopicToolbar topicDetailToolBar,
      @NonNull ViewPager2 topicDetailViewPager, @NonNull UploadView uploadView) {
    this.rootView = rootView;
    this.emptyDetailToolBar = emptyDetailToolBar;
    this.likeHint = likeHint;
    this.llDetailEmpty = llDetailEmpty;
    this.refreshHeader = refreshHeader;
    this.topicCard = topicCard;
    this.topicDetailEmpty = topicDetailEmpty;
    this.topicDetailHeaderView = topicDetailHeaderView;
    this.topicDetailIndicator = topicDetailIndicator;
    this.topicDetailPublish = topicDetailPublish;
    this.topicDetailRefreshLayout = topicDetailRefreshLayout;
    this.topicDetailScrollView = topicDetailScrollView;
    this.topicDetailToolBar = topicDetailToolBar;
    this.topicDetailViewPager = topicDetailViewPager;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type narrows ViewBinding's View to FrameLayout, so callers get the root's own
    // type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so placing the returned root is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that the returned view is the layout's own
    // root; attaching inside inflate would return the parent instead. When a parent is given, it
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // Requires parent to be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Every break leaves this block with id set to the ID just tried, so the code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.empty_detail_tool_bar;
      // The lookup order decides which ID is reported when several are absent. If both
      // empty_detail_tool_bar and uploadView were missing, only empty_detail_tool_bar would appear
      // in the message.
      CommonNavBar emptyDetailToolBar = ViewBindings.findChildViewById(rootView, id);
      if (emptyDetailToolBar == null) {
        break missingId;
      }

      id = R.id.like_hint;
      ViewStub likeHint = ViewBindings.findChildViewById(rootView, id);
      if (likeHint == null) {
        break missingId;
      }

      id = R.id.ll_detail_empty;
      LinearLayout llDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llDetailEmpty == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CommonRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.topic_card;
      AppBarLayout topicCard = ViewBindings.findChildViewById(rootView, id);
      if (topicCard == null) {
        break missingId;
      }

      id = R.id.topic_detail_empty;
      CustomEmptyView topicDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailEmpty == null) {
        break missingId;
      }

      id = R.id.topic_detail_header_view;
      TopicHeaderView topicDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailHeaderView == null) {
        break missingId;
      }

      id = R.id.topic_detail_indicator;
      MagicIndicator topicDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailIndicator == null) {
        break missingId;
      }

      id = R.id.topic_detail_publish;
      // The found view is cast to ImageView on assignment, so any ImageView subclass is accepted,
      // while another view type throws ClassCastException.
      ImageView topicDetailPublish = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailPublish == null) {
        break missingId;
      }

      id = R.id.topic_detail_refresh_layout;
      SmartRefreshLayout topicDetailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topic_detail_scroll_view;
      CoordinatorLayout topicDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailScrollView == null) {
        break missingId;
      }

      id = R.id.topic_detail_tool_bar;
      TopicToolbar topicDetailToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailToolBar == null) {
        break missingId;
      }

      id = R.id.topic_detail_view_pager;
      ViewPager2 topicDetailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailViewPager == null) {
        break missingId;
      }

      id = R.id.uploadView;
      UploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws, even after every child has
      // been found.
      return new ActivityTopicDetailBinding((FrameLayout) rootView, emptyDetailToolBar, likeHint,
          llDetailEmpty, refreshHeader, topicCard, topicDetailEmpty, topicDetailHeaderView,
          topicDetailIndicator, topicDetailPublish, topicDetailRefreshLayout, topicDetailScrollView,
          topicDetailToolBar, topicDetailViewPager, uploadView);
    }
    // getResourceName turns the int into a readable name, such as package:id/topic_card when the
    // topic_card lookup failed, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
