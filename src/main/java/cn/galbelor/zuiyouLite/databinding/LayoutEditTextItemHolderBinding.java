/*
 * Binds rows of layout_edit_text_item_holder: a LinearLayout root holding three TextViews and a
 * plain View cover. Callers either inflate through one of the two inflate overloads or hand an
 * already inflated view to bind. Both routes end in bind, which resolves content, cover, index and
 * info by id in that order and constructs the binding only once all four are found.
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

public final class LayoutEditTextItemHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editTextItemContent;

  @NonNull
  public final View editTextItemCover;

  @NonNull
  public final TextView editTextItemIndex;

  @NonNull
  public final TextView editTextItemInfo;

  private LayoutEditTextItemHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editTextItemContent, @NonNull View editTextItemCover,
      @NonNull TextView editTextItemIndex, @NonNull TextView editTextItemInfo) {
    this.rootView = rootView;
    this.editTextItemContent = editTextItemContent;
    this.editTextItemCover = editTextItemCover;
    this.editTextItemIndex = editTextItemIndex;
    this.editTextItemInfo = editTextItemInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_text_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives failures a single exit: every null lookup breaks out with id naming
    // the missing view, and only a complete set reaches the constructor.
    missingId: {
      id = R.id.edit_text_item_content;
      TextView editTextItemContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemContent == null) {
        break missingId;
      }

      id = R.id.edit_text_item_cover;
      // The cover is typed as View, so any view class under that id is accepted here.
      View editTextItemCover = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemCover == null) {
        break missingId;
      }

      id = R.id.edit_text_item_index;
      TextView editTextItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemIndex == null) {
        break missingId;
      }

      id = R.id.edit_text_item_info;
      TextView editTextItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextItemInfo == null) {
        break missingId;
      }

      return new LayoutEditTextItemHolderBinding((LinearLayout) rootView, editTextItemContent,
          editTextItemCover, editTextItemIndex, editTextItemInfo);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. If the
    // id has no name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
