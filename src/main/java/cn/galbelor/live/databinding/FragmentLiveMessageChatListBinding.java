/*
 * Wraps the fragment_live_message_chat_list layout, giving typed access to its CustomEmptyView,
 * TextView and RecyclerView under a ConstraintLayout root. Inflate builds the view tree and hands
 * it to bind. Bind resolves the three children by id, returning a fully populated binding or
 * throwing with the name of the first absent id.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;
import cn.galbelor.live.ui.views.CustomEmptyView;

public final class FragmentLiveMessageChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEmptyView emptyView;

  /**
   * A TextView despite its iv prefix; bind fails with ClassCastException if the layout puts
   * another view class under this id.
   */
  @NonNull
  public final TextView ivLiveMessageChatListTitle;

  @NonNull
  public final RecyclerView rvLiveMessageChatList;

  private FragmentLiveMessageChatListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEmptyView emptyView, @NonNull TextView ivLiveMessageChatListTitle,
      @NonNull RecyclerView rvLiveMessageChatList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivLiveMessageChatListTitle = ivLiveMessageChatListTitle;
    this.rvLiveMessageChatList = rvLiveMessageChatList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMessageChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMessageChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-based LayoutParams without adding it; the
    // addView below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_live_message_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMessageChatListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run empty view, title, then list; if both the title and the list were missing,
    // only the title's id would be reported, since the break happens at the first gap.
    missingId: {
      id = R.id.empty_view;
      CustomEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_live_message_chat_list_title;
      TextView ivLiveMessageChatListTitle = rootView.findViewById(id);
      if (ivLiveMessageChatListTitle == null) {
        break missingId;
      }

      id = R.id.rv_live_message_chat_list;
      RecyclerView rvLiveMessageChatList = rootView.findViewById(id);
      if (rvLiveMessageChatList == null) {
        break missingId;
      }

      return new FragmentLiveMessageChatListBinding((ConstraintLayout) rootView, emptyView,
          ivLiveMessageChatListTitle, rvLiveMessageChatList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
