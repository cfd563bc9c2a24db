/*
 * Binds an album-row layout made of a LinearLayout root with a SimpleDraweeView cover and a text
 * view. The inflate overloads create the view and delegate to bind. bind fetches the two children
 * by id and returns the holder, or throws a NullPointerException naming the first absent child.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class LayoutEditSourceAlbumViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView editSourceAlbumCover;

  @NonNull
  public final TextView editSourceAlbumInfo;

  private LayoutEditSourceAlbumViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView editSourceAlbumCover, @NonNull TextView editSourceAlbumInfo) {
    this.rootView = rootView;
    this.editSourceAlbumCover = editSourceAlbumCover;
    this.editSourceAlbumInfo = editSourceAlbumInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditSourceAlbumViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditSourceAlbumViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root receive layout params from parent,
    // while inflate still returns the root itself, which bind needs. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_edit_source_album_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditSourceAlbumViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.edit_source_album_cover;
      // The lookup result is cast to SimpleDraweeView at assignment. A child with this id but
      // another class therefore throws ClassCastException instead of the missing-view exception.
      SimpleDraweeView editSourceAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (editSourceAlbumCover == null) {
        break missingId;
      }

      id = R.id.edit_source_album_info;
      TextView editSourceAlbumInfo = ViewBindings.findChildViewById(rootView, id);
      if (editSourceAlbumInfo == null) {
        break missingId;
      }

      return new LayoutEditSourceAlbumViewHolderBinding((LinearLayout) rootView,
          editSourceAlbumCover, editSourceAlbumInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
