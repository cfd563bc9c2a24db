/*
 * Binds the item_chat_room_text_msg layout to its one required child, a MsgBulletTextView, so
 * callers get that view already typed; inflate builds the tree and bind checks the child.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.widgets.MsgBulletTextView;

public final class ItemChatRoomTextMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MsgBulletTextView tvChatRoomTextMsg;

  private ItemChatRoomTextMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull MsgBulletTextView tvChatRoomTextMsg) {
    this.rootView = rootView;
    this.tvChatRoomTextMsg = tvChatRoomTextMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomTextMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_chat_room_text_msg;
      // The result of findViewById is assigned to MsgBulletTextView, so a view with this id but
      // another class throws ClassCastException here instead of returning null.
      MsgBulletTextView tvChatRoomTextMsg = rootView.findViewById(id);
      if (tvChatRoomTextMsg == null) {
        break missingId;
      }

      return new ItemChatRoomTextMsgBinding((ConstraintLayout) rootView, tvChatRoomTextMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
