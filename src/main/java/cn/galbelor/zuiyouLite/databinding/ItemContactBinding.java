/*
 * Binds item_contact to final fields: a LinearLayout row with an avatar, contact name, follow
 * button, invite text and nickname. inflate creates the row and passes its root to bind. bind
 * resolves avatar, contactName, follow, invite and nickName, in that order. Construction happens
 * only when all five are found; the first missing id stops binding with a NullPointerException
 * naming that resource.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final FollowButton follow;

  @NonNull
  public final AppCompatTextView invite;

  @NonNull
  public final NickView nickName;

  /**
   * Private, so only bind creates instances, and it does so only after every view below has been
   * found.
   */
  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView contactName, @NonNull FollowButton follow,
      @NonNull AppCompatTextView invite, @NonNull NickView nickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactName = contactName;
    this.follow = follow;
    this.invite = invite;
    this.nickName = nickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so root is the row itself. When attachToParent is true,
    // addView attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out before the return. For example, if avatar, contactName and follow
    // resolve but invite is missing, id is R.id.invite, nickName is never searched, and the
    // message names invite.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.invite;
      AppCompatTextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.nickName;
      NickView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemContactBinding((LinearLayout) rootView, avatar, contactName, follow, invite,
          nickName);
    }
    // getResourceName gives the full resource name of the failed id, such as the invite entry in
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
