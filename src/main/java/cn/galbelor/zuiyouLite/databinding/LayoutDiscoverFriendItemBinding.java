/*
 * Gives typed access to a friend-list item layout whose root is a LinearLayout containing an
 * avatar, a nickname view and two nested LinearLayouts. A layout is inflated or an existing root
 * is supplied, and bind resolves the four children by id in a fixed order. If every child is
 * present it returns one binding that keeps them all. Otherwise it throws a NullPointerException
 * whose message holds the resource name of the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;
public final class LayoutDiscoverFriendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name kept as spelled because it mirrors the layout id avaterView that bind looks up.
   */
  @NonNull
  public final AvatarView avaterView;

  @NonNull
  public final LinearLayout itemLinerLayout;

  @NonNull
  public final NickView nickView;

  @NonNull
  public final LinearLayout titleLinearLayout;

  private LayoutDiscoverFriendItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avaterView, @NonNull LinearLayout itemLinerLayout,
      @NonNull NickView nickView, @NonNull LinearLayout titleLinearLayout) {
    this.rootView = rootView;
    this.avaterView = avaterView;
    this.itemLinerLayout = itemLinerLayout;
    this.nickView = nickView;
    this.titleLinearLayout = titleLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the returned binding always wraps the item
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_discover_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverFriendItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Order matters for error reporting: the four ids are checked top to bottom and the first
      // null stops the search, so with both nickView and titleLinearLayout absent only nickView is
      // named.
      id = R.id.avaterView;
      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException here instead of returning null.
      AvatarView avaterView = ViewBindings.findChildViewById(rootView, id);
      if (avaterView == null) {
        break missingId;
      }

      id = R.id.itemLinerLayout;
      LinearLayout itemLinerLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLinerLayout == null) {
        break missingId;
      }

      id = R.id.nickView;
      NickView nickView = ViewBindings.findChildViewById(rootView, id);
      if (nickView == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new LayoutDiscoverFriendItemBinding((LinearLayout) rootView, avaterView,
          itemLinerLayout, nickView, titleLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
