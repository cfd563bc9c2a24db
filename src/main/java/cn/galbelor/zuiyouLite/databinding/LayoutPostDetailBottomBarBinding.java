/*
 * Gives typed access to the post detail bottom bar layout: a LinearLayout root with an
 * EmojiTextView, an AppCompatImageView and a FrameLayout. inflate builds the tree and hands it to
 * bind. bind requires all three children by id and throws with the resource name of the first one
 * missing. The holder's final fields are set once and refer into that single tree.
 */
package cn.galbelor.zuiyouLite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.emoji.EmojiTextView;

import sg.selsavik.R;

public final class LayoutPostDetailBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The alert is an EmojiTextView rather than a TextView, so code using it can call that library's
   * emoji text methods without a cast.
   */
  @NonNull
  public final EmojiTextView detailBottomBarAlert;

  @NonNull
  public final AppCompatImageView detailBottomBarEmojiNew;

  /**
   * The input slot is a FrameLayout container, not a text field. Content placed in it is managed
   * outside this holder.
   */
  @NonNull
  public final FrameLayout detailBottomBarInput;

  private LayoutPostDetailBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView detailBottomBarAlert,
      @NonNull AppCompatImageView detailBottomBarEmojiNew,
      @NonNull FrameLayout detailBottomBarInput) {
    this.rootView = rootView;
    this.detailBottomBarAlert = detailBottomBarAlert;
    this.detailBottomBarEmojiNew = detailBottomBarEmojiNew;
    this.detailBottomBarInput = detailBottomBarInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostDetailBottomBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostDetailBottomBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done afterwards, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_post_detail_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostDetailBottomBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order is alert, emoji_new, input. If the alert and input are both absent, the
      // message names detail_bottom_bar_alert, and input is reported only once the alert exists.
      id = R.id.detail_bottom_bar_alert;
      EmojiTextView detailBottomBarAlert = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomBarAlert == null) {
        break missingId;
      }

      id = R.id.detail_bottom_bar_emoji_new;
      AppCompatImageView detailBottomBarEmojiNew = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomBarEmojiNew == null) {
        break missingId;
      }

      id = R.id.detail_bottom_bar_input;
      FrameLayout detailBottomBarInput = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomBarInput == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPostDetailBottomBarBinding((LinearLayout) rootView, detailBottomBarAlert,
          detailBottomBarEmojiNew, detailBottomBarInput);
    }
    // Reached only by break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
