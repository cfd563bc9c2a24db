/*
 * Binds the dialog_top_fans layout, a ConstraintLayout root holding a RecyclerView and an
 * XCWebView. inflate creates the tree detached, adds it to a parent if asked, and passes it to
 * bind. bind looks up rv_tab and then wb_activity, throwing a NullPointerException that names the
 * first missing id. It takes the third field from the root itself rather than by lookup.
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

public final class DialogTopFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final XCWebView wbActivity;

  /**
   * Same object as the root returned by getRoot, since bind assigns the cast root to it, so both
   * references reach one view.
   */
  @NonNull
  public final ConstraintLayout webViewContainer;

  private DialogTopFansBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTab,
      @NonNull XCWebView wbActivity, @NonNull ConstraintLayout webViewContainer) {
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
  public static DialogTopFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopFansBinding bind(@NonNull View rootView) {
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

      // There is no lookup here, so this field never triggers the missing-view exception; a root
      // that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout webViewContainer = (ConstraintLayout) rootView;

      return new DialogTopFansBinding((ConstraintLayout) rootView, rvTab, wbActivity,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
