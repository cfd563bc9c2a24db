/*
 * Binds layout_status_header_tag_item_a, whose root is a CardView, to four required children: a
 * LinearLayout, two SimpleDraweeViews and a TextView. Both inflate overloads end in bind, which
 * looks the children up in declaration order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import sg.selsavik.R;
public final class LayoutStatusHeaderTagItemABinding implements ViewBinding {
  /**
   * Typed as a CardView. bind's cast throws ClassCastException for any other root once all four
   * children are found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout tagItemABack;

  /**
   * This and tagItemAIconSelected are separate views under distinct ids, and bind requires both.
   */
  @NonNull
  public final SimpleDraweeView tagItemAIcon;

  @NonNull
  public final SimpleDraweeView tagItemAIconSelected;

  @NonNull
  public final TextView tagItemATitle;

  private LayoutStatusHeaderTagItemABinding(@NonNull CardView rootView,
      @NonNull LinearLayout tagItemABack, @NonNull SimpleDraweeView tagItemAIcon,
      @NonNull SimpleDraweeView tagItemAIconSelected, @NonNull TextView tagItemATitle) {
    this.rootView = rootView;
    this.tagItemABack = tagItemABack;
    this.tagItemAIcon = tagItemAIcon;
    this.tagItemAIconSelected = tagItemAIconSelected;
    this.tagItemATitle = tagItemATitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusHeaderTagItemABinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to generate layout params from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusHeaderTagItemABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the card itself. Attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_status_header_tag_item_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusHeaderTagItemABinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tag_item_a_back;
      LinearLayout tagItemABack = ViewBindings.findChildViewById(rootView, id);
      if (tagItemABack == null) {
        break missingId;
      }

      id = R.id.tag_item_a_icon;
      SimpleDraweeView tagItemAIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagItemAIcon == null) {
        break missingId;
      }

      // If both icons are missing, the message names tag_item_a_icon, because it is checked first
      // and the break keeps that id.
      id = R.id.tag_item_a_icon_selected;
      SimpleDraweeView tagItemAIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (tagItemAIconSelected == null) {
        break missingId;
      }

      id = R.id.tag_item_a_title;
      TextView tagItemATitle = ViewBindings.findChildViewById(rootView, id);
      if (tagItemATitle == null) {
        break missingId;
      }

      return new LayoutStatusHeaderTagItemABinding((CardView) rootView, tagItemABack, tagItemAIcon,
          tagItemAIconSelected, tagItemATitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
