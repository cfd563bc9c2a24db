/*
 * Binds the dialog_live_message_chat layout, a ConstraintLayout with a background view and two
 * FrameLayout containers named top and bottom. The binding only holds references to these views
 * and sets nothing on them. bind looks up bottom, top and background in that order and throws on
 * the first missing id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveMessageChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLiveMessageChatBottom;

  @NonNull
  public final FrameLayout containerLiveMessageChatTop;

  @NonNull
  public final View viewLiveMessageChatBg;

  private DialogLiveMessageChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLiveMessageChatBottom,
      @NonNull FrameLayout containerLiveMessageChatTop, @NonNull View viewLiveMessageChatBg) {
    this.rootView = rootView;
    this.containerLiveMessageChatBottom = containerLiveMessageChatBottom;
    this.containerLiveMessageChatTop = containerLiveMessageChatTop;
    this.viewLiveMessageChatBg = viewLiveMessageChatBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMessageChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMessageChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_message_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLiveMessageChatBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container_live_message_chat_bottom;
      FrameLayout containerLiveMessageChatBottom = rootView.findViewById(id);
      if (containerLiveMessageChatBottom == null) {
        break missingId;
      }

      id = R.id.container_live_message_chat_top;
      FrameLayout containerLiveMessageChatTop = rootView.findViewById(id);
      if (containerLiveMessageChatTop == null) {
        break missingId;
      }

      id = R.id.view_live_message_chat_bg;
      View viewLiveMessageChatBg = rootView.findViewById(id);
      if (viewLiveMessageChatBg == null) {
        break missingId;
      }

      return new DialogLiveMessageChatBinding((ConstraintLayout) rootView,
          containerLiveMessageChatBottom, containerLiveMessageChatTop, viewLiveMessageChatBg);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources. For a missing background view, the message ends in id/view_live_message_chat_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
