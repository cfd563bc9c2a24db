/*
 * Binds the notification section title row: a LinearLayout root with an icon, a title, an unread
 * title and two separator views, grayline and whiteline. The inflate overloads load the layout and
 * pass it to bind. bind resolves all five children by ID in order and throws with the resource
 * name of the first one it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class LayoutNotifyTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, since no subtype-specific behaviour is needed; whiteline is typed the
   * same way.
   */
  @NonNull
  public final View grayline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView unreadTitle;

  @NonNull
  public final View whiteline;

  private LayoutNotifyTitleItemBinding(@NonNull LinearLayout rootView, @NonNull View grayline,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView unreadTitle, @NonNull View whiteline) {
    this.rootView = rootView;
    this.grayline = grayline;
    this.icon = icon;
    this.title = title;
    this.unreadTitle = unreadTitle;
    this.whiteline = whiteline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment happens below when attachToParent is true,
    // and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_notify_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyTitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run grayline, icon, title, unread_title, whiteline; the two line views are accepted
    // as any View type, while the others must match their declared AppCompat classes.
    missingId: {
      id = R.id.grayline;
      View grayline = ViewBindings.findChildViewById(rootView, id);
      if (grayline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread_title;
      AppCompatTextView unreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (unreadTitle == null) {
        break missingId;
      }

      id = R.id.whiteline;
      View whiteline = ViewBindings.findChildViewById(rootView, id);
      if (whiteline == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // pass.
      return new LayoutNotifyTitleItemBinding((LinearLayout) rootView, grayline, icon, title,
          unreadTitle, whiteline);
    }
    // Reports the first missing child by its full resource name instead of the raw int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
