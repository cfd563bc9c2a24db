/*
 * Binds the view_post_deleted layout, a RelativeLayout holding a content text and an undo text.
 * Inflation yields a detached root that is attached to parent only on request. bind fills both
 * fields by searching the root's subtree and throws a NullPointerException with the resource name
 * of the first id not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ViewPostDeletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView undo;

  private ViewPostDeletedBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView undo) {
    this.rootView = rootView;
    this.content = content;
    this.undo = undo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the returned view is the root rather than parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_post_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostDeletedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // R.id.content is shared by name with other layouts; only this root's subtree is
      // searched.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Checked after content, so a layout missing both reports content.
      id = R.id.undo;
      AppCompatTextView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; other root types throw ClassCastException after the
      // lookups.
      return new ViewPostDeletedBinding((RelativeLayout) rootView, content, undo);
    }
    // Only reached via break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
