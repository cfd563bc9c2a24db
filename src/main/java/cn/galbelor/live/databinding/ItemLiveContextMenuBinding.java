/*
 * Binds the item_live_context_menu layout, a lone TextView that serves both as the root and as the
 * tvLiveContextMenu field; inflate builds it, and bind checks and casts it.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.galbelor.live.R;

public final class ItemLiveContextMenuBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final TextView tvLiveContextMenu;

  private ItemLiveContextMenuBinding(@NonNull TextView rootView,
      @NonNull TextView tvLiveContextMenu) {
    this.rootView = rootView;
    this.tvLiveContextMenu = tvLiveContextMenu;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveContextMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by ID because the root itself is the text view, so the only failures are
    // a null root and a root that is not a TextView.
    TextView tvLiveContextMenu = (TextView) rootView;

    return new ItemLiveContextMenuBinding((TextView) rootView, tvLiveContextMenu);
  }
}
