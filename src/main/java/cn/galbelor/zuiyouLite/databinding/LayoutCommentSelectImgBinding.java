/*
 * Wraps a FrameLayout whose only required child is a RecyclerView, reached through the
 * selectImageList field once bind has succeeded. inflate builds the tree from its layout resource
 * and hands the root to bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentSelectImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectImageList;

  private LayoutCommentSelectImgBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView selectImageList) {
    this.rootView = rootView;
    this.selectImageList = selectImageList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentSelectImgBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the resource
    // id that failed and can be turned into a readable name.
    int id;
    missingId: {
      id = R.id.select_image_list;
      RecyclerView selectImageList = ViewBindings.findChildViewById(rootView, id);
      if (selectImageList == null) {
        break missingId;
      }

      return new LayoutCommentSelectImgBinding((FrameLayout) rootView, selectImageList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message; it is called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCommentSelectImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentSelectImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_comment_select_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
