/*
 * Holds typed references to the root ConstraintLayout and six child views of the
 * item_live_message_list_item layout, so callers can reach them without repeated lookups. A caller
 * either inflates the layout, which passes the new root to bind, or calls bind on a root it
 * already has. bind looks up each child by id and throws a NullPointerException naming the first
 * id it cannot find. An instance therefore exists only when every field is non-null.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemLiveMessageListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is kept private so callers reach the layout root only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final TextView ivItemLiveMessageListAnchorChat;

  @NonNull
  public final SimpleDraweeView ivItemLiveMessageListAvatar;

  @NonNull
  public final TextView ivItemLiveMessageListChatNumber;

  @NonNull
  public final TextView ivItemLiveMessageListContent;

  @NonNull
  public final TextView ivItemLiveMessageListNickname;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view. The constructor stores the references without checking them again.
   */
  private ItemLiveMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull TextView ivItemLiveMessageListAnchorChat,
      @NonNull SimpleDraweeView ivItemLiveMessageListAvatar,
      @NonNull TextView ivItemLiveMessageListChatNumber,
      @NonNull TextView ivItemLiveMessageListContent,
      @NonNull TextView ivItemLiveMessageListNickname) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.ivItemLiveMessageListAnchorChat = ivItemLiveMessageListAnchorChat;
    this.ivItemLiveMessageListAvatar = ivItemLiveMessageListAvatar;
    this.ivItemLiveMessageListChatNumber = ivItemLiveMessageListChatNumber;
    this.ivItemLiveMessageListContent = ivItemLiveMessageListContent;
    this.ivItemLiveMessageListNickname = ivItemLiveMessageListNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout
    // root rather than the parent. The parent is still used to build the root's layout params.
    // Adding the root by hand afterwards keeps the binding rooted at the layout.
    View root = inflater.inflate(R.layout.item_live_message_list_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMessageListItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that failed to resolve.
    int id;
    // Each step stores the id before its lookup, so a break leaves id set to the first missing
    // view. The lookup order decides which name the error reports. For example, if both the avatar
    // and the nickname are absent, the avatar's id is reported, because the avatar is checked
    // earlier.
    missingId: {
      id = R.id.barrier_right;
      Barrier barrierRight = rootView.findViewById(id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.iv_item_live_message_list_anchor_chat;
      TextView ivItemLiveMessageListAnchorChat = rootView.findViewById(id);
      if (ivItemLiveMessageListAnchorChat == null) {
        break missingId;
      }

      id = R.id.iv_item_live_message_list_avatar;
      SimpleDraweeView ivItemLiveMessageListAvatar = rootView.findViewById(id);
      if (ivItemLiveMessageListAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_live_message_list_chat_number;
      TextView ivItemLiveMessageListChatNumber = rootView.findViewById(id);
      if (ivItemLiveMessageListChatNumber == null) {
        break missingId;
      }

      id = R.id.iv_item_live_message_list_content;
      TextView ivItemLiveMessageListContent = rootView.findViewById(id);
      if (ivItemLiveMessageListContent == null) {
        break missingId;
      }

      id = R.id.iv_item_live_message_list_nickname;
      TextView ivItemLiveMessageListNickname = rootView.findViewById(id);
      if (ivItemLiveMessageListNickname == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // passed in is not a ConstraintLayout.
      return new ItemLiveMessageListItemBinding((ConstraintLayout) rootView, barrierRight,
          ivItemLiveMessageListAnchorChat, ivItemLiveMessageListAvatar,
          ivItemLiveMessageListChatNumber, ivItemLiveMessageListContent,
          ivItemLiveMessageListNickname);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
