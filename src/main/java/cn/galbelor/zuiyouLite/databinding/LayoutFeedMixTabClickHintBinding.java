/*
 * Binds layout_feed_mix_tab_click_hint, a RelativeLayout root with left and right arrow
 * ImageViews. Unlike the arrows, the container field is not looked up by id: bind reuses the root
 * for it, so getRoot and feedMixTabHintContainer return the same object. inflate creates the tree
 * and passes it to bind, which throws NullPointerException naming the first arrow it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutFeedMixTabClickHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView feedMixTabArrowHintLeft;

  @NonNull
  public final ImageView feedMixTabArrowHintRight;

  @NonNull
  public final RelativeLayout feedMixTabHintContainer;

  private LayoutFeedMixTabClickHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedMixTabArrowHintLeft, @NonNull ImageView feedMixTabArrowHintRight,
      @NonNull RelativeLayout feedMixTabHintContainer) {
    this.rootView = rootView;
    this.feedMixTabArrowHintLeft = feedMixTabArrowHintLeft;
    this.feedMixTabArrowHintRight = feedMixTabArrowHintRight;
    this.feedMixTabHintContainer = feedMixTabHintContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedMixTabClickHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedMixTabClickHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params. The following addView
    // attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_feed_mix_tab_click_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedMixTabClickHintBinding bind(@NonNull View rootView) {
    int id;
    // Only the two arrows can trigger the break; the container step after them has no failure
    // branch, since the root is already given.
    missingId: {
      id = R.id.feed_mix_tab_arrow_hint_left;
      ImageView feedMixTabArrowHintLeft = ViewBindings.findChildViewById(rootView, id);
      if (feedMixTabArrowHintLeft == null) {
        break missingId;
      }

      id = R.id.feed_mix_tab_arrow_hint_right;
      ImageView feedMixTabArrowHintRight = ViewBindings.findChildViewById(rootView, id);
      if (feedMixTabArrowHintRight == null) {
        break missingId;
      }

      // The root view itself serves as the hint container.
      RelativeLayout feedMixTabHintContainer = (RelativeLayout) rootView;

      // Both casts of the root, here and for the container, yield one object. A root that is not a
      // RelativeLayout has already thrown ClassCastException above.
      return new LayoutFeedMixTabClickHintBinding((RelativeLayout) rootView,
          feedMixTabArrowHintLeft, feedMixTabArrowHintRight, feedMixTabHintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
