/*
 * Binds the dialog_live_context_menu layout, whose top element is itself the RecyclerView, so the
 * root and rvLiveContextMenu are the same object. Nothing is searched by id: bind only checks for
 * null and casts.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class DialogLiveContextMenuBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvLiveContextMenu;

  private DialogLiveContextMenuBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvLiveContextMenu) {
    this.rootView = rootView;
    this.rvLiveContextMenu = rvLiveContextMenu;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveContextMenuBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RecyclerView fails here with ClassCastException.
    RecyclerView rvLiveContextMenu = (RecyclerView) rootView;

    return new DialogLiveContextMenuBinding((RecyclerView) rootView, rvLiveContextMenu);
  }
}
