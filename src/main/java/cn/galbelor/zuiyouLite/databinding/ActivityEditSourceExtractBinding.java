/*
 * Binds the activity_edit_source_extract layout to typed fields, so callers reach its eleven child
 * views without looking each one up again. The two inflate methods inflate the layout and pass its
 * root to bind, or a caller can call bind directly on a root it already holds. bind searches for
 * every child by id in a fixed order. It then either builds the binding from all of them or
 * throws, naming the first id it could not find, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.lite.widget.EditLiteLoadingView;
import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import sg.selsavik.R;

public final class ActivityEditSourceExtractBinding implements ViewBinding {
  /**
   * The view given to bind, stored as a LinearLayout because bind casts it; getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editSourceExtraAlbumClick;

  @NonNull
  public final ImageView editSourceExtraAlbumDrop;

  @NonNull
  public final View editSourceExtraAlbumHolder;

  @NonNull
  public final LinearLayout editSourceExtraAlbumLayout;

  @NonNull
  public final RecyclerView editSourceExtraAlbumList;

  @NonNull
  public final TextView editSourceExtraAlbumTitle;

  @NonNull
  public final ImageView editSourceExtraBack;

  @NonNull
  public final TextView editSourceExtraGanti;

  @NonNull
  public final CustomEmptyView editSourceExtraMediaEmpty;

  @NonNull
  public final RecyclerView editSourceExtraMediaList;

  @NonNull
  public final EditLiteLoadingView editSourceExtraMediaLoading;

  /**
   * Private, so bind is the only caller, and it calls this only after all eleven lookups
   * succeeded; the constructor just stores its arguments.
   */
  private ActivityEditSourceExtractBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editSourceExtraAlbumClick, @NonNull ImageView editSourceExtraAlbumDrop,
      @NonNull View editSourceExtraAlbumHolder, @NonNull LinearLayout editSourceExtraAlbumLayout,
      @NonNull RecyclerView editSourceExtraAlbumList, @NonNull TextView editSourceExtraAlbumTitle,
      @NonNull ImageView editSourceExtraBack, @NonNull TextView editSourceExtraGanti,
      @NonNull CustomEmptyView editSourceExtraMediaEmpty, @NonNull RecyclerView editSourceExtraMediaList,
      @NonNull EditLiteLoadingView editSourceExtraMediaLoading) {
    this.rootView = rootView;
    this.editSourceExtraAlbumClick = editSourceExtraAlbumClick;
    this.editSourceExtraAlbumDrop = editSourceExtraAlbumDrop;
    this.editSourceExtraAlbumHolder = editSourceExtraAlbumHolder;
    this.editSourceExtraAlbumLayout = editSourceExtraAlbumLayout;
    this.editSourceExtraAlbumList = editSourceExtraAlbumList;
    this.editSourceExtraAlbumTitle = editSourceExtraAlbumTitle;
    this.editSourceExtraBack = editSourceExtraBack;
    this.editSourceExtraGanti = editSourceExtraGanti;
    this.editSourceExtraMediaEmpty = editSourceExtraMediaEmpty;
    this.editSourceExtraMediaList = editSourceExtraMediaList;
    this.editSourceExtraMediaLoading = editSourceExtraMediaLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSourceExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSourceExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent rather than the
    // layout root when it attaches itself; passing parent still lets the root's layout params be
    // built for that parent.
    View root = inflater.inflate(R.layout.activity_edit_source_extract, parent, false);
    // The root is added by hand instead, so when attachToParent is true, parent must not be null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSourceExtractBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return. For example, if
    // edit_source_extra_album_list is missing, the first four lookups pass, id holds the list's
    // id, and control lands at getResourceName.
    missingId: {
      id = R.id.edit_source_extra_album_click;
      LinearLayout editSourceExtraAlbumClick = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_click);
      if (editSourceExtraAlbumClick == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_album_drop;
      ImageView editSourceExtraAlbumDrop = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_drop);
      if (editSourceExtraAlbumDrop == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_album_holder;
      View editSourceExtraAlbumHolder = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_holder);
      if (editSourceExtraAlbumHolder == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_album_layout;
      LinearLayout editSourceExtraAlbumLayout = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_layout);
      if (editSourceExtraAlbumLayout == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_album_list;
      RecyclerView editSourceExtraAlbumList = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_list);
      if (editSourceExtraAlbumList == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_album_title;
      TextView editSourceExtraAlbumTitle = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_album_title);
      if (editSourceExtraAlbumTitle == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_back;
      ImageView editSourceExtraBack = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_back);
      if (editSourceExtraBack == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_ganti;
      TextView editSourceExtraGanti = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_ganti);
      if (editSourceExtraGanti == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_media_empty;
      CustomEmptyView editSourceExtraMediaEmpty = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_media_empty);
      if (editSourceExtraMediaEmpty == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_media_list;
      RecyclerView editSourceExtraMediaList = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_media_list);
      if (editSourceExtraMediaList == null) {
        break missingId;
      }

      id = R.id.edit_source_extra_media_loading;
      EditLiteLoadingView editSourceExtraMediaLoading = ViewBindings.findChildViewById(rootView, R.id.edit_source_extra_media_loading);
      if (editSourceExtraMediaLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ActivityEditSourceExtractBinding((LinearLayout) rootView,
          editSourceExtraAlbumClick, editSourceExtraAlbumDrop, editSourceExtraAlbumHolder,
          editSourceExtraAlbumLayout, editSourceExtraAlbumList, editSourceExtraAlbumTitle,
          editSourceExtraBack, editSourceExtraGanti, editSourceExtraMediaEmpty,
          editSourceExtraMediaList, editSourceExtraMediaLoading);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
