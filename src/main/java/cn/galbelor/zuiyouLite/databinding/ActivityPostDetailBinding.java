/*
 * Binds the post detail screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_post_detail and hands its root to bind. bind looks up nine child views by id,
 * casts the root to FrameLayout and passes everything to the private constructor. A layout lacking
 * any of the ids makes bind throw instead of returning a partial binding, so every field of a
 * returned binding is set once and stays fixed.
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

import cn.galbelor.zuiyouLite.draft.UploadView;
import cn.galbelor.zuiyouLite.ui.detail.widget.DetailBottomBar;
import cn.galbelor.zuiyouLite.ui.detail.widget.DetailToolbar;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.CommonRefreshHeader;
import cn.galbelor.zuiyouLite.widget.publisher.CommentEditView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class ActivityPostDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView activityPostDetailEmpty;

  @NonNull
  public final DetailToolbar postDetailBar;

  @NonNull
  public final View postDetailBottomShadow;

  @NonNull
  public final CommentEditView postDetailEdit;

  @NonNull
  public final DetailBottomBar postDetailPublisher;

  @NonNull
  public final RecyclerView postDetailRecycler;

  @NonNull
  public final SmartRefreshLayout postDetailRefresh;

  @NonNull
  public final UploadView postDetailUploadView;

  @NonNull
  public final CommonRefreshHeader refreshHeader;

  private ActivityPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView activityPostDetailEmpty, @NonNull DetailToolbar postDetailBar,
      @NonNull View postDetailBottomShadow, @NonNull CommentEditView postDetailEdit,
      @NonNull DetailBottomBar postDetailPublisher, @NonNull RecyclerView postDetailRecycler,
      @NonNull SmartRefreshLayout postDetailRefresh, @NonNull UploadView postDetailUploadView,
      @NonNull CommonRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.activityPostDetailEmpty = activityPostDetailEmpty;
    this.postDetailBar = postDetailBar;
    this.postDetailBottomShadow = postDetailBottomShadow;
    this.postDetailEdit = postDetailEdit;
    this.postDetailPublisher = postDetailPublisher;
    this.postDetailRecycler = postDetailRecycler;
    this.postDetailRefresh = postDetailRefresh;
    this.postDetailUploadView = postDetailUploadView;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent, so the root gets no layout params
   * from a container and is left detached.
   */
  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root, and false so it
    // returns the layout root itself rather than parent; attaching happens separately below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required id fails at inflation time.
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids; rootView itself must be a FrameLayout, or
   * the cast below throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ActivityPostDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in a fixed order and stop at the first null, so if both post_detail_bar and
    // refresh_header are absent only post_detail_bar is reported; the lookup searches below
    // rootView and returns null instead of throwing.
    missingId: {
      id = R.id.activity_post_detail_empty;
      CustomEmptyView activityPostDetailEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityPostDetailEmpty == null) {
        break missingId;
      }

      id = R.id.post_detail_bar;
      DetailToolbar postDetailBar = ViewBindings.findChildViewById(rootView, id);
      if (postDetailBar == null) {
        break missingId;
      }

      id = R.id.post_detail_bottom_shadow;
      View postDetailBottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (postDetailBottomShadow == null) {
        break missingId;
      }

      id = R.id.post_detail_edit;
      CommentEditView postDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (postDetailEdit == null) {
        break missingId;
      }

      id = R.id.post_detail_publisher;
      DetailBottomBar postDetailPublisher = ViewBindings.findChildViewById(rootView, id);
      if (postDetailPublisher == null) {
        break missingId;
      }

      id = R.id.post_detail_recycler;
      RecyclerView postDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRecycler == null) {
        break missingId;
      }

      id = R.id.post_detail_refresh;
      SmartRefreshLayout postDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (postDetailRefresh == null) {
        break missingId;
      }

      id = R.id.post_detail_upload_view;
      UploadView postDetailUploadView = ViewBindings.findChildViewById(rootView, id);
      if (postDetailUploadView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      CommonRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityPostDetailBinding((FrameLayout) rootView, activityPostDetailEmpty,
          postDetailBar, postDetailBottomShadow, postDetailEdit, postDetailPublisher,
          postDetailRecycler, postDetailRefresh, postDetailUploadView, refreshHeader);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
