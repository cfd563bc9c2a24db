/*
 * Binds the video operation layout, whose LinearLayout root holds three LinearLayout children
 * named cut, local and server. bind checks those three in order and throws, naming the first
 * absent id. The root itself is stored twice: as the private root returned by getRoot and as the
 * public editVideoOperateRoot field, so both refer to the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutEditLiteVideoOprateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editVideoOperateCut;

  @NonNull
  public final LinearLayout editVideoOperateLocal;

  @NonNull
  public final LinearLayout editVideoOperateRoot;

  @NonNull
  public final LinearLayout editVideoOperateServer;

  private LayoutEditLiteVideoOprateViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editVideoOperateCut, @NonNull LinearLayout editVideoOperateLocal,
      @NonNull LinearLayout editVideoOperateRoot, @NonNull LinearLayout editVideoOperateServer) {
    this.rootView = rootView;
    this.editVideoOperateCut = editVideoOperateCut;
    this.editVideoOperateLocal = editVideoOperateLocal;
    this.editVideoOperateRoot = editVideoOperateRoot;
    this.editVideoOperateServer = editVideoOperateServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditLiteVideoOprateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditLiteVideoOprateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the new root rather than parent. addView
    // below performs the attach, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_lite_video_oprate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditLiteVideoOprateViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.edit_video_operate_cut;
      LinearLayout editVideoOperateCut = ViewBindings.findChildViewById(rootView, id);
      if (editVideoOperateCut == null) {
        break missingId;
      }

      id = R.id.edit_video_operate_local;
      LinearLayout editVideoOperateLocal = ViewBindings.findChildViewById(rootView, id);
      if (editVideoOperateLocal == null) {
        break missingId;
      }

      // No lookup happens here, because findChildViewById searches only the root's descendants and
      // could never return the root itself. The root is taken directly and cannot be missing,
      // which is why id is not reassigned before this step. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout editVideoOperateRoot = (LinearLayout) rootView;

      id = R.id.edit_video_operate_server;
      LinearLayout editVideoOperateServer = ViewBindings.findChildViewById(rootView, id);
      if (editVideoOperateServer == null) {
        break missingId;
      }

      return new LayoutEditLiteVideoOprateViewBinding((LinearLayout) rootView, editVideoOperateCut,
          editVideoOperateLocal, editVideoOperateRoot, editVideoOperateServer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
