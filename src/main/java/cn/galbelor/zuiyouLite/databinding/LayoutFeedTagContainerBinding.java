/*
 * Binds a tag-container layout that is inflated straight into a parent the caller supplies, with
 * no root of its own in the binding. inflate therefore requires a non-null parent, inflates into
 * it and binds the parent itself. As a result rootView is that parent, and the two tag views and
 * the divider are found among its children. bind throws with the resource name of the first
 * required child it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.FeedSelectTagView;

import sg.selsavik.R;
public final class LayoutFeedTagContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FeedSelectTagView feedTagImg;

  @NonNull
  public final FeedSelectTagView feedTagVideo;

  @NonNull
  public final View tabMiddleLine;

  private LayoutFeedTagContainerBinding(@NonNull View rootView,
      @NonNull FeedSelectTagView feedTagImg, @NonNull FeedSelectTagView feedTagVideo,
      @NonNull View tabMiddleLine) {
    this.rootView = rootView;
    this.feedTagImg = feedTagImg;
    this.feedTagVideo = feedTagVideo;
    this.tabMiddleLine = tabMiddleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedTagContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails at once with a named exception, since parent is both the attach
    // target and the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument overload attaches to parent because parent is non-null; its return value
    // is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_feed_tag_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedTagContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first, so the first failure leaves its ID
    // for the message after the block.
    missingId: {
      id = R.id.feed_tag_img;
      FeedSelectTagView feedTagImg = ViewBindings.findChildViewById(rootView, id);
      if (feedTagImg == null) {
        break missingId;
      }

      id = R.id.feed_tag_video;
      FeedSelectTagView feedTagVideo = ViewBindings.findChildViewById(rootView, id);
      if (feedTagVideo == null) {
        break missingId;
      }

      id = R.id.tab_middle_line;
      View tabMiddleLine = ViewBindings.findChildViewById(rootView, id);
      if (tabMiddleLine == null) {
        break missingId;
      }

      return new LayoutFeedTagContainerBinding(rootView, feedTagImg, feedTagVideo, tabMiddleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
