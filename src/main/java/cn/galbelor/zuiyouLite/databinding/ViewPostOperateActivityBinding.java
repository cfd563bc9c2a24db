/*
 * Binds the view_post_operate_activity layout: a ConstraintLayout holding a content text, a go
 * text and a round thumbnail from the CircleImageView library. The inflate overloads build a
 * detached root and hand it to bind. bind looks up the three children in order and either wraps
 * them with the root in a final-field holder or throws a NullPointerException naming the first
 * missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import sg.selsavik.R;
public final class ViewPostOperateActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView go;

  /**
   * The child with this id must be a CircleImageView; any other view type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView thumb;

  private ViewPostOperateActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView go, @NonNull CircleImageView thumb) {
    this.rootView = rootView;
    this.content = content;
    this.go = go;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostOperateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostOperateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attaching is done below so the returned view is
    // always the layout root.
    View root = inflater.inflate(R.layout.view_post_operate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostOperateActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // content is a shared id name, but the search covers only this root's subtree, so a content
      // view elsewhere in the window is not picked up.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      // thumb is looked up last, so it is reported missing only when content and go were both
      // found.
      id = R.id.thumb;
      CircleImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws after all three lookups pass.
      return new ViewPostOperateActivityBinding((ConstraintLayout) rootView, content, go, thumb);
    }
    // getResourceName gives the full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
