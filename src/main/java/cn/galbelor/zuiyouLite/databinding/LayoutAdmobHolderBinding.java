/*
 * Holds the layout_admob_holder layout: a FrameLayout root with an inner FrameLayout whose id is
 * ad_parent. inflate creates and optionally attaches the tree, then bind finds ad_parent and
 * returns a binding that keeps both frames. If the inner frame is absent, bind throws a
 * NullPointerException naming the id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutAdmobHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found among the root's descendants by id, so it is a different view from rootView even though
   * both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout adParent;

  private LayoutAdmobHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adParent) {
    this.rootView = rootView;
    this.adParent = adParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_admob_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When ad_parent is missing, the break skips the constructor and id still holds ad_parent for
    // the error message.
    missingId: {
      id = R.id.ad_parent;
      FrameLayout adParent = ViewBindings.findChildViewById(rootView, R.id.ad_parent);
      if (adParent == null) {
        break missingId;
      }

      return new LayoutAdmobHolderBinding((FrameLayout) rootView, adParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
