/*
 * Binds the dialog_tips layout, whose root is a PercentFrameLayout, to typed fields for its
 * content text, a LinearLayout holding the content, two side text views and a title. Callers
 * either inflate through one of the two factories or pass an existing tree to bind. bind searches
 * for each child in a fixed order and throws on the first missing one, so no field of a returned
 * binding is null. The root appears twice, as rootView and as container, and both refer to one
 * object.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  /**
   * Assigned from the cast root in bind, so it is the same view getRoot() returns.
   */
  @NonNull
  public final PercentFrameLayout container;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView left;

  @NonNull
  public final AppCompatTextView right;

  @NonNull
  public final AppCompatTextView title;

  private DialogTipsBinding(@NonNull PercentFrameLayout rootView,
      @NonNull PercentFrameLayout container, @NonNull AppCompatTextView content,
      @NonNull LinearLayout contentContainer, @NonNull AppCompatTextView left,
      @NonNull AppCompatTextView right, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.contentContainer = contentContainer;
    this.left = left;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here, so the parent only shapes layout params; the explicit addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a PercentFrameLayout fails here with ClassCastException, before any
      // child is looked up.
      PercentFrameLayout container = (PercentFrameLayout) rootView;
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The generic lookup result is cast to LinearLayout at this assignment, so a view with this
      // id of another type throws ClassCastException instead of breaking out.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.left;
      AppCompatTextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }
      id = R.id.right;
      AppCompatTextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new DialogTipsBinding((PercentFrameLayout) rootView, container, content,
          contentContainer, left, right, title);
    }
    // Example: with content and content_container found but left absent, id holds R.id.left and
    // the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
