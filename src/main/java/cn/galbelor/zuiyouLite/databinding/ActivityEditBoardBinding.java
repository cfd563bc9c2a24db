/*
 * Binds the edit-board screen layout to typed view references. Inflate builds the view tree from
 * the layout resource. Bind then looks up four required child views by id, and the private
 * constructor stores them next to the LinearLayout root. Callers either inflate through this class
 * or pass an already inflated root to bind. Either way, every public field is non-null once an
 * instance exists, because bind throws instead of returning a partial binding.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom.BottomOperateView;
import cn.galbelor.zuiyouLite.status.creator.edit.widget.center.CenterOperateView;
import cn.galbelor.zuiyouLite.status.creator.edit.widget.line.TimeLineView;

import sg.selsavik.R;

public final class ActivityEditBoardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomOperateView statusEditBottomOperate;

  @NonNull
  public final CenterOperateView statusEditCenterOperate;

  @NonNull
  public final ImageView statusEditClose;

  @NonNull
  public final TimeLineView statusEditTimeLine;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityEditBoardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomOperateView statusEditBottomOperate,
      @NonNull CenterOperateView statusEditCenterOperate, @NonNull ImageView statusEditClose,
      @NonNull TimeLineView statusEditTimeLine) {
    this.rootView = rootView;
    this.statusEditBottomOperate = statusEditBottomOperate;
    this.statusEditCenterOperate = statusEditCenterOperate;
    this.statusEditClose = statusEditClose;
    this.statusEditTimeLine = statusEditTimeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from the parent without attaching it. If attachToParent is true, parent must be
    // non-null or the next line throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBoardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // not found. The code after the block therefore reports the first absent view in lookup order.
    // Reaching the return inside means all four views were found.
    missingId: {
      // id is assigned before each lookup so that, at the moment of a break, it names the view
      // being searched for.
      id = R.id.status_edit_bottom_operate;
      BottomOperateView statusEditBottomOperate = ViewBindings.findChildViewById(rootView, R.id.status_edit_bottom_operate);
      if (statusEditBottomOperate == null) {
        break missingId;
      }

      id = R.id.status_edit_center_operate;
      CenterOperateView statusEditCenterOperate = ViewBindings.findChildViewById(rootView, R.id.status_edit_center_operate);
      if (statusEditCenterOperate == null) {
        break missingId;
      }

      id = R.id.status_edit_close;
      ImageView statusEditClose = ViewBindings.findChildViewById(rootView, R.id.status_edit_close);
      if (statusEditClose == null) {
        break missingId;
      }

      id = R.id.status_edit_time_line;
      TimeLineView statusEditTimeLine = ViewBindings.findChildViewById(rootView, R.id.status_edit_time_line);
      if (statusEditTimeLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityEditBoardBinding((LinearLayout) rootView, statusEditBottomOperate,
          statusEditCenterOperate, statusEditClose, statusEditTimeLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name. If the close button
    // is absent, the name ends in id/status_edit_close, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here at bind time, rather than later when a field
    // would be used as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
