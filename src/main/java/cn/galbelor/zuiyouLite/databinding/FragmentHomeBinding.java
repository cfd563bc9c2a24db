/*
 * Binds the home screen layout: a FrameLayout root carrying an activity entrance image, a floating
 * icon, a tab indicator, a ViewPager2, a scroll listener view, a search icon, a status alert view
 * and a title bar. Callers either inflate, which creates the view tree and passes it to bind, or
 * call bind on an existing tree. bind checks eight children by id in a fixed order and throws on
 * the first one absent, so a returned instance has every field set.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import sg.selsavik.R;
import cn.galbelor.zuiyouLite.status.widget.StatusAlertView;
import cn.galbelor.zuiyouLite.widget.HomeFloatingIcon;
import cn.galbelor.zuiyouLite.widget.HomeScrollListenerView;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;
import cn.galbelor.zuiyouLite.widget.indicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageView activityEntrance;

  @NonNull
  public final HomeFloatingIcon floatingIcon;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout fragmentHomeRoot;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final HomeScrollListenerView scrollListener;

  @NonNull
  public final FrameLayout searchIcon;

  @NonNull
  public final StatusAlertView statusAlertView;

  @NonNull
  public final RelativeLayout titleWrap;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageView activityEntrance, @NonNull HomeFloatingIcon floatingIcon,
      @NonNull FrameLayout fragmentHomeRoot, @NonNull MagicIndicator indicator,
      @NonNull ViewPager2 pager, @NonNull HomeScrollListenerView scrollListener,
      @NonNull FrameLayout searchIcon, @NonNull StatusAlertView statusAlertView,
      @NonNull RelativeLayout titleWrap) {
    this.rootView = rootView;
    this.activityEntrance = activityEntrance;
    this.floatingIcon = floatingIcon;
    this.fragmentHomeRoot = fragmentHomeRoot;
    this.indicator = indicator;
    this.pager = pager;
    this.scrollListener = scrollListener;
    this.searchIcon = searchIcon;
    this.statusAlertView = statusAlertView;
    this.titleWrap = titleWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root the parent's layout params while
    // leaving the adding to the explicit addView below; a true attachToParent with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // When the labelled block exits by break, id still holds the last id assigned, which is the
    // one whose lookup returned null.
    int id;
    missingId: {
      id = R.id.activity_entrance;
      WebImageView activityEntrance = ViewBindings.findChildViewById(rootView, id);
      if (activityEntrance == null) {
        break missingId;
      }

      id = R.id.floating_icon;
      HomeFloatingIcon floatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (floatingIcon == null) {
        break missingId;
      }

      // The root is cast here, after two lookups, so a missing activity_entrance or floating_icon
      // is reported as a missing view before a root that is not a FrameLayout would throw
      // ClassCastException.
      FrameLayout fragmentHomeRoot = (FrameLayout) rootView;

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.scroll_listener;
      HomeScrollListenerView scrollListener = ViewBindings.findChildViewById(rootView, id);
      if (scrollListener == null) {
        break missingId;
      }

      id = R.id.search_icon;
      FrameLayout searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.status_alert_view;
      StatusAlertView statusAlertView = ViewBindings.findChildViewById(rootView, id);
      if (statusAlertView == null) {
        break missingId;
      }

      id = R.id.title_wrap;
      RelativeLayout titleWrap = ViewBindings.findChildViewById(rootView, id);
      if (titleWrap == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, activityEntrance, floatingIcon,
          fragmentHomeRoot, indicator, pager, scrollListener, searchIcon, statusAlertView,
          titleWrap);
    }
    // For example, if pager is absent the block breaks with id equal to R.id.pager, and the
    // message ends with that id's resource name, of the form package:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
