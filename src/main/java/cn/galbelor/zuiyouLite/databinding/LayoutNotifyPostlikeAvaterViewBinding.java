/*
 * Binds the layout_notify_postlike_avater_view layout to typed fields: six AvatarView children and
 * two RelativeLayout groups named for two and three avatars. The inflate overloads create the tree
 * and pass its root to bind. bind requires all eight views to exist before calling the private
 * constructor, so each binding holds every one of them at once. If any is absent, bind throws and
 * names the first missing id in its lookup order.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;

import sg.selsavik.R;

public final class LayoutNotifyPostlikeAvaterViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avater1;

  @NonNull
  public final AvatarView avater2;

  @NonNull
  public final AvatarView avater31;

  @NonNull
  public final AvatarView avater32;

  @NonNull
  public final AvatarView avater33;

  @NonNull
  public final AvatarView oneAvater;

  @NonNull
  public final RelativeLayout threeAvaterView;

  @NonNull
  public final RelativeLayout twoAvaterView;

  /**
   * Private, reached only from bind once all eight lookups have returned non-null views.
   */
  private LayoutNotifyPostlikeAvaterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avater1, @NonNull AvatarView avater2, @NonNull AvatarView avater31,
      @NonNull AvatarView avater32, @NonNull AvatarView avater33, @NonNull AvatarView oneAvater,
      @NonNull RelativeLayout threeAvaterView, @NonNull RelativeLayout twoAvaterView) {
    this.rootView = rootView;
    this.avater1 = avater1;
    this.avater2 = avater2;
    this.avater31 = avater31;
    this.avater32 = avater32;
    this.avater33 = avater33;
    this.oneAvater = oneAvater;
    this.threeAvaterView = threeAvaterView;
    this.twoAvaterView = twoAvaterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyPostlikeAvaterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root stays detached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyPostlikeAvaterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done with addView afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_notify_postlike_avater_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyPostlikeAvaterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avater1;
      AvatarView avater1 = ViewBindings.findChildViewById(rootView, id);
      if (avater1 == null) {
        break missingId;
      }

      id = R.id.avater2;
      AvatarView avater2 = ViewBindings.findChildViewById(rootView, id);
      if (avater2 == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids, so avater_3_1 becomes avater31; the lookups
      // still use the underscored R.id names.
      id = R.id.avater_3_1;
      AvatarView avater31 = ViewBindings.findChildViewById(rootView, id);
      if (avater31 == null) {
        break missingId;
      }

      id = R.id.avater_3_2;
      AvatarView avater32 = ViewBindings.findChildViewById(rootView, id);
      if (avater32 == null) {
        break missingId;
      }

      id = R.id.avater_3_3;
      AvatarView avater33 = ViewBindings.findChildViewById(rootView, id);
      if (avater33 == null) {
        break missingId;
      }

      id = R.id.one_avater;
      AvatarView oneAvater = ViewBindings.findChildViewById(rootView, id);
      if (oneAvater == null) {
        break missingId;
      }

      // The two RelativeLayout groups are checked after all six avatars, so a layout missing both
      // avater1 and two_avater_view reports avater1.
      id = R.id.three_avater_view;
      RelativeLayout threeAvaterView = ViewBindings.findChildViewById(rootView, id);
      if (threeAvaterView == null) {
        break missingId;
      }

      id = R.id.two_avater_view;
      RelativeLayout twoAvaterView = ViewBindings.findChildViewById(rootView, id);
      if (twoAvaterView == null) {
        break missingId;
      }

      return new LayoutNotifyPostlikeAvaterViewBinding((RelativeLayout) rootView, avater1, avater2,
          avater31, avater32, avater33, oneAvater, threeAvaterView, twoAvaterView);
    }
    // Maps the numeric id to a package:id/entry name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
