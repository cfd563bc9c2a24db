/*
 * Binds a layout holding a FrameLayout and two horizontal scroll views, each paired with its own
 * LinearLayout, to five typed fields. The inflate overloads create the tree and hand it to bind.
 * Bind finds the five children one by one and breaks out of the labelled block at the first miss,
 * so the exception names that one ID. Only when all five are found is the root cast to
 * LinearLayout and the binding built.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutSrBottomOperateTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout operateTextEditBack;

  @NonNull
  public final LinearLayout operateTextEditContainerBoard;

  @NonNull
  public final LinearLayout operateTextEditContainerText;

  @NonNull
  public final HorizontalScrollView operateTextEditScrollBoard;

  @NonNull
  public final HorizontalScrollView operateTextEditScrollText;

  private LayoutSrBottomOperateTextEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout operateTextEditBack,
      @NonNull LinearLayout operateTextEditContainerBoard,
      @NonNull LinearLayout operateTextEditContainerText,
      @NonNull HorizontalScrollView operateTextEditScrollBoard,
      @NonNull HorizontalScrollView operateTextEditScrollText) {
    this.rootView = rootView;
    this.operateTextEditBack = operateTextEditBack;
    this.operateTextEditContainerBoard = operateTextEditContainerBoard;
    this.operateTextEditContainerText = operateTextEditContainerText;
    this.operateTextEditScrollBoard = operateTextEditScrollBoard;
    this.operateTextEditScrollText = operateTextEditScrollText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrBottomOperateTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrBottomOperateTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below only when asked.
    // With attachToParent set to false, the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.layout_sr_bottom_operate_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrBottomOperateTextEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure below can name the missing view.
    int id;
    missingId: {
      // Worked case: if the first two IDs are found but operate_text_edit_container_text is not,
      // id is left at that ID when the break fires. The message names it, and the two scroll views
      // are never looked up.
      id = R.id.operate_text_edit_back;
      FrameLayout operateTextEditBack = ViewBindings.findChildViewById(rootView, id);
      if (operateTextEditBack == null) {
        break missingId;
      }

      id = R.id.operate_text_edit_container_board;
      LinearLayout operateTextEditContainerBoard = ViewBindings.findChildViewById(rootView, id);
      if (operateTextEditContainerBoard == null) {
        break missingId;
      }

      id = R.id.operate_text_edit_container_text;
      LinearLayout operateTextEditContainerText = ViewBindings.findChildViewById(rootView, id);
      if (operateTextEditContainerText == null) {
        break missingId;
      }

      id = R.id.operate_text_edit_scroll_board;
      HorizontalScrollView operateTextEditScrollBoard = ViewBindings.findChildViewById(rootView, id);
      if (operateTextEditScrollBoard == null) {
        break missingId;
      }

      id = R.id.operate_text_edit_scroll_text;
      HorizontalScrollView operateTextEditScrollText = ViewBindings.findChildViewById(rootView, id);
      if (operateTextEditScrollText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException when the root is not a LinearLayout.
      return new LayoutSrBottomOperateTextEditBinding((LinearLayout) rootView,
          operateTextEditBack, operateTextEditContainerBoard, operateTextEditContainerText,
          operateTextEditScrollBoard, operateTextEditScrollText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
