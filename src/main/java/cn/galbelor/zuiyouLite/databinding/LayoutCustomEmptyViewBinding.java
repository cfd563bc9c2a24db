/*
 * Wraps the views of layout_custom_empty_view in typed final fields so callers skip their own id
 * lookups. Both inflate overloads end in bind, which checks five child ids in a fixed order and
 * builds the instance only if all are present, otherwise throwing with the missing id's name. The
 * root also serves as emptyRootView.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class LayoutCustomEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot: bind casts the root rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout emptyRootView;

  @NonNull
  public final View emptyViewHalfFun;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final TextView emptyViewInfo;

  @NonNull
  public final TextView emptyViewLogin;

  @NonNull
  public final View emptyViewMatchFun;

  private LayoutCustomEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyRootView, @NonNull View emptyViewHalfFun,
      @NonNull ImageView emptyViewImage, @NonNull TextView emptyViewInfo,
      @NonNull TextView emptyViewLogin, @NonNull View emptyViewMatchFun) {
    this.rootView = rootView;
    this.emptyRootView = emptyRootView;
    this.emptyViewHalfFun = emptyViewHalfFun;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewInfo = emptyViewInfo;
    this.emptyViewLogin = emptyViewLogin;
    this.emptyViewMatchFun = emptyViewMatchFun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params for that
    // parent yet returns the root itself, which bind needs; attaching is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the id just tried.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any lookup.
      LinearLayout emptyRootView = (LinearLayout) rootView;

      id = R.id.empty_view_half_fun;
      View emptyViewHalfFun = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewHalfFun == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_info;
      TextView emptyViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewInfo == null) {
        break missingId;
      }

      id = R.id.empty_view_login;
      TextView emptyViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLogin == null) {
        break missingId;
      }

      id = R.id.empty_view_match_fun;
      View emptyViewMatchFun = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMatchFun == null) {
        break missingId;
      }

      return new LayoutCustomEmptyViewBinding((LinearLayout) rootView, emptyRootView,
          emptyViewHalfFun, emptyViewImage, emptyViewInfo, emptyViewLogin, emptyViewMatchFun);
    }
    // getResourceName returns the package:type/entry form, for example ending in
    // :id/empty_view_image if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
