/*
 * Binds the item_second_text layout, whose LinearLayout root holds a single required TextView, to
 * the textShow field. inflate creates the view and hands it to bind, which finds the text child by
 * id or throws with its resource name.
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

public final class ItemSecondTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textShow;

  /**
   * Only bind calls this constructor, after it has confirmed that textShow is present.
   */
  private ItemSecondTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textShow) {
    this.rootView = rootView;
    this.textShow = textShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so bind always receives the inflated root itself and not the
    // parent, even when one is passed.
    View root = inflater.inflate(R.layout.item_second_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block can only mean text_show was absent, so id is R.id.text_show when the
    // exception is built.
    missingId: {
      id = R.id.text_show;
      TextView textShow = ViewBindings.findChildViewById(rootView, id);
      if (textShow == null) {
        break missingId;
      }

      return new ItemSecondTextBinding((LinearLayout) rootView, textShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
