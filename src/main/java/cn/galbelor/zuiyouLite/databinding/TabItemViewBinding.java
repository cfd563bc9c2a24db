/*
 * Binds the tab_item_view layout, a LinearLayout root with one TextView found by ID as iv_tab_name
 * and exposed as ivTabName. inflate builds the tree and passes it to bind, which throws if that
 * TextView is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class TabItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivTabName;

  private TabItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView ivTabName) {
    this.rootView = rootView;
    this.ivTabName = ivTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to give the root matching layout params; attaching is done by addView,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_name;
      TextView ivTabName = ViewBindings.findChildViewById(rootView, id);
      if (ivTabName == null) {
        break missingId;
      }

      return new TabItemViewBinding((LinearLayout) rootView, ivTabName);
    }
    // Only one lookup exists, so this message always names iv_tab_name, in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
