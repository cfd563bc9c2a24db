/*
 * Holds typed references to the views of the layout_detail_comment_image_local layout: a cover
 * image, a play icon, a shadow view, a time text and the root FrameLayout. inflate builds the
 * layout and hands it to bind, which finds four child views by ID in order and, only if all are
 * present, builds the binding; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutDetailCommentImageLocalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView detailHolderImageLocalCover;

  @NonNull
  public final AppCompatImageView detailHolderImageLocalPlay;

  /**
   * Typed as plain View, so any view class under that ID passes the lookup.
   */
  @NonNull
  public final View detailHolderImageLocalShadow;

  @NonNull
  public final AppCompatTextView detailHolderImageLocalTime;

  /**
   * Filled by bind with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout detailHolderImageRoot;

  private LayoutDetailCommentImageLocalBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView detailHolderImageLocalCover,
      @NonNull AppCompatImageView detailHolderImageLocalPlay,
      @NonNull View detailHolderImageLocalShadow,
      @NonNull AppCompatTextView detailHolderImageLocalTime,
      @NonNull FrameLayout detailHolderImageRoot) {
    this.rootView = rootView;
    this.detailHolderImageLocalCover = detailHolderImageLocalCover;
    this.detailHolderImageLocalPlay = detailHolderImageLocalPlay;
    this.detailHolderImageLocalShadow = detailHolderImageLocalShadow;
    this.detailHolderImageLocalTime = detailHolderImageLocalTime;
    this.detailHolderImageRoot = detailHolderImageRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCommentImageLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCommentImageLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; it must be non-null if attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_detail_comment_image_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCommentImageLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup so the error path can name the one that failed.
      id = R.id.detail_holder_image_local_cover;
      SimpleDraweeView detailHolderImageLocalCover = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageLocalCover == null) {
        break missingId;
      }

      id = R.id.detail_holder_image_local_play;
      AppCompatImageView detailHolderImageLocalPlay = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageLocalPlay == null) {
        break missingId;
      }

      id = R.id.detail_holder_image_local_shadow;
      View detailHolderImageLocalShadow = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageLocalShadow == null) {
        break missingId;
      }

      id = R.id.detail_holder_image_local_time;
      AppCompatTextView detailHolderImageLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderImageLocalTime == null) {
        break missingId;
      }

      // The cast runs only after the four lookups pass; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new LayoutDetailCommentImageLocalBinding((FrameLayout) rootView,
          detailHolderImageLocalCover, detailHolderImageLocalPlay, detailHolderImageLocalShadow,
          detailHolderImageLocalTime, rootView1);
    }
    // Example: with detail_holder_image_local_time absent, the first three lookups pass, id stays
    // R.id.detail_holder_image_local_time, and the message ends in
    // ":id/detail_holder_image_local_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
