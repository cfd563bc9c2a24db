/*
 * Binds the item_setting_new layout to typed fields. Its root is a RelativeLayout, and the fields
 * are a WebImageView, an AppCompatTextView and a plain View named tipsRed. Callers either inflate
 * the layout, which ends in bind, or call bind on an existing view. bind requires all three
 * children and throws an exception naming the first missing id.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.galbelor.zuiyouLite.widget.image.WebImageView;

import sg.selsavik.R;

public final class ItemSettingNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageView accountItemImageId;

  @NonNull
  public final AppCompatTextView accountItemTextId;

  /**
   * Held as a plain View, so without a cast only View methods are available on it.
   */
  @NonNull
  public final View tipsRed;

  private ItemSettingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageView accountItemImageId, @NonNull AppCompatTextView accountItemTextId,
      @NonNull View tipsRed) {
    this.rootView = rootView;
    this.accountItemImageId = accountItemImageId;
    this.accountItemTextId = accountItemTextId;
    this.tipsRed = tipsRed;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View return type declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the RelativeLayout root itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.item_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If account_item_image_id is missing, the block is left at the first check and the message
    // names that id, whatever the state of the other two.
    missingId: {
      id = R.id.account_item_image_id;
      WebImageView accountItemImageId = ViewBindings.findChildViewById(rootView, id);
      if (accountItemImageId == null) {
        break missingId;
      }

      id = R.id.account_item_text_id;
      AppCompatTextView accountItemTextId = ViewBindings.findChildViewById(rootView, id);
      if (accountItemTextId == null) {
        break missingId;
      }

      id = R.id.tips_red;
      // Any View subclass satisfies this lookup, so tips_red may be any view type in the layout.
      View tipsRed = ViewBindings.findChildViewById(rootView, id);
      if (tipsRed == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast requires a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new ItemSettingNewBinding((RelativeLayout) rootView, accountItemImageId,
          accountItemTextId, tipsRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
