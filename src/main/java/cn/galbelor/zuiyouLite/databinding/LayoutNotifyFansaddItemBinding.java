/*
 * Binds the fansadd notification row layout to typed fields. The inflate overloads build the tree
 * from layout_notify_fansadd_item and pass its root to bind. bind looks up seven required views,
 * among them a FollowButton and the wrap_img_data container, and hands them to the private
 * constructor. A binding is returned only when every lookup succeeds; otherwise bind throws and
 * names the first absent id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.ui.message.notifypager.widget.LikeHolderAvaterView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public final class LayoutNotifyFansaddItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to RelativeLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LikeHolderAvaterView avatarsView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final AppCompatTextView likeDes;

  @NonNull
  public final NickView nick;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final RelativeLayout wrapImgData;

  /**
   * Private, so the only route to an instance is bind, which has already rejected null views.
   */
  private LayoutNotifyFansaddItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeHolderAvaterView avatarsView, @NonNull RelativeLayout contentContainer,
      @NonNull FollowButton follow, @NonNull AppCompatTextView likeDes, @NonNull NickView nick,
      @NonNull AppCompatTextView time, @NonNull RelativeLayout wrapImgData) {
    this.rootView = rootView;
    this.avatarsView = avatarsView;
    this.contentContainer = contentContainer;
    this.follow = follow;
    this.likeDes = likeDes;
    this.nick = nick;
    this.time = time;
    this.wrapImgData = wrapImgData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyFansaddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyFansaddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off during inflation and done afterwards with addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_notify_fansadd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyFansaddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatars_view;
      LikeHolderAvaterView avatarsView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsView == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Order matters only for the error: with follow and time both absent, the exception names
      // follow because it is checked first.
      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.like_des;
      AppCompatTextView likeDes = ViewBindings.findChildViewById(rootView, id);
      if (likeDes == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wrap_img_data;
      RelativeLayout wrapImgData = ViewBindings.findChildViewById(rootView, id);
      if (wrapImgData == null) {
        break missingId;
      }

      // All seven lookups have succeeded by this point.
      return new LayoutNotifyFansaddItemBinding((RelativeLayout) rootView, avatarsView,
          contentContainer, follow, likeDes, nick, time, wrapImgData);
    }
    // Maps the int id back to a package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
