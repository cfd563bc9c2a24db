/*
 * Binds a badge text view, an image and a text view that the layout adds straight into a
 * caller-supplied parent. There is no separate root: inflate attaches the layout's content to
 * parent and bind searches parent itself, so getRoot returns that parent. parent is therefore
 * required, unlike bindings whose inflate accepts a null parent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.BadgeTextView;

import sg.selsavik.R;

public final class ItemFragmentMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BadgeTextView countBadge;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ItemFragmentMsgBinding(@NonNull View rootView, @NonNull BadgeTextView countBadge,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.countBadge = countBadge;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent becomes the root; with a null parent there would be
    // nothing to attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not kept; parent now
    // holds the new children.
    inflater.inflate(R.layout.item_fragment_msg, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemFragmentMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.count_badge;
      BadgeTextView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any parent type works.
      return new ItemFragmentMsgBinding(rootView, countBadge, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
