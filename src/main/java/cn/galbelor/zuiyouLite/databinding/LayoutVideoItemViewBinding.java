/*
 * Binds layout_video_item_view: an AspectRatioFrameLayout root holding a duration TextView, a
 * frame View, a WebImageView and a selection ImageView. The inflate overloads build the tree and
 * call bind. bind first casts the root, which also becomes rootLayout, then looks up the four
 * children in order. It returns a full binding or throws a NullPointerException naming the first
 * id not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;
import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class LayoutVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout rootLayout;

  @NonNull
  public final TextView videoItemDuration;

  @NonNull
  public final View videoItemFrame;

  @NonNull
  public final WebImageView videoItemImg;

  @NonNull
  public final ImageView videoItemSelect;

  private LayoutVideoItemViewBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull AspectRatioFrameLayout rootLayout, @NonNull TextView videoItemDuration,
      @NonNull View videoItemFrame, @NonNull WebImageView videoItemImg,
      @NonNull ImageView videoItemSelect) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.videoItemDuration = videoItemDuration;
    this.videoItemFrame = videoItemFrame;
    this.videoItemImg = videoItemImg;
    this.videoItemSelect = videoItemSelect;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root is returned detached and lays out without parent-derived
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off and performed by the addView below only when asked, so a non-null
    // parent is then required.
    View root = inflater.inflate(R.layout.layout_video_item_view, parent, false);
    if (attachToParent) {
      // The view is added before binding, so a failed bind still leaves it inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoItemViewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any id is assigned. A root of the wrong type throws
      // ClassCastException here, and the missing-id path is never reached. rootLayout and the root
      // field end up as the same object.
      AspectRatioFrameLayout rootLayout = (AspectRatioFrameLayout) rootView;

      id = R.id.video_item_duration;
      TextView videoItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDuration == null) {
        break missingId;
      }

      id = R.id.video_item_frame;
      // This is typed as a plain View, so whatever view carries video_item_frame is accepted
      // without a cast.
      View videoItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoItemFrame == null) {
        break missingId;
      }

      id = R.id.video_item_img;
      WebImageView videoItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImg == null) {
        break missingId;
      }

      // Worked case: if the first three children exist and video_item_select does not, id is
      // R.id.video_item_select when the block exits. The message names that id.
      id = R.id.video_item_select;
      ImageView videoItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSelect == null) {
        break missingId;
      }

      return new LayoutVideoItemViewBinding((AspectRatioFrameLayout) rootView, rootLayout,
          videoItemDuration, videoItemFrame, videoItemImg, videoItemSelect);
    }
    // The name is in package:type/entry form and is looked up only when a child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
