/*
 * Binds fragment_recommend_audit, whose FrameLayout root holds a SmartRefreshLayout with a
 * SelsavikRefreshHeader, a RecyclerView, a CustomEmptyView, a tip TextView, and two LinearLayout
 * groups of TextViews. inflate builds the tree and calls bind. bind resolves eleven children by id
 * in a fixed order and takes the root itself as feedContainer. It then either throws with the
 * first absent id or passes all thirteen views to the private constructor. Callers reach every
 * view through public final fields and the root through getRoot.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;
import cn.galbelor.zuiyouLite.widget.animators.SelsavikRefreshHeader;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;
public final class FragmentRecommendAuditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout auditCountContainer;

  @NonNull
  public final TextView auditCountEd;

  @NonNull
  public final TextView auditCountIng;

  @NonNull
  public final LinearLayout auditSubmitContainer;

  @NonNull
  public final TextView auditSubmitContinue;

  @NonNull
  public final TextView auditSubmitFinish;

  /**
   * Same reference as rootView. bind sets it by casting the root, not through an id lookup.
   */
  @NonNull
  public final FrameLayout feedContainer;

  @NonNull
  public final TextView ivRefreshTip;

  @NonNull
  public final CustomEmptyView recommendEmptyView;

  @NonNull
  public final RecyclerView recommendPostList;

  @NonNull
  public final SmartRefreshLayout recommendRefreshLayout;

  @NonNull
  public final SelsavikRefreshHeader refreshHeader;

  /**
   * Takes the root plus twelve child views in field order. Only bind calls it, after all lookups
   * have succeeded.
   */
  private FragmentRecommendAuditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout auditCountContainer, @NonNull TextView auditCountEd,
      @NonNull TextView auditCountIng, @NonNull LinearLayout auditSubmitContainer,
      @NonNull TextView auditSubmitContinue, @NonNull TextView auditSubmitFinish,
      @NonNull FrameLayout feedContainer, @NonNull TextView ivRefreshTip,
      @NonNull CustomEmptyView recommendEmptyView, @NonNull RecyclerView recommendPostList,
      @NonNull SmartRefreshLayout recommendRefreshLayout,
      @NonNull SelsavikRefreshHeader refreshHeader) {
    this.rootView = rootView;
    this.auditCountContainer = auditCountContainer;
    this.auditCountEd = auditCountEd;
    this.auditCountIng = auditCountIng;
    this.auditSubmitContainer = auditSubmitContainer;
    this.auditSubmitContinue = auditSubmitContinue;
    this.auditSubmitFinish = auditSubmitFinish;
    this.feedContainer = feedContainer;
    this.ivRefreshTip = ivRefreshTip;
    this.recommendEmptyView = recommendEmptyView;
    this.recommendPostList = recommendPostList;
    this.recommendRefreshLayout = recommendRefreshLayout;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendAuditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the real attach happens by hand
    // below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_recommend_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendAuditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups follow field order. If both audit_submit_finish and recommend_post_list were
    // missing, the block would break at audit_submit_finish, and only that name would appear in
    // the exception.
    missingId: {
      id = R.id.audit_count_container;
      LinearLayout auditCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (auditCountContainer == null) {
        break missingId;
      }

      id = R.id.audit_count_ed;
      TextView auditCountEd = ViewBindings.findChildViewById(rootView, id);
      if (auditCountEd == null) {
        break missingId;
      }

      id = R.id.audit_count_ing;
      TextView auditCountIng = ViewBindings.findChildViewById(rootView, id);
      if (auditCountIng == null) {
        break missingId;
      }

      id = R.id.audit_submit_container;
      LinearLayout auditSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (auditSubmitContainer == null) {
        break missingId;
      }

      id = R.id.audit_submit_continue;
      TextView auditSubmitContinue = ViewBindings.findChildViewById(rootView, id);
      if (auditSubmitContinue == null) {
        break missingId;
      }

      id = R.id.audit_submit_finish;
      TextView auditSubmitFinish = ViewBindings.findChildViewById(rootView, id);
      if (auditSubmitFinish == null) {
        break missingId;
      }

      // Sits between lookups without touching id, so id still holds audit_submit_finish here. A
      // failed cast throws ClassCastException and never reaches the message code.
      FrameLayout feedContainer = (FrameLayout) rootView;

      id = R.id.iv_refresh_tip;
      TextView ivRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshTip == null) {
        break missingId;
      }

      id = R.id.recommend_empty_view;
      CustomEmptyView recommendEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (recommendEmptyView == null) {
        break missingId;
      }

      id = R.id.recommend_post_list;
      RecyclerView recommendPostList = ViewBindings.findChildViewById(rootView, id);
      if (recommendPostList == null) {
        break missingId;
      }

      id = R.id.recommend_refresh_layout;
      // A view with this id of another class fails with ClassCastException at this assignment, not
      // with the missing-view message; the same holds for each typed lookup.
      SmartRefreshLayout recommendRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendRefreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      // Here refresh_header must be a SelsavikRefreshHeader. FragmentRecommendVideoBinding binds
      // the same id as FeedRefreshHeader, so each layout decides the class.
      SelsavikRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object already held in
      // feedContainer.
      return new FragmentRecommendAuditBinding((FrameLayout) rootView, auditCountContainer,
          auditCountEd, auditCountIng, auditSubmitContainer, auditSubmitContinue,
          auditSubmitFinish, feedContainer, ivRefreshTip, recommendEmptyView, recommendPostList,
          recommendRefreshLayout, refreshHeader);
    }
    // Resolves the last id set before the break into its package:type/entry name. For example, a
    // missing recommend_empty_view is reported as id/recommend_empty_view after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
