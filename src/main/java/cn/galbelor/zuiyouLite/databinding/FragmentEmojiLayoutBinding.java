/*
 * Binds the emoji layout, a FrameLayout root holding a delete image and an emoji RecyclerView.
 * inflate delegates to bind, which casts the root and looks up the two children by id, throwing
 * with the missing id's name if either is absent.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.selsavik.R;

public final class FragmentEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emojiBottom;

  @NonNull
  public final AppCompatImageView ivEmojiDelete;

  @NonNull
  public final RecyclerView rvEmoji;

  private FragmentEmojiLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emojiBottom, @NonNull AppCompatImageView ivEmojiDelete,
      @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.emojiBottom = emojiBottom;
    this.ivEmojiDelete = ivEmojiDelete;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmojiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // emojiBottom is the root itself rather than a child, so emojiBottom and getRoot() return
      // the same object; this step has no lookup and cannot be missing, but throws
      // ClassCastException for a root that is not a FrameLayout.
      FrameLayout emojiBottom = (FrameLayout) rootView;

      // id is set before each lookup so that a break leaves it on the first absent view, with the
      // delete icon checked before the RecyclerView.
      id = R.id.iv_emoji_delete;
      AppCompatImageView ivEmojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDelete == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      return new FragmentEmojiLayoutBinding((FrameLayout) rootView, emojiBottom, ivEmojiDelete,
          rvEmoji);
    }
    // Reached only by a break; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
