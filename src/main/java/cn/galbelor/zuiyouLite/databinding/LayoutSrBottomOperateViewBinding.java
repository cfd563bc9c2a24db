/*
 * Binds a FrameLayout root that hosts three custom views, BottomOperateBasic,
 * BottomOperateTextEdit and BottomOperateTextShow, into typed fields. Inflating the layout also
 * builds those custom views. Bind then looks each one up by ID in a fixed order and stops at the
 * first absent one. The fields give callers direct handles to all three views at once.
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

import cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom.BottomOperateBasic;
import cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom.BottomOperateTextEdit;
import cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom.BottomOperateTextShow;

import sg.selsavik.R;

public final class LayoutSrBottomOperateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomOperateBasic bottomOperateBasicLayout;

  @NonNull
  public final BottomOperateTextEdit bottomOperateTextEdit;

  @NonNull
  public final BottomOperateTextShow bottomOperateTextShow;

  private LayoutSrBottomOperateViewBinding(@NonNull FrameLayout rootView,
      @NonNull BottomOperateBasic bottomOperateBasicLayout,
      @NonNull BottomOperateTextEdit bottomOperateTextEdit,
      @NonNull BottomOperateTextShow bottomOperateTextShow) {
    this.rootView = rootView;
    this.bottomOperateBasicLayout = bottomOperateBasicLayout;
    this.bottomOperateTextEdit = bottomOperateTextEdit;
    this.bottomOperateTextShow = bottomOperateTextShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrBottomOperateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrBottomOperateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation constructs the three custom views while building the tree. With the null parent
    // from the one-argument overload, nothing is attached.
    View root = inflater.inflate(R.layout.layout_sr_bottom_operate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrBottomOperateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      id = R.id.bottom_operate_basic_layout;
      // findChildViewById returns the view already typed as the target. If a view with this ID
      // exists but has another class, the assignment throws ClassCastException instead of reaching
      // the null check.
      BottomOperateBasic bottomOperateBasicLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateBasicLayout == null) {
        break missingId;
      }

      id = R.id.bottom_operate_text_edit;
      BottomOperateTextEdit bottomOperateTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateTextEdit == null) {
        break missingId;
      }

      id = R.id.bottom_operate_text_show;
      BottomOperateTextShow bottomOperateTextShow = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateTextShow == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all three fields are non-null; the root must be a
      // FrameLayout for this cast.
      return new LayoutSrBottomOperateViewBinding((FrameLayout) rootView, bottomOperateBasicLayout,
          bottomOperateTextEdit, bottomOperateTextShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
