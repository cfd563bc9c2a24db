/*
 * Binds the notification toolbar layout to its RelativeLayout root, a back image, a right-hand
 * image and a title text. The inflate overloads load the layout and defer to bind. bind looks up
 * the three children by ID and throws with the resource name of the first missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutNotifyToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final AppCompatTextView title;

  private LayoutNotifyToolBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView rightImg, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.rightImg = rightImg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params; the
    // optional add below keeps attachment under the caller's control.
    View root = inflater.inflate(R.layout.layout_notify_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyToolBarBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order back, right_img, title; the first ID not found ends the block with id
    // still set to it.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutNotifyToolBarBinding((RelativeLayout) rootView, back, rightImg, title);
    }
    // The message carries the resource name, so a missing title reads as its package:id/title name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
