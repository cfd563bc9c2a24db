/*
 * Binds the video-cut panel layout, keeping typed references to its cancel and confirm images, the
 * list, a spacer view and the time text. Inflation always goes through bind. bind looks the five
 * children up by id in a fixed order and either returns a complete instance or throws, naming the
 * first one that is missing. Because every field is final and non-null, code holding an instance
 * can use all of them without checks.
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

import sg.selsavik.R;

public final class LayoutEditLiteVideoCutViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editLiteVideoCutCancel;

  @NonNull
  public final ImageView editLiteVideoCutConfirm;

  @NonNull
  public final RecyclerView editLiteVideoCutList;

  @NonNull
  public final View editLiteVideoCutSpace;

  @NonNull
  public final TextView editLiteVideoCutTime;

  private LayoutEditLiteVideoCutViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editLiteVideoCutCancel, @NonNull ImageView editLiteVideoCutConfirm,
      @NonNull RecyclerView editLiteVideoCutList, @NonNull View editLiteVideoCutSpace,
      @NonNull TextView editLiteVideoCutTime) {
    this.rootView = rootView;
    this.editLiteVideoCutCancel = editLiteVideoCutCancel;
    this.editLiteVideoCutConfirm = editLiteVideoCutConfirm;
    this.editLiteVideoCutList = editLiteVideoCutList;
    this.editLiteVideoCutSpace = editLiteVideoCutSpace;
    this.editLiteVideoCutTime = editLiteVideoCutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditLiteVideoCutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditLiteVideoCutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout. Attaching is then done by hand, so a true flag with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_edit_lite_video_cut_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditLiteVideoCutViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.edit_lite_video_cut_cancel;
      ImageView editLiteVideoCutCancel = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCutCancel == null) {
        break missingId;
      }

      id = R.id.edit_lite_video_cut_confirm;
      ImageView editLiteVideoCutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCutConfirm == null) {
        break missingId;
      }

      id = R.id.edit_lite_video_cut_list;
      RecyclerView editLiteVideoCutList = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCutList == null) {
        break missingId;
      }

      id = R.id.edit_lite_video_cut_space;
      // The spacer is typed as plain View, so any view class carrying this id passes. The other
      // lookups are cast to their declared types at assignment and throw ClassCastException on a
      // mismatch.
      View editLiteVideoCutSpace = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCutSpace == null) {
        break missingId;
      }

      id = R.id.edit_lite_video_cut_time;
      TextView editLiteVideoCutTime = ViewBindings.findChildViewById(rootView, id);
      if (editLiteVideoCutTime == null) {
        break missingId;
      }

      return new LayoutEditLiteVideoCutViewBinding((LinearLayout) rootView, editLiteVideoCutCancel,
          editLiteVideoCutConfirm, editLiteVideoCutList, editLiteVideoCutSpace,
          editLiteVideoCutTime);
    }
    // Example: if both the list and the time text are absent, the walk stops at the list. The
    // message then names package:id/edit_lite_video_cut_list, and the time text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
