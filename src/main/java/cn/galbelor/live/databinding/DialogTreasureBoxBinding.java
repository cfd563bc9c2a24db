/*
 * Binds the dialog_treasure_box layout, a ConstraintLayout root with a RecyclerView and an
 * XCWebView, to final fields. Both inflate overloads inflate the tree unattached, attach it by
 * hand when requested and call bind. bind resolves rv_tab and then wb_activity by id. The first
 * absent one ends the labeled block and is reported by resource name in a NullPointerException.
 * The container field is the root itself.
 */
package cn.galbelor.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.melsania.jsbridge.XCWebView;
import cn.galbelor.live.R;

public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final XCWebView wbActivity;

  @NonNull
  public final ConstraintLayout webViewContainer;

  private DialogTreasureBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTab, @NonNull XCWebView wbActivity,
      @NonNull ConstraintLayout webViewContainer) {
    this.rootView = rootView;
    this.rvTab = rvTab;
    this.wbActivity = wbActivity;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind gets the layout root.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.wb_activity;
      XCWebView wbActivity = rootView.findViewById(id);
      if (wbActivity == null) {
        break missingId;
      }

      // The root doubles as webViewContainer, so this field and getRoot() return one object. The
      // field is taken by a cast rather than a lookup, so it cannot take the missing-view path.
      ConstraintLayout webViewContainer = (ConstraintLayout) rootView;

      return new DialogTreasureBoxBinding((ConstraintLayout) rootView, rvTab, wbActivity,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
