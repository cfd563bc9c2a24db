/*
 * Binds the common_nav_bar layout: a RelativeLayout root carrying back and more icons, their text
 * labels and a title. Both inflate overloads end in bind, which resolves each child by id and
 * throws a NullPointerException naming the first missing one. The recommandToolbar field is not a
 * separate view but the root itself, so it and getRoot reach the same object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class CommonNavBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView backTitle;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final AppCompatTextView moreText;

  /**
   * Same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout recommandToolbar;

  @NonNull
  public final AppCompatTextView title;

  private CommonNavBarBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView backTitle, @NonNull AppCompatImageView more,
      @NonNull AppCompatTextView moreText, @NonNull RelativeLayout recommandToolbar,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.backTitle = backTitle;
    this.more = more;
    this.moreText = moreText;
    this.recommandToolbar = recommandToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the bar's root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNavBarBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the missing view.
    int id;
    // Checks run back, back_title, more, more_text, then title. The root-backed field between them
    // needs no id, so id still holds more_text until title is recorded.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_title;
      AppCompatTextView backTitle = ViewBindings.findChildViewById(rootView, R.id.back_title);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, R.id.more);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, R.id.more_text);
      if (moreText == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so a root that is not a RelativeLayout throws
      // ClassCastException before title is ever checked.
      RelativeLayout recommandToolbar = (RelativeLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field.
      return new CommonNavBarBinding((RelativeLayout) rootView, back, backTitle, more, moreText,
          recommandToolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
