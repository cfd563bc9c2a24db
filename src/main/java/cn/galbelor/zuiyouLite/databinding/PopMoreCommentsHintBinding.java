/*
 * Binds the single text view of the more-comments hint layout, with its ConstraintLayout root, to
 * a typed field. inflate produces the root and always finishes in bind. bind fails with a named
 * exception when the hint view is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class PopMoreCommentsHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView moreCommentsHint;

  private PopMoreCommentsHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView moreCommentsHint) {
    this.rootView = rootView;
    this.moreCommentsHint = moreCommentsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMoreCommentsHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMoreCommentsHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.pop_more_comments_hint, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMoreCommentsHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.more_comments_hint;
      // Returns null when no descendant has the id, and the code then leaves the block for the
      // error path.
      AppCompatTextView moreCommentsHint = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentsHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new PopMoreCommentsHintBinding((ConstraintLayout) rootView, moreCommentsHint);
    }
    // With one lookup, this line is reached only when R.id.more_comments_hint is missing, so the
    // message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
