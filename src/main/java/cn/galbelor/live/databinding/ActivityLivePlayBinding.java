/*
 * Binds the live play layout, whose top view is a LiveDrawerLayout that also fills the drawer
 * field. bind finds the slide-guide container, countdown, Lottie guide animation, drawer panel,
 * room container and room-switching list by id. If any of these is absent, it throws with the
 * missing id's name. Because the layout has a child with id root_view, the public rootView field
 * holds that child, while the actual root is kept in rootView_ and returned by getRoot.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.CountDownView;
import cn.galbelor.live.ui.views.LiveDrawer;
import cn.galbelor.live.ui.views.LiveDrawerLayout;
import cn.galbelor.live.ui.views.LivePlayRecyclerView;
import cn.galbelor.live.ui.views.LiveRoomContainer;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityLivePlayBinding implements ViewBinding {

  @NonNull
  private final LiveDrawerLayout rootView_;

  @NonNull
  public final ConstraintLayout clSlideGuideContainer;

  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final LiveDrawerLayout drawer;

  @NonNull
  public final LottieAnimationView lavDrawerSlideGuide;

  @NonNull
  public final LiveDrawer liveDrawer;

  /**
   * Found by R.id.root_view, not the layout root. Code needing the top view should use getRoot or
   * drawer.
   */
  @NonNull
  public final LiveRoomContainer rootView;

  @NonNull
  public final LivePlayRecyclerView viewPagerSwitchRoom;

  private ActivityLivePlayBinding(@NonNull LiveDrawerLayout rootView_,
      @NonNull ConstraintLayout clSlideGuideContainer, @NonNull CountDownView countDownView,
      @NonNull LiveDrawerLayout drawer, @NonNull LottieAnimationView lavDrawerSlideGuide,
      @NonNull LiveDrawer liveDrawer, @NonNull LiveRoomContainer rootView,
      @NonNull LivePlayRecyclerView viewPagerSwitchRoom) {
    this.rootView_ = rootView_;
    this.clSlideGuideContainer = clSlideGuideContainer;
    this.countDownView = countDownView;
    this.drawer = drawer;
    this.lavDrawerSlideGuide = lavDrawerSlideGuide;
    this.liveDrawer = liveDrawer;
    this.rootView = rootView;
    this.viewPagerSwitchRoom = viewPagerSwitchRoom;
  }

  @Override
  @NonNull
  public LiveDrawerLayout getRoot() {
    // Returns the same object as drawer, not the rootView field.
    return rootView_;
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_live_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the missing view; the
    // drawer step needs no id because it is not looked up.
    missingId: {
      id = R.id.cl_slide_guide_container;
      ConstraintLayout clSlideGuideContainer = rootView.findViewById(id);
      if (clSlideGuideContainer == null) {
        break missingId;
      }

      id = R.id.countDownView;
      CountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      // The root layout itself serves as the drawer.
      LiveDrawerLayout drawer = (LiveDrawerLayout) rootView;

      id = R.id.lav_drawer_slide_guide;
      LottieAnimationView lavDrawerSlideGuide = rootView.findViewById(id);
      if (lavDrawerSlideGuide == null) {
        break missingId;
      }

      id = R.id.live_drawer;
      LiveDrawer liveDrawer = rootView.findViewById(id);
      if (liveDrawer == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is named liveRoomContainer because the parameter already uses rootView; it is a
      // descendant found by id, distinct from the layout root.
      LiveRoomContainer liveRoomContainer = rootView.findViewById(id);
      if (liveRoomContainer == null) {
        break missingId;
      }

      id = R.id.view_pager_switch_room;
      LivePlayRecyclerView viewPagerSwitchRoom = rootView.findViewById(id);
      if (viewPagerSwitchRoom == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootView_ and once as drawer, so both fields refer
      // to one view.
      return new ActivityLivePlayBinding((LiveDrawerLayout) rootView, clSlideGuideContainer,
          countDownView, drawer, lavDrawerSlideGuide, liveDrawer, liveRoomContainer,
          viewPagerSwitchRoom);
    }
    // getResourceName turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
