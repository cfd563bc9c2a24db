/*
 * Binds the dialog_publish_option_dialog layout, a ConstraintLayout holding a close image, two
 * text options and a separator view. Callers either inflate it or pass an existing root to bind,
 * which looks up the four children and throws, naming the id, on the first one not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class DialogPublishOptionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bnClose;

  @NonNull
  public final TextView bnLive;

  @NonNull
  public final TextView bnPost;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View separator;

  private DialogPublishOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bnClose, @NonNull TextView bnLive, @NonNull TextView bnPost,
      @NonNull View separator) {
    this.rootView = rootView;
    this.bnClose = bnClose;
    this.bnLive = bnLive;
    this.bnPost = bnPost;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root have no container to turn them
   * into layout params and are dropped.
   */
  @NonNull
  public static DialogPublishOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_publish_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishOptionDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Each failed lookup breaks out of this block with id left at that child, so a missing bn_live
    // reports bn_live even if later children are also missing.
    missingId: {
      id = R.id.bn_close;
      ImageView bnClose = ViewBindings.findChildViewById(rootView, id);
      if (bnClose == null) {
        break missingId;
      }

      id = R.id.bn_live;
      TextView bnLive = ViewBindings.findChildViewById(rootView, id);
      if (bnLive == null) {
        break missingId;
      }

      id = R.id.bn_post;
      TextView bnPost = ViewBindings.findChildViewById(rootView, id);
      if (bnPost == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogPublishOptionDialogBinding((ConstraintLayout) rootView, bnClose, bnLive,
          bnPost, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals the absent view; getResourceName above throws its own
    // exception if the id is not a known resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
