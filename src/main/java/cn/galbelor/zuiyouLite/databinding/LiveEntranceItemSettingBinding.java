/*
 * Wraps the live entrance setting row so callers reach its title, description, two icons and arrow
 * through typed fields instead of repeated view lookups. Both inflate overloads end in bind, which
 * resolves every child by ID once and keeps the references. A binding is either complete or never
 * built, because bind throws on the first absent view. getRoot returns the RelativeLayout that
 * callers place in a hierarchy.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LiveEntranceItemSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * This is a Fresco SimpleDraweeView, unlike the plain AppCompat image slots, so images for it go
   * through that library's loading pipeline rather than a set drawable.
   */
  @NonNull
  public final SimpleDraweeView smallIcon;

  @NonNull
  public final AppCompatTextView title;

  private LiveEntranceItemSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView desc, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView rightArrow, @NonNull SimpleDraweeView smallIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.rightArrow = rightArrow;
    this.smallIcon = smallIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveEntranceItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the row's root, because
    // there is no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEntranceItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and attaching is
    // done by hand afterwards; bind therefore always receives the row itself rather than the
    // parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_entrance_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEntranceItemSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a null result breaks out with id naming that
    // view. For example, if desc is found but icon is absent, id is R.id.icon and the error names
    // icon, never the later views.
    missingId: {
      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.small_icon;
      SimpleDraweeView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LiveEntranceItemSettingBinding((RelativeLayout) rootView, desc, icon, rightArrow,
          smallIcon, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
