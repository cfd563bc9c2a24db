/*
 * Binds the view_nick layout, whose views are inflated straight into a caller-supplied parent, so
 * the parent itself serves as the binding root. inflate adds the layout's views to parent and then
 * binds parent. bind finds the medal container and the nickname text by id and throws a
 * NullPointerException naming the first missing one.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ViewNickBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llMedalContainer;

  @NonNull
  public final AppCompatTextView nickViewText;

  private ViewNickBinding(@NonNull View rootView, @NonNull LinearLayout llMedalContainer,
      @NonNull AppCompatTextView nickViewText) {
    this.rootView = rootView;
    this.llMedalContainer = llMedalContainer;
    this.nickViewText = nickViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload: parent is required and checked explicitly, because the layout's
   * views are added directly into it.
   */
  @NonNull
  public static ViewNickBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent; parent is then bound, so its subtree must
    // contain both ids.
    inflater.inflate(R.layout.view_nick, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_medal_container;
      LinearLayout llMedalContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMedalContainer == null) {
        break missingId;
      }

      id = R.id.nick_view_text;
      AppCompatTextView nickViewText = ViewBindings.findChildViewById(rootView, id);
      if (nickViewText == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, so any container holding both children can
      // be bound.
      return new ViewNickBinding(rootView, llMedalContainer, nickViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
