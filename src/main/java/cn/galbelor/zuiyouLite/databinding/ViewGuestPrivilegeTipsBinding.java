/*
 * Binds the guest privilege tips layout, whose views inflate adds straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a new view. bind then looks up six
 * child views by id in a fixed order and keeps them in public final fields. The first lookup that
 * finds nothing stops binding and throws NullPointerException naming the missing resource, so an
 * instance exists only when every view was found.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class ViewGuestPrivilegeTipsBinding implements ViewBinding {
  /**
   * Set to whatever view bind received; after inflate this is the caller's parent, so getRoot
   * returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView desLoginTv;

  @NonNull
  public final AppCompatTextView desPrivilegeTv;

  @NonNull
  public final AppCompatTextView desTv;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView loginGo;

  private ViewGuestPrivilegeTipsBinding(@NonNull View rootView, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView desLoginTv, @NonNull AppCompatTextView desPrivilegeTv,
      @NonNull AppCompatTextView desTv, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView loginGo) {
    this.rootView = rootView;
    this.close = close;
    this.desLoginTv = desLoginTv;
    this.desPrivilegeTv = desPrivilegeTv;
    this.desTv = desTv;
    this.icon = icon;
    this.loginGo = loginGo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuestPrivilegeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added to it; null fails here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // its return value is not needed.
    inflater.inflate(R.layout.view_guest_privilege_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewGuestPrivilegeTipsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name the one that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block; only when all six succeed is the return
    // inside it reached.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.des_login_tv;
      AppCompatTextView desLoginTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (desLoginTv == null) {
        break missingId;
      }

      id = R.id.des_privilege_tv;
      AppCompatTextView desPrivilegeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (desPrivilegeTv == null) {
        break missingId;
      }

      id = R.id.des_tv;
      AppCompatTextView desTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.login_go;
      AppCompatTextView loginGo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginGo == null) {
        break missingId;
      }

      return new ViewGuestPrivilegeTipsBinding(rootView, close, desLoginTv, desPrivilegeTv, desTv,
          icon, loginGo);
    }
    // If des_tv alone is absent, id still holds R.id.des_tv, and the message ends with its full
    // resource name, such as package:id/des_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
