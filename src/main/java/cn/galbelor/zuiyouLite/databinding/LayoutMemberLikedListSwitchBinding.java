/*
 * Binds the two text views of the layout to an existing parent container. inflate attaches the
 * layout's contents to a caller-supplied parent, and that parent then serves as the binding's
 * root. bind finds both views among the root's descendants, or throws an exception naming the
 * first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutMemberLikedListSwitchBinding implements ViewBinding {
  /**
   * Declared as plain View because bind accepts any container. After inflate it is the parent
   * passed in, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView listSwitchComment;

  @NonNull
  public final TextView listSwitchPost;

  private LayoutMemberLikedListSwitchBinding(@NonNull View rootView,
      @NonNull TextView listSwitchComment, @NonNull TextView listSwitchPost) {
    this.rootView = rootView;
    this.listSwitchComment = listSwitchComment;
    this.listSwitchPost = listSwitchPost;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberLikedListSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the root. A null is
    // rejected here with a NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. Its return value is ignored
    // because bind is given parent directly.
    inflater.inflate(R.layout.layout_member_liked_list_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMemberLikedListSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_switch_comment;
      TextView listSwitchComment = ViewBindings.findChildViewById(rootView, id);
      if (listSwitchComment == null) {
        break missingId;
      }

      id = R.id.list_switch_post;
      TextView listSwitchPost = ViewBindings.findChildViewById(rootView, id);
      if (listSwitchPost == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new LayoutMemberLikedListSwitchBinding(rootView, listSwitchComment, listSwitchPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
