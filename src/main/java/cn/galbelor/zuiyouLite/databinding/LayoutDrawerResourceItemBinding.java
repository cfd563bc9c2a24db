/*
 * Gives typed access to a drawer item layout whose LinearLayout root contains three LinearLayout
 * entries. Both inflate overloads create the tree and pass its root to bind. bind finds each entry
 * by id in order and throws a NullPointerException naming the first one absent. When all three are
 * present it returns a binding holding them, and getRoot gives the root for placing into the
 * drawer.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutDrawerResourceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type, so callers need no cast to use it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three entries are LinearLayouts, so a view with one of these ids but another class makes
   * the typed lookup in bind throw a ClassCastException.
   */
  @NonNull
  public final LinearLayout emosiLinearLayout;

  @NonNull
  public final LinearLayout musikLinearLayout;

  @NonNull
  public final LinearLayout muslimLinearLayout;

  private LayoutDrawerResourceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emosiLinearLayout, @NonNull LinearLayout musikLinearLayout,
      @NonNull LinearLayout muslimLinearLayout) {
    this.rootView = rootView;
    this.emosiLinearLayout = emosiLinearLayout;
    this.musikLinearLayout = musikLinearLayout;
    this.muslimLinearLayout = muslimLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always gets the item root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_drawer_resource_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerResourceItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // Checked in the order emosi, musik, muslim; if musik and muslim are both missing, only
      // musikLinearLayout is named.
      id = R.id.emosiLinearLayout;
      LinearLayout emosiLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emosiLinearLayout == null) {
        break missingId;
      }

      id = R.id.musikLinearLayout;
      LinearLayout musikLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (musikLinearLayout == null) {
        break missingId;
      }

      id = R.id.muslimLinearLayout;
      LinearLayout muslimLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (muslimLinearLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutDrawerResourceItemBinding((LinearLayout) rootView, emosiLinearLayout,
          musikLinearLayout, muslimLinearLayout);
    }
    // Reached only after a break, so id holds the failed lookup and its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
