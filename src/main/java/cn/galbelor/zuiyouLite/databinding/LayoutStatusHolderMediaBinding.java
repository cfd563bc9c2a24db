/*
 * Binds the views of the layout_status_holder_media layout to typed fields. inflate builds the
 * layout and hands the root to bind, which finds ten child views by id, uses the root itself as an
 * eleventh field, and passes all of them to the private constructor. The root must be a
 * FrameLayout and every listed id must be present under it. Otherwise bind fails with a
 * ClassCastException or with a NullPointerException naming the first id it misses. MediaLoadView
 * and AspectRatioFrameLayout are app classes, so the views with those ids must be instances of
 * them.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.feed.MediaLoadView;
import cn.galbelor.zuiyouLite.widget.AspectRatioFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutStatusHolderMediaBinding implements ViewBinding {
  /**
   * Same object as holderMediaRoot; getRoot returns it through the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView holderMediaAvatar;

  @NonNull
  public final AspectRatioFrameLayout holderMediaContainer;

  @NonNull
  public final SimpleDraweeView holderMediaCover;

  @NonNull
  public final View holderMediaDownloadClick;

  @NonNull
  public final ImageView holderMediaIcon;

  @NonNull
  public final TextView holderMediaInfo;

  @NonNull
  public final LinearLayout holderMediaInfoLayout;

  @NonNull
  public final MediaLoadView holderMediaLoadView;

  @NonNull
  public final TextView holderMediaName;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout holderMediaRoot;

  @NonNull
  public final TextView holderMediaTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument is null.
   */
  private LayoutStatusHolderMediaBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView holderMediaAvatar,
      @NonNull AspectRatioFrameLayout holderMediaContainer,
      @NonNull SimpleDraweeView holderMediaCover, @NonNull View holderMediaDownloadClick,
      @NonNull ImageView holderMediaIcon, @NonNull TextView holderMediaInfo,
      @NonNull LinearLayout holderMediaInfoLayout,
      @NonNull MediaLoadView holderMediaLoadView, @NonNull TextView holderMediaName,
      @NonNull FrameLayout holderMediaRoot, @NonNull TextView holderMediaTitle) {
    this.rootView = rootView;
    this.holderMediaAvatar = holderMediaAvatar;
    this.holderMediaContainer = holderMediaContainer;
    this.holderMediaCover = holderMediaCover;
    this.holderMediaDownloadClick = holderMediaDownloadClick;
    this.holderMediaIcon = holderMediaIcon;
    this.holderMediaInfo = holderMediaInfo;
    this.holderMediaInfoLayout = holderMediaInfoLayout;
    this.holderMediaLoadView = holderMediaLoadView;
    this.holderMediaName = holderMediaName;
    this.holderMediaRoot = holderMediaRoot;
    this.holderMediaTitle = holderMediaTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutStatusHolderMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The view is added after inflation, so bind
   * still receives the layout root rather than the parent.
   */
  @NonNull
  public static LayoutStatusHolderMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_holder_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in the listed order and stops at the first one that returns null. A view that
   * is found but has the wrong class fails instead with ClassCastException at its assignment.
   */
  @NonNull
  public static LayoutStatusHolderMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.holder_media_avatar;
      SimpleDraweeView holderMediaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaAvatar == null) {
        break missingId;
      }

      id = R.id.holder_media_container;
      AspectRatioFrameLayout holderMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaContainer == null) {
        break missingId;
      }

      id = R.id.holder_media_cover;
      SimpleDraweeView holderMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaCover == null) {
        break missingId;
      }

      id = R.id.holder_media_download_click;
      View holderMediaDownloadClick = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaDownloadClick == null) {
        break missingId;
      }

      id = R.id.holder_media_icon;
      ImageView holderMediaIcon = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaIcon == null) {
        break missingId;
      }

      id = R.id.holder_media_info;
      TextView holderMediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaInfo == null) {
        break missingId;
      }

      id = R.id.holder_media_info_layout;
      LinearLayout holderMediaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaInfoLayout == null) {
        break missingId;
      }

      id = R.id.holder_media_load_view;
      MediaLoadView holderMediaLoadView = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaLoadView == null) {
        break missingId;
      }

      id = R.id.holder_media_name;
      TextView holderMediaName = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaName == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null by contract. The cast runs before the
      // title lookup, so a root that is not a FrameLayout throws ClassCastException here even when
      // holder_media_title is also missing.
      FrameLayout holderMediaRoot = (FrameLayout) rootView;

      id = R.id.holder_media_title;
      TextView holderMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (holderMediaTitle == null) {
        break missingId;
      }

      return new LayoutStatusHolderMediaBinding((FrameLayout) rootView, holderMediaAvatar,
          holderMediaContainer, holderMediaCover, holderMediaDownloadClick, holderMediaIcon,
          holderMediaInfo, holderMediaInfoLayout, holderMediaLoadView, holderMediaName,
          holderMediaRoot, holderMediaTitle);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.holder_media_title when only the title is absent; getResourceName expands it to the
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
