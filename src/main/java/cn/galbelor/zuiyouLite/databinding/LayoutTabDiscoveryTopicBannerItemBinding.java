/*
 * Gives typed access to the views of one inflated topic banner layout. Both inflate methods build
 * the view tree and pass its root to bind, which looks up six required child views by id and hands
 * them, with the root, to the private constructor. Every reference is set once and never changes,
 * so callers keep the returned object for as long as they use the views it wraps. bind stops at
 * the first id it cannot find and throws, so any object it returns has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sg.selsavik.R;

public final class LayoutTabDiscoveryTopicBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager discoveryBanner;

  @NonNull
  public final LinearLayout topicBannerContainer;

  @NonNull
  public final TextView topicSquareCategoriesName;

  @NonNull
  public final TextView topicSquareChange;

  @NonNull
  public final LinearLayout topicSquareChangeContainer;

  @NonNull
  public final ImageView topicSquareChangeLoading;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null
   * here.
   */
  private LayoutTabDiscoveryTopicBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager discoveryBanner, @NonNull LinearLayout topicBannerContainer,
      @NonNull TextView topicSquareCategoriesName, @NonNull TextView topicSquareChange,
      @NonNull LinearLayout topicSquareChangeContainer, @NonNull ImageView topicSquareChangeLoading) {
    this.rootView = rootView;
    this.discoveryBanner = discoveryBanner;
    this.topicBannerContainer = topicBannerContainer;
    this.topicSquareCategoriesName = topicSquareCategoriesName;
    this.topicSquareChange = topicSquareChange;
    this.topicSquareChangeContainer = topicSquareChangeContainer;
    this.topicSquareChangeLoading = topicSquareChangeLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabDiscoveryTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view; addView then attaches it only when asked. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_discovery_topic_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabDiscoveryTopicBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id holds
    // exactly the view that was missing. findChildViewById searches below rootView, never rootView
    // itself.
    missingId: {
      id = R.id.discovery_banner;
      ViewPager discoveryBanner = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBanner == null) {
        break missingId;
      }

      id = R.id.topic_banner_container;
      LinearLayout topicBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicBannerContainer == null) {
        break missingId;
      }

      id = R.id.topic_square_categories_name;
      TextView topicSquareCategoriesName = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareCategoriesName == null) {
        break missingId;
      }

      id = R.id.topic_square_change;
      TextView topicSquareChange = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareChange == null) {
        break missingId;
      }

      id = R.id.topic_square_change_container;
      LinearLayout topicSquareChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareChangeContainer == null) {
        break missingId;
      }

      id = R.id.topic_square_change_loading;
      ImageView topicSquareChangeLoading = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareChangeLoading == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new LayoutTabDiscoveryTopicBannerItemBinding((LinearLayout) rootView, discoveryBanner,
          topicBannerContainer, topicSquareCategoriesName, topicSquareChange,
          topicSquareChangeContainer, topicSquareChangeLoading);
    }
    // This is reached only through a break. getResourceName turns the failed id into a name of the
    // form package:id/entry for the message, and it throws its own exception if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
