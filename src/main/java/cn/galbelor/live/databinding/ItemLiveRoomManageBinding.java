/*
 * Holds references to a ConstraintLayout root and ten children of the item_live_room_manage
 * layout: a barrier, a guideline, four ImageViews, two TextViews, a LiveMedalViewGroup and a
 * MediumBoldTextView. The inflate overloads create the layout and pass its root to bind, or a
 * caller passes an existing root to bind directly. bind finds each child by id in a fixed order
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first id not found. The layout helpers, the barrier and the guideline, are checked like the
 * visible views, so their absence also fails the bind.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.LiveMedalViewGroup;
import cn.galbelor.live.ui.widgets.MediumBoldTextView;

public final class ItemLiveRoomManageBinding implements ViewBinding {
  /**
   * The layout root. It is private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper. It is stored here because bind requires it to be present.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivLiveRoomManageAvatar;

  @NonNull
  public final TextView ivLiveRoomManageCancel;

  @NonNull
  public final TextView ivLiveRoomManageSetManager;

  @NonNull
  public final ImageView ivManagerBadge;

  @NonNull
  public final LiveMedalViewGroup llMedalContainer;

  @NonNull
  public final MediumBoldTextView tvLiveRoomManageName;

  /**
   * Private: the ten child references arrive already checked by bind and are stored as given.
   */
  private ItemLiveRoomManageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Guideline guideline, @NonNull ImageView ivFrame, @NonNull ImageView ivLevel,
      @NonNull ImageView ivLiveRoomManageAvatar, @NonNull TextView ivLiveRoomManageCancel,
      @NonNull TextView ivLiveRoomManageSetManager, @NonNull ImageView ivManagerBadge,
      @NonNull LiveMedalViewGroup llMedalContainer, @NonNull MediumBoldTextView tvLiveRoomManageName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.ivFrame = ivFrame;
    this.ivLevel = ivLevel;
    this.ivLiveRoomManageAvatar = ivLiveRoomManageAvatar;
    this.ivLiveRoomManageCancel = ivLiveRoomManageCancel;
    this.ivLiveRoomManageSetManager = ivLiveRoomManageSetManager;
    this.ivManagerBadge = ivManagerBadge;
    this.llMedalContainer = llMedalContainer;
    this.tvLiveRoomManageName = tvLiveRoomManageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and its parent-based
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater returns the layout root, not the parent. The parent, if
    // any, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.item_live_room_manage, parent, false);
    if (attachToParent) {
      // Attaching manually keeps the return value rooted at the layout. A true flag with a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomManageBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Before each findViewById the id is recorded, so after a break, id still names the view that
    // was absent. With ten checks in sequence, the earliest missing one wins. For example, if the
    // level icon and the medal container are both absent, the message names the level icon,
    // because it is looked up first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_live_room_manage_avatar;
      ImageView ivLiveRoomManageAvatar = rootView.findViewById(id);
      if (ivLiveRoomManageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live_room_manage_cancel;
      TextView ivLiveRoomManageCancel = rootView.findViewById(id);
      if (ivLiveRoomManageCancel == null) {
        break missingId;
      }

      id = R.id.iv_live_room_manage_set_manager;
      TextView ivLiveRoomManageSetManager = rootView.findViewById(id);
      if (ivLiveRoomManageSetManager == null) {
        break missingId;
      }

      id = R.id.iv_manager_badge;
      ImageView ivManagerBadge = rootView.findViewById(id);
      if (ivManagerBadge == null) {
        break missingId;
      }

      // The lookup assigns straight to LiveMedalViewGroup, so a view with this id of another type
      // throws ClassCastException rather than reaching the null check.
      id = R.id.ll_medal_container;
      LiveMedalViewGroup llMedalContainer = rootView.findViewById(id);
      if (llMedalContainer == null) {
        break missingId;
      }

      id = R.id.tv_live_room_manage_name;
      MediumBoldTextView tvLiveRoomManageName = rootView.findViewById(id);
      if (tvLiveRoomManageName == null) {
        break missingId;
      }

      // Reached only after all ten checks pass. The root must be a ConstraintLayout or the cast
      // throws.
      return new ItemLiveRoomManageBinding((ConstraintLayout) rootView, barrier, guideline, ivFrame,
          ivLevel, ivLiveRoomManageAvatar, ivLiveRoomManageCancel, ivLiveRoomManageSetManager,
          ivManagerBadge, llMedalContainer, tvLiveRoomManageName);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
