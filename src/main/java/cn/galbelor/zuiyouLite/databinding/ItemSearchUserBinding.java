/*
 * Binds the search-result user row layout. inflate builds the view tree from
 * R.layout.item_search_user and passes it to bind. bind looks up the avatar, fans count, follow
 * button and nick children by ID and wraps them with the LinearLayout root. The one-argument
 * inflate delegates with no parent and no attach, so both inflate paths end in bind. Callers that
 * already hold an inflated view call bind directly, and the resulting object only holds references
 * to the views.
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

import cn.galbelor.zuiyouLite.widget.AvatarView;
import cn.galbelor.zuiyouLite.widget.FollowButton;
import cn.galbelor.zuiyouLite.widget.NickView;

import sg.selsavik.R;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView fansCount;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final NickView nick;

  private ItemSearchUserBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView fansCount, @NonNull FollowButton follow, @NonNull NickView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansCount = fansCount;
    this.follow = follow;
    this.nick = nick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and when attachToParent is true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first absent view, checked in the order avatar, fans_count, follow, nick.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fans_count;
      AppCompatTextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.nick;
      NickView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((LinearLayout) rootView, avatar, fansCount, follow, nick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
