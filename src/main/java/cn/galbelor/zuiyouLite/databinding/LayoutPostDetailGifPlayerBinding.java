/*
 * Wraps one inflated GIF-player layout and keeps typed references to its views so callers skip
 * repeated lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by ID, throws if one is missing, and only then builds the immutable
 * holder.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutPostDetailGifPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailHolderGifContainer;

  @NonNull
  public final SimpleDraweeView detailHolderGifCover;

  /**
   * Same object as rootView, because bind assigns it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout detailHolderImageRoot;

  private LayoutPostDetailGifPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailHolderGifContainer,
      @NonNull SimpleDraweeView detailHolderGifCover,
      @NonNull FrameLayout detailHolderImageRoot) {
    this.rootView = rootView;
    this.detailHolderGifContainer = detailHolderGifContainer;
    this.detailHolderGifCover = detailHolderGifCover;
    this.detailHolderImageRoot = detailHolderImageRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailGifPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-supplied layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailGifPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while any attaching is
    // done below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_post_detail_gif_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailGifPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.detail_holder_gif_container;
      FrameLayout detailHolderGifContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderGifContainer == null) {
        break missingId;
      }

      id = R.id.detail_holder_gif_cover;
      SimpleDraweeView detailHolderGifCover = ViewBindings.findChildViewById(rootView, id);
      if (detailHolderGifCover == null) {
        break missingId;
      }

      // The root doubles as the image root, so no lookup is made. A root that is not a FrameLayout
      // fails with ClassCastException here, after both children were found.
      FrameLayout detailHolderImageRoot = (FrameLayout) rootView;

      return new LayoutPostDetailGifPlayerBinding((FrameLayout) rootView,
          detailHolderGifContainer, detailHolderGifCover, detailHolderImageRoot);
    }
    // getResourceName returns the full package:type/name form, so the message names the exact view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
