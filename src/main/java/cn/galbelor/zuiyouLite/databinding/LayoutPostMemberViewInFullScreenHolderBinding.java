/*
 * Binds a LinearLayout-rooted member row, with avatar, nick, follow-status, live-column and
 * violation views, to typed fields. inflate creates the layout standalone, optionally adds it to a
 * parent, and passes the new root to bind. bind looks up eleven children by id in a fixed order,
 * takes container to be the root itself rather than a looked-up child, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarViewNew;
import cn.galbelor.zuiyouLite.widget.LiveColumnView;
import cn.galbelor.zuiyouLite.widget.NickViewSimple;
import cn.galbelor.zuiyouLite.widget.TextAndImageView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutPostMemberViewInFullScreenHolderBinding implements ViewBinding {
  /**
   * The same object as container; both fields point at the inflated root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarViewNew avatarNew;

  /**
   * Not a separate child: bind assigns the root itself here, so changes made through container
   * also affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView ct;

  @NonNull
  public final AppCompatImageView dotBetweenCtMover;

  @NonNull
  public final LiveColumnView liveColumnViewTest;

  @NonNull
  public final TextAndImageView llTai;

  @NonNull
  public final NickViewSimple nickViewSimple;

  @NonNull
  public final ImageView postViewHolderTvDot;

  @NonNull
  public final TextView postViewHolderTvFollowStatus;

  @NonNull
  public final LinearLayout violationContainer;

  @NonNull
  public final WebImageView violationIcon;

  @NonNull
  public final TextView violationTv;

  private LayoutPostMemberViewInFullScreenHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarViewNew avatarNew, @NonNull LinearLayout container, @NonNull TextView ct,
      @NonNull AppCompatImageView dotBetweenCtMover, @NonNull LiveColumnView liveColumnViewTest,
      @NonNull TextAndImageView llTai, @NonNull NickViewSimple nickViewSimple,
      @NonNull ImageView postViewHolderTvDot, @NonNull TextView postViewHolderTvFollowStatus,
      @NonNull LinearLayout violationContainer, @NonNull WebImageView violationIcon,
      @NonNull TextView violationTv) {
    this.rootView = rootView;
    this.avatarNew = avatarNew;
    this.container = container;
    this.ct = ct;
    this.dotBetweenCtMover = dotBetweenCtMover;
    this.liveColumnViewTest = liveColumnViewTest;
    this.llTai = llTai;
    this.nickViewSimple = nickViewSimple;
    this.postViewHolderTvDot = postViewHolderTvDot;
    this.postViewHolderTvFollowStatus = postViewHolderTvFollowStatus;
    this.violationContainer = violationContainer;
    this.violationIcon = violationIcon;
    this.violationTv = violationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root is
   * returned without them until it is added somewhere.
   */
  @NonNull
  public static LayoutPostMemberViewInFullScreenHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostMemberViewInFullScreenHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout parameters for the root;
    // when attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_post_member_view_in_full_screen_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a LinearLayout; if it is not, the cast for container throws
   * ClassCastException, but only after avatar_new has been found, since a missing avatar is
   * reported first.
   */
  @NonNull
  public static LayoutPostMemberViewInFullScreenHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break here lands on the error path with id still naming the lookup that failed.
    missingId: {
      id = R.id.avatar_new;
      AvatarViewNew avatarNew = ViewBindings.findChildViewById(rootView, id);
      if (avatarNew == null) {
        break missingId;
      }

      // Reuses the root as container instead of searching for it, so id is untouched and this step
      // can never be the one reported as missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ct;
      TextView ct = ViewBindings.findChildViewById(rootView, id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.dot_between_ct_mover;
      AppCompatImageView dotBetweenCtMover = ViewBindings.findChildViewById(rootView, id);
      if (dotBetweenCtMover == null) {
        break missingId;
      }

      id = R.id.live_column_view_test;
      LiveColumnView liveColumnViewTest = ViewBindings.findChildViewById(rootView, id);
      if (liveColumnViewTest == null) {
        break missingId;
      }

      id = R.id.ll_tai;
      TextAndImageView llTai = ViewBindings.findChildViewById(rootView, id);
      if (llTai == null) {
        break missingId;
      }

      id = R.id.nick_view_simple;
      NickViewSimple nickViewSimple = ViewBindings.findChildViewById(rootView, id);
      if (nickViewSimple == null) {
        break missingId;
      }

      id = R.id.post_view_holder_tv_dot;
      ImageView postViewHolderTvDot = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTvDot == null) {
        break missingId;
      }

      id = R.id.post_view_holder_tv_follow_status;
      TextView postViewHolderTvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (postViewHolderTvFollowStatus == null) {
        break missingId;
      }

      id = R.id.violation_container;
      LinearLayout violationContainer = ViewBindings.findChildViewById(rootView, id);
      if (violationContainer == null) {
        break missingId;
      }

      id = R.id.violation_icon;
      WebImageView violationIcon = ViewBindings.findChildViewById(rootView, id);
      if (violationIcon == null) {
        break missingId;
      }

      id = R.id.violation_tv;
      TextView violationTv = ViewBindings.findChildViewById(rootView, id);
      if (violationTv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts give the same object as
      // container.
      return new LayoutPostMemberViewInFullScreenHolderBinding((LinearLayout) rootView,
          avatarNew, container, ct, dotBetweenCtMover, liveColumnViewTest, llTai,
          nickViewSimple, postViewHolderTvDot, postViewHolderTvFollowStatus, violationContainer,
          violationIcon, violationTv);
    }
    // Example: if the layout lacks violation_tv, all ten earlier lookups succeed, id ends as
    // R.id.violation_tv, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
