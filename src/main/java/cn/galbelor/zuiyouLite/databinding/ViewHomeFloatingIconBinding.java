/*
 * Binds the home floating icon layout, whose views inflate adds directly into the caller's parent.
 * The parent then becomes the binding's root, and bind fetches the single icon view under it. If
 * the icon is absent, bind throws NullPointerException naming the missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;

public final class ViewHomeFloatingIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleDraweeView icon;

  private ViewHomeFloatingIconBinding(@NonNull View rootView,
      @NonNull SimpleDraweeView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFloatingIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation because the layout's views must be added to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated views to parent, and parent, not a new view, is what gets bound.
    inflater.inflate(R.layout.view_home_floating_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeFloatingIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      // The cast assumes the view with this id is a SimpleDraweeView; any other type throws
      // ClassCastException.
      SimpleDraweeView icon = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewHomeFloatingIconBinding(rootView, icon);
    }
    // Reached only when the icon lookup returned null; the int id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
