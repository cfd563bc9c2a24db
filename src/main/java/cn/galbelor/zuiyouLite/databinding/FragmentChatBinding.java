/*
 * Binds the fragment_chat layout, whose FrameLayout root contains an empty-state view, a
 * RecyclerView for the session list and a SmartRefreshLayout. Callers use an inflate overload to
 * create the tree, or bind to wrap an existing one. Either way, bind resolves the three children
 * by id, in order, and yields a holder whose fields are final. If a child is absent, it stops with
 * a NullPointerException naming the first id that was not found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.CustomEmptyView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sg.selsavik.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomEmptyView cevChatEmpty;

  @NonNull
  public final RecyclerView rvChatSessionList;

  @NonNull
  public final SmartRefreshLayout srlChatRefresh;

  private FragmentChatBinding(@NonNull FrameLayout rootView,
      @NonNull CustomEmptyView cevChatEmpty, @NonNull RecyclerView rvChatSessionList,
      @NonNull SmartRefreshLayout srlChatRefresh) {
    this.rootView = rootView;
    this.cevChatEmpty = cevChatEmpty;
    this.rvChatSessionList = rvChatSessionList;
    this.srlChatRefresh = srlChatRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // The root is added only when attachToParent is true, and then as the parent's last child; a
    // null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cev_chat_empty;
      CustomEmptyView cevChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cevChatEmpty == null) {
        break missingId;
      }

      id = R.id.rv_chat_session_list;
      RecyclerView rvChatSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvChatSessionList == null) {
        break missingId;
      }

      id = R.id.srl_chat_refresh;
      SmartRefreshLayout srlChatRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlChatRefresh == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeeded, so every field of the new
      // binding is non-null, as the annotations state.
      return new FragmentChatBinding((FrameLayout) rootView, cevChatEmpty, rvChatSessionList,
          srlChatRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
