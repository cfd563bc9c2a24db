/*
 * Wraps the fragment_live_message_chat_detail layout: a ConstraintLayout root with a FrameLayout,
 * two ImageViews and two TextViews, each kept as a typed final field. Callers get a binding from
 * either inflate overload or from bind on an existing view. All three paths resolve the children
 * through bind, which looks them up by id in order and throws on the first one missing, so a
 * returned binding never holds a null view.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class FragmentLiveMessageChatDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerLiveMessageChatDetailList;

  @NonNull
  public final ImageView ivLiveMessageChatDetailBack;

  @NonNull
  public final ImageView ivLiveMessageChatDetailMore;

  /**
   * Bound as a TextView despite its iv prefix, so text calls apply; a different view class under
   * this id makes bind fail with ClassCastException.
   */
  @NonNull
  public final TextView ivLiveMessageChatDetailNumber;

  @NonNull
  public final TextView ivLiveMessageChatDetailTitle;

  private FragmentLiveMessageChatDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerLiveMessageChatDetailList,
      @NonNull ImageView ivLiveMessageChatDetailBack, @NonNull ImageView ivLiveMessageChatDetailMore,
      @NonNull TextView ivLiveMessageChatDetailNumber,
      @NonNull TextView ivLiveMessageChatDetailTitle) {
    this.rootView = rootView;
    this.containerLiveMessageChatDetailList = containerLiveMessageChatDetailList;
    this.ivLiveMessageChatDetailBack = ivLiveMessageChatDetailBack;
    this.ivLiveMessageChatDetailMore = ivLiveMessageChatDetailMore;
    this.ivLiveMessageChatDetailNumber = ivLiveMessageChatDetailNumber;
    this.ivLiveMessageChatDetailTitle = ivLiveMessageChatDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMessageChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMessageChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout's root, not parent; attaching happens
    // below by hand and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_message_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMessageChatDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the layout had no iv_live_message_chat_detail_more, the first two lookups succeed, id is
    // left at that id, and the exception names it while the number and title views go unchecked.
    missingId: {
      id = R.id.container_live_message_chat_detail_list;
      FrameLayout containerLiveMessageChatDetailList = rootView.findViewById(id);
      if (containerLiveMessageChatDetailList == null) {
        break missingId;
      }

      id = R.id.iv_live_message_chat_detail_back;
      ImageView ivLiveMessageChatDetailBack = rootView.findViewById(id);
      if (ivLiveMessageChatDetailBack == null) {
        break missingId;
      }

      id = R.id.iv_live_message_chat_detail_more;
      ImageView ivLiveMessageChatDetailMore = rootView.findViewById(id);
      if (ivLiveMessageChatDetailMore == null) {
        break missingId;
      }

      id = R.id.iv_live_message_chat_detail_number;
      TextView ivLiveMessageChatDetailNumber = rootView.findViewById(id);
      if (ivLiveMessageChatDetailNumber == null) {
        break missingId;
      }

      id = R.id.iv_live_message_chat_detail_title;
      TextView ivLiveMessageChatDetailTitle = rootView.findViewById(id);
      if (ivLiveMessageChatDetailTitle == null) {
        break missingId;
      }

      // Casting requires the root itself to be a ConstraintLayout, which holds for views from
      // inflate only if the layout file's top element is one.
      return new FragmentLiveMessageChatDetailBinding((ConstraintLayout) rootView,
          containerLiveMessageChatDetailList, ivLiveMessageChatDetailBack,
          ivLiveMessageChatDetailMore, ivLiveMessageChatDetailNumber, ivLiveMessageChatDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
