/*
 * Gives typed access to the single text view of the grid_emoji_item layout, whose root is a
 * FrameLayout. inflate creates the layout and, when asked, adds it to a parent. Either way, bind
 * then finds item_emoji_icon below the root or throws, naming it.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;
public final class GridEmojiItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView itemEmojiIcon;

  private GridEmojiItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView itemEmojiIcon) {
    this.rootView = rootView;
    this.itemEmojiIcon = itemEmojiIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridEmojiItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, the exception path can only ever report item_emoji_icon.
    missingId: {
      id = R.id.item_emoji_icon;
      AppCompatTextView itemEmojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEmojiIcon == null) {
        break missingId;
      }

      // The root is cast only after the child is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new GridEmojiItemBinding((FrameLayout) rootView, itemEmojiIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
