/*
 * Binds the two named children of R.layout.layout_comment_guide_entry, a LinearLayout and a text
 * view, to the fields of a binding whose root is also a LinearLayout. inflate produces the view
 * and passes it to bind, which throws a NullPointerException naming the first id it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutCommentGuideEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout commentGuideEntryAvatar;

  @NonNull
  public final AppCompatTextView commentGuideEntryText;

  @NonNull
  private final LinearLayout rootView;

  private LayoutCommentGuideEntryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout commentGuideEntryAvatar, @NonNull AppCompatTextView commentGuideEntryText) {
    this.rootView = rootView;
    this.commentGuideEntryAvatar = commentGuideEntryAvatar;
    this.commentGuideEntryText = commentGuideEntryText;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LayoutCommentGuideEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentGuideEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout's own root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_comment_guide_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentGuideEntryBinding bind(@NonNull View rootView) {
    // If comment_guide_entry_avatar is missing, id still holds this value when the exception is
    // built, and the text view is never searched.
    int id = R.id.comment_guide_entry_avatar;
    LinearLayout commentGuideEntryAvatar = ViewBindings.findChildViewById(rootView, R.id.comment_guide_entry_avatar);
    if (commentGuideEntryAvatar != null) {
      id = R.id.comment_guide_entry_text;
      AppCompatTextView commentGuideEntryText = ViewBindings.findChildViewById(rootView, R.id.comment_guide_entry_text);
      if (commentGuideEntryText != null) {
        // Casts the root to LinearLayout to match getRoot's return type; a root of another class
        // throws ClassCastException here.
        return new LayoutCommentGuideEntryBinding((LinearLayout) rootView, commentGuideEntryAvatar, commentGuideEntryText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
