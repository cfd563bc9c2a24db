/*
 * Binds the view_nick_simple layout by inflating its views into a required parent and treating
 * that parent as the root. bind looks up two AppCompatTextView children, the medal text and the
 * nickname text, and throws a NullPointerException naming the first id it cannot find. Otherwise
 * it returns a holder of the parent and both views.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class ViewNickSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound as an AppCompatTextView even though the name suggests a container; the child with this
   * id must be that type.
   */
  @NonNull
  public final AppCompatTextView nickMedalContainer;

  @NonNull
  public final AppCompatTextView nickViewText;

  private ViewNickSimpleBinding(@NonNull View rootView,
      @NonNull AppCompatTextView nickMedalContainer, @NonNull AppCompatTextView nickViewText) {
    this.rootView = rootView;
    this.nickMedalContainer = nickMedalContainer;
    this.nickViewText = nickViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNickSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation alone does not stop a null; this throws before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are added to parent directly, so each call appends another copy of the layout's views
    // to it.
    inflater.inflate(R.layout.view_nick_simple, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNickSimpleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.nick_medal_container;
      AppCompatTextView nickMedalContainer = ViewBindings.findChildViewById(rootView, id);
      if (nickMedalContainer == null) {
        break missingId;
      }

      id = R.id.nick_view_text;
      AppCompatTextView nickViewText = ViewBindings.findChildViewById(rootView, id);
      if (nickViewText == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns the parent passed in, not a view from the
      // layout.
      return new ViewNickSimpleBinding(rootView, nickMedalContainer, nickViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
