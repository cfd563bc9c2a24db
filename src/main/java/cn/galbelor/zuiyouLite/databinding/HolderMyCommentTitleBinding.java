/*
 * Wraps the holder_my_comment_title layout, whose root is itself an AppCompatTextView, so no child
 * lookup is needed. bind checks the root for null and casts it, and both inflate overloads end in
 * bind.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sg.selsavik.R;

public final class HolderMyCommentTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as the root, so this field and getRoot return identical references.
   */
  @NonNull
  public final AppCompatTextView myCommentTips;

  private HolderMyCommentTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView myCommentTips) {
    this.rootView = rootView;
    this.myCommentTips = myCommentTips;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderMyCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderMyCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_my_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderMyCommentTitleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root throws NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    AppCompatTextView myCommentTips = (AppCompatTextView) rootView;

    return new HolderMyCommentTitleBinding((AppCompatTextView) rootView, myCommentTips);
  }
}
