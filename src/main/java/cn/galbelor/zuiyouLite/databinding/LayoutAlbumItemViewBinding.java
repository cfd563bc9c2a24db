/*
 * Binds the layout_album_item_view layout: a LinearLayout root with a WebImageView cover and a
 * TextView info line. Callers get a binding from inflate, which builds the tree and calls bind, or
 * pass an existing root to bind directly. bind looks up cover, then info, and throws a
 * NullPointerException naming the first one absent.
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

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;
public final class LayoutAlbumItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageView albumItemCover;

  @NonNull
  public final TextView albumItemInfo;

  private LayoutAlbumItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageView albumItemCover, @NonNull TextView albumItemInfo) {
    this.rootView = rootView;
    this.albumItemCover = albumItemCover;
    this.albumItemInfo = albumItemInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the view is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.layout_album_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return to the error code below with id already set, so
    // only one name is reported even if several children are missing.
    missingId: {
      id = R.id.album_item_cover;
      WebImageView albumItemCover = ViewBindings.findChildViewById(rootView, R.id.album_item_cover);
      if (albumItemCover == null) {
        break missingId;
      }

      id = R.id.album_item_info;
      TextView albumItemInfo = ViewBindings.findChildViewById(rootView, R.id.album_item_info);
      if (albumItemInfo == null) {
        break missingId;
      }

      // Both lookups succeeded to get here, so every field passed to the constructor is non-null.
      return new LayoutAlbumItemViewBinding((LinearLayout) rootView, albumItemCover, albumItemInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
